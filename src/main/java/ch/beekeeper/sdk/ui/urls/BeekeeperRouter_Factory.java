/*
 * Supplies BeekeeperRouter instances to Dagger, each built around the credentials the provider
 * returns at that moment. get makes a new router on every call. create wraps a provider, and
 * newInstance builds a router directly from given credentials.
 */
package ch.beekeeper.sdk.ui.urls;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BeekeeperRouter_Factory implements Factory<BeekeeperRouter> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  public BeekeeperRouter_Factory(Provider<BeekeeperCredentials> credentialsProvider) {
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public BeekeeperRouter get() {
    // The provider is queried anew on each get, so the routers it returns share credentials only
    // if the provider returns the same object.
    return newInstance(credentialsProvider.get());
  }

  public static BeekeeperRouter_Factory create(Provider<BeekeeperCredentials> credentialsProvider) {
    return new BeekeeperRouter_Factory(credentialsProvider);
  }

  /**
   * Builds a router straight from the given credentials, without any provider.
   */
  public static BeekeeperRouter newInstance(BeekeeperCredentials credentials) {
    return new BeekeeperRouter(credentials);
  }
}
