/*
 * Dagger factory that gathers the two dependencies of ArtifactServiceProvider from their
 * providers. get() reads both providers at call time, APIManager first, and hands them to
 * newInstance. create() only wraps the providers and builds nothing yet. The static newInstance
 * builds a provider from ready objects without going through Providers.
 */
package ch.beekeeper.sdk.core.domains.artifacts;

import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ArtifactServiceProvider over the given APIManager and client; the component scopes it.
 */
public final class ArtifactServiceProvider_Factory implements Factory<ArtifactServiceProvider> {
  private final Provider<APIManager> apiManagerProvider;

  private final Provider<BeekeeperClient> clientProvider;

  /**
   * The argument order matches the ArtifactServiceProvider constructor: APIManager, then client.
   */
  public ArtifactServiceProvider_Factory(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ArtifactServiceProvider get() {
    return newInstance(apiManagerProvider.get(), clientProvider.get());
  }

  public static ArtifactServiceProvider_Factory create(Provider<APIManager> apiManagerProvider, Provider<BeekeeperClient> clientProvider) {
    return new ArtifactServiceProvider_Factory(apiManagerProvider, clientProvider);
  }

  public static ArtifactServiceProvider newInstance(APIManager apiManager, BeekeeperClient client) {
    return new ArtifactServiceProvider(apiManager, client);
  }
}
