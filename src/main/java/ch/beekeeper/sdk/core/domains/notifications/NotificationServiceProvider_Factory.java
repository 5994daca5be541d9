/*
 * Dagger factory for NotificationServiceProvider: create() stores the providers for APIManager and
 * BeekeeperClient, and get() draws one value from each and hands them to newInstance, which
 * invokes the constructor.
 */
package ch.beekeeper.sdk.core.domains.notifications;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NotificationServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class NotificationServiceProvider_Factory implements Factory<NotificationServiceProvider> {
  /**
   * Asked for a value on each get(), not once at construction.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public NotificationServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NotificationServiceProvider get() {
    // Same argument order as the constructor: APIManager, then client.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static NotificationServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new NotificationServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Static entry point for building an instance directly from both dependencies.
   */
  public static NotificationServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new NotificationServiceProvider(apiManager, client);
  }
}
