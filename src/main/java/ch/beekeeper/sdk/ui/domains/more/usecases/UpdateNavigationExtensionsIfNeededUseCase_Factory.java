package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateNavigationExtensionsIfNeededUseCase_Factory implements Factory<UpdateNavigationExtensionsIfNeededUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  public UpdateNavigationExtensionsIfNeededUseCase_Factory(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
  }

  @Override
  public UpdateNavigationExtensionsIfNeededUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get());
  }

  public static UpdateNavigationExtensionsIfNeededUseCase_Factory create(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    return new UpdateNavigationExtensionsIfNeededUseCase_Factory(navigationExtensionRepositoryProvider);
  }

  public static UpdateNavigationExtensionsIfNeededUseCase newInstance(NavigationExtensionRepository navigationExtensionRepository) {
    return new UpdateNavigationExtensionsIfNeededUseCase(navigationExtensionRepository);
  }
}
