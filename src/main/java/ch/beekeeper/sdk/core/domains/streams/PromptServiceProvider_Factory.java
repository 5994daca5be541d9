/*
 * Dagger factory for PromptServiceProvider: create() wraps providers of APIManager and
 * BeekeeperClient, get() resolves both and newInstance calls the constructor with them.
 */
package ch.beekeeper.sdk.core.domains.streams;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a PromptServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class PromptServiceProvider_Factory implements Factory<PromptServiceProvider> {
  /**
   * Resolved anew on each get() call rather than cached here.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  /**
   * Stores the providers without resolving them.
   */
  public PromptServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public PromptServiceProvider get() {
    // Argument order matches the constructor: APIManager, then client.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static PromptServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new PromptServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Creates an instance from concrete dependencies, with no providers involved.
   */
  public static PromptServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new PromptServiceProvider(apiManager, client);
  }
}
