/*
 * Dagger factory for NavigationExtensionServiceProvider: create() keeps the two dependency
 * providers, and each get() asks both for a value and passes them to newInstance, which calls the
 * constructor.
 */
package ch.beekeeper.sdk.core.domains.navigationextensions;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NavigationExtensionServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class NavigationExtensionServiceProvider_Factory implements Factory<NavigationExtensionServiceProvider> {
  /**
   * Queried on every get() call rather than once in the constructor.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public NavigationExtensionServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NavigationExtensionServiceProvider get() {
    // Arguments follow the constructor's order, APIManager first, then client.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static NavigationExtensionServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new NavigationExtensionServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Lets code that already holds both dependencies build an instance without providers.
   */
  public static NavigationExtensionServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new NavigationExtensionServiceProvider(apiManager, client);
  }
}
