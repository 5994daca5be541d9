/*
 * Dagger factory for ProfileServiceProvider: the two stored providers are each asked for a value
 * on every get(), and newInstance passes those values to the constructor.
 */
package ch.beekeeper.sdk.core.domains.profiles;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ProfileServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class ProfileServiceProvider_Factory implements Factory<ProfileServiceProvider> {
  /**
   * Kept unresolved; resolved only when get() runs.
   */
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  public ProfileServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfileServiceProvider get() {
    // APIManager comes first and the client second, as the constructor expects.
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static ProfileServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new ProfileServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  /**
   * Builds an instance straight from the two dependencies, bypassing the providers.
   */
  public static ProfileServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new ProfileServiceProvider(apiManager, client);
  }
}
