/*
 * Fills the two injectable fields of a TabRegistrator: it holds one provider per field and, on
 * each injectMembers call, pulls a value from each provider and writes it straight into the
 * instance.
 */
package ch.beekeeper.sdk.ui.initialization;

import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabRegistrator_MembersInjector implements MembersInjector<TabRegistrator> {
  private final Provider<HomeTabProvider> homeTabProvider;

  private final Provider<NavigationAnalytics> navigationAnalyticsProvider;

  public TabRegistrator_MembersInjector(Provider<HomeTabProvider> homeTabProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider) {
    this.homeTabProvider = homeTabProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
  }

  public static MembersInjector<TabRegistrator> create(
      Provider<HomeTabProvider> homeTabProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider) {
    return new TabRegistrator_MembersInjector(homeTabProvider, navigationAnalyticsProvider);
  }

  @Override
  public void injectMembers(TabRegistrator instance) {
    // The home tab field is set before the analytics field, so if the second get() throws, the
    // instance is left with only the first field filled.
    injectHomeTabProvider(instance, homeTabProvider.get());
    injectNavigationAnalytics(instance, navigationAnalyticsProvider.get());
  }

  public static void injectHomeTabProvider(TabRegistrator instance, HomeTabProvider homeTabProvider) {
    // A direct field write like this needs the field to be non-private; TabRegistrator sits in
    // this same package.
    instance.homeTabProvider = homeTabProvider;
  }

  public static void injectNavigationAnalytics(TabRegistrator instance,
      NavigationAnalytics navigationAnalytics) {
    instance.navigationAnalytics = navigationAnalytics;
  }
}
