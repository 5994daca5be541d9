/*
 * Supplies UpdateNavigationExtensionsIfNeededUseCase through Dagger's Factory from a navigation
 * extension repository provider and a connectivity service provider. Both are resolved on each
 * get() and handed to newInstance, which builds a new use case.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateNavigationExtensionsIfNeededUseCase_Factory implements Factory<UpdateNavigationExtensionsIfNeededUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  /**
   * The connectivity service only passes through to the use case constructor, which hands it to
   * its UpdateIfNeededUseCase base class instead of keeping it as its own property.
   */
  private final Provider<ConnectivityService> connectivityServiceProvider;

  public UpdateNavigationExtensionsIfNeededUseCase_Factory(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider, Provider<ConnectivityService> connectivityServiceProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
  }

  @Override
  public UpdateNavigationExtensionsIfNeededUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get(), connectivityServiceProvider.get());
  }

  public static UpdateNavigationExtensionsIfNeededUseCase_Factory create(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider, Provider<ConnectivityService> connectivityServiceProvider) {
    return new UpdateNavigationExtensionsIfNeededUseCase_Factory(navigationExtensionRepositoryProvider, connectivityServiceProvider);
  }

  /**
   * Repository first, connectivity service second, matching the use case constructor.
   */
  public static UpdateNavigationExtensionsIfNeededUseCase newInstance(NavigationExtensionRepository navigationExtensionRepository, ConnectivityService connectivityService) {
    return new UpdateNavigationExtensionsIfNeededUseCase(navigationExtensionRepository, connectivityService);
  }
}
