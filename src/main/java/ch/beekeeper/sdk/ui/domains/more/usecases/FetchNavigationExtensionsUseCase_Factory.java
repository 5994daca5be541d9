/*
 * Supplies FetchNavigationExtensionsUseCase through Dagger's Factory from its single dependency,
 * the navigation extension repository, held as a provider. get() resolves that provider on every
 * call and builds a new use case through newInstance. create and newInstance are the static entry
 * points for code that holds a provider or an already resolved repository.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchNavigationExtensionsUseCase_Factory implements Factory<FetchNavigationExtensionsUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  public FetchNavigationExtensionsUseCase_Factory(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
  }

  @Override
  public FetchNavigationExtensionsUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get());
  }

  public static FetchNavigationExtensionsUseCase_Factory create(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider) {
    return new FetchNavigationExtensionsUseCase_Factory(navigationExtensionRepositoryProvider);
  }

  public static FetchNavigationExtensionsUseCase newInstance(NavigationExtensionRepository navigationExtensionRepository) {
    return new FetchNavigationExtensionsUseCase(navigationExtensionRepository);
  }
}
