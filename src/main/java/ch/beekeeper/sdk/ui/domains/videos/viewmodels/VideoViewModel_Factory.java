/*
 * Builds VideoViewModel instances under Dagger's Factory contract, holding one provider per
 * constructor parameter in the same order. The static create only wraps the four providers. get
 * pulls one value from each provider and hands them to newInstance, and newInstance calls the
 * constructor directly, so a caller that already holds the four objects can skip the providers.
 */
package ch.beekeeper.sdk.ui.domains.videos.viewmodels;

import android.app.Application;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

  private final Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

  public VideoViewModel_Factory(Provider<Application> applicationProvider, Provider<ConnectivityService> connectivityServiceProvider, Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider, Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.restoreVideoPositionUseCaseProvider = restoreVideoPositionUseCaseProvider;
    this.storeVideoPositionUseCaseProvider = storeVideoPositionUseCaseProvider;
  }

  @Override
  public VideoViewModel get() {
    // Asks every provider again on each call and returns a new view model each time. Whether the
    // returned instances share an application, connectivity service or use case depends on how
    // each provider is bound.
    return newInstance(applicationProvider.get(), connectivityServiceProvider.get(), restoreVideoPositionUseCaseProvider.get(), storeVideoPositionUseCaseProvider.get());
  }

  public static VideoViewModel_Factory create(Provider<Application> applicationProvider, Provider<ConnectivityService> connectivityServiceProvider, Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider, Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider) {
    return new VideoViewModel_Factory(applicationProvider, connectivityServiceProvider, restoreVideoPositionUseCaseProvider, storeVideoPositionUseCaseProvider);
  }

  /**
   * Argument order must match VideoViewModel's constructor, so a change there needs the same
   * change here and in get.
   */
  public static VideoViewModel newInstance(Application application, ConnectivityService connectivityService, RestoreVideoPositionUseCase restoreVideoPositionUseCase, StoreVideoPositionUseCase storeVideoPositionUseCase) {
    return new VideoViewModel(application, connectivityService, restoreVideoPositionUseCase, storeVideoPositionUseCase);
  }
}
