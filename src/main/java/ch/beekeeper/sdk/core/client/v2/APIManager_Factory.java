/*
 * Dagger factory for APIManager. It holds providers for the credentials and for the authentication
 * error manager, and on each get() it takes one of each and passes them to the constructor in that
 * order. create wraps the two providers, and newInstance builds from ready objects.
 */
package ch.beekeeper.sdk.core.client.v2;

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an APIManager; the component scopes it, so all service providers share one.
 */
public final class APIManager_Factory implements Factory<APIManager> {
  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<AuthenticationErrorManager> authenticationErrorManagerProvider;

  public APIManager_Factory(Provider<BeekeeperCredentials> credentialsProvider, Provider<AuthenticationErrorManager> authenticationErrorManagerProvider) {
    this.credentialsProvider = credentialsProvider;
    this.authenticationErrorManagerProvider = authenticationErrorManagerProvider;
  }

  @Override
  public APIManager get() {
    // Both providers are read on every call and nothing is cached here, so a second get() builds a
    // second APIManager.
    return newInstance(credentialsProvider.get(), authenticationErrorManagerProvider.get());
  }

  public static APIManager_Factory create(Provider<BeekeeperCredentials> credentialsProvider, Provider<AuthenticationErrorManager> authenticationErrorManagerProvider) {
    return new APIManager_Factory(credentialsProvider, authenticationErrorManagerProvider);
  }

  public static APIManager newInstance(BeekeeperCredentials credentials, AuthenticationErrorManager authenticationErrorManager) {
    return new APIManager(credentials, authenticationErrorManager);
  }
}
