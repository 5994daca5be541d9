/*
 * A Dagger factory for ChatServiceProvider. Each call to get() pulls an APIManager and a
 * BeekeeperClient from their providers and passes them to newInstance, which calls the
 * constructor.
 */
package ch.beekeeper.features.chat.data;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ChatServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class ChatServiceProvider_Factory implements Factory<ChatServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  /**
   * The providers are stored without being resolved, so the dependencies are fetched only when
   * get() runs.
   */
  public ChatServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ChatServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static ChatServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new ChatServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Builds the provider directly when both dependencies are already at hand; get() goes through it
   * as well.
   */
  public static ChatServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new ChatServiceProvider(apiManager, client);
  }
}
