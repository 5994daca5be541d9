/*
 * Supplies ClickNavigationExtensionUseCase through Dagger's Factory interface, built from a
 * navigation extension repository provider and an analytics provider. The providers are stored at
 * construction and resolved only inside get(), so each get() builds a new use case from whatever
 * instances the providers hand out at that moment.
 */
package ch.beekeeper.sdk.ui.domains.more.usecases;

import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClickNavigationExtensionUseCase_Factory implements Factory<ClickNavigationExtensionUseCase> {
  private final Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  private final Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider;

  public ClickNavigationExtensionUseCase_Factory(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider, Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider) {
    this.navigationExtensionRepositoryProvider = navigationExtensionRepositoryProvider;
    this.navigationExtensionsAnalyticsProvider = navigationExtensionsAnalyticsProvider;
  }

  /**
   * Resolves the repository provider first and the analytics provider second, then builds through
   * newInstance, so both entry points share one constructor call.
   */
  @Override
  public ClickNavigationExtensionUseCase get() {
    return newInstance(navigationExtensionRepositoryProvider.get(), navigationExtensionsAnalyticsProvider.get());
  }

  public static ClickNavigationExtensionUseCase_Factory create(Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider, Provider<NavigationExtensionsAnalytics> navigationExtensionsAnalyticsProvider) {
    return new ClickNavigationExtensionUseCase_Factory(navigationExtensionRepositoryProvider, navigationExtensionsAnalyticsProvider);
  }

  /**
   * The argument order has to match the use case constructor: repository first, analytics second.
   */
  public static ClickNavigationExtensionUseCase newInstance(NavigationExtensionRepository navigationExtensionRepository, NavigationExtensionsAnalytics navigationExtensionsAnalytics) {
    return new ClickNavigationExtensionUseCase(navigationExtensionRepository, navigationExtensionsAnalytics);
  }
}
