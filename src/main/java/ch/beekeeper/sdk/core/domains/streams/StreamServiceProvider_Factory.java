/*
 * Dagger factory for StreamServiceProvider: it keeps providers of APIManager and BeekeeperClient
 * and, on each get(), resolves both and passes them through newInstance to the constructor.
 */
package ch.beekeeper.sdk.core.domains.streams;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a StreamServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class StreamServiceProvider_Factory implements Factory<StreamServiceProvider> {
  /**
   * This factory caches no value; each get() queries the provider again.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public StreamServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StreamServiceProvider get() {
    // APIManager first, client second, in the constructor's order.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static StreamServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new StreamServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Static constructor call for callers that already hold both dependencies.
   */
  public static StreamServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new StreamServiceProvider(apiManager, client);
  }
}
