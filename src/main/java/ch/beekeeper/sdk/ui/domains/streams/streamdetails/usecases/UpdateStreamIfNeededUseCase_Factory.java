/*
 * Dagger factory for the use case that checks whether a stored stream should be updated. It holds
 * providers for the stream repository and the connectivity service, passes one value from each to
 * the constructor on every get(), and offers newInstance to build the use case from values that
 * are already available.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases;

import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateStreamIfNeededUseCase_Factory implements Factory<UpdateStreamIfNeededUseCase> {
  private final Provider<StreamRepository> streamRepositoryProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  public UpdateStreamIfNeededUseCase_Factory(Provider<StreamRepository> streamRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    this.streamRepositoryProvider = streamRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public UpdateStreamIfNeededUseCase get() {
    // Both providers are resolved on each call, so a new use case is returned every time.
    return newInstance(streamRepositoryProvider.get(), connectivityServiceProvider.get());
  }

  public static UpdateStreamIfNeededUseCase_Factory create(Provider<StreamRepository> streamRepositoryProvider,
      Provider<ConnectivityService> connectivityServiceProvider) {
    return new UpdateStreamIfNeededUseCase_Factory(streamRepositoryProvider, connectivityServiceProvider);
  }

  public static UpdateStreamIfNeededUseCase newInstance(StreamRepository streamRepository, ConnectivityService connectivityService) {
    return new UpdateStreamIfNeededUseCase(streamRepository, connectivityService);
  }
}
