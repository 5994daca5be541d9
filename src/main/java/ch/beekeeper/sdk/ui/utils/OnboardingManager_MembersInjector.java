/*
 * Fills the three injected fields of an OnboardingManager from Dagger providers. injectMembers
 * asks each provider for a value on every call and writes it through the static inject methods, in
 * the order preferences, analytics, colours. Each static method can also be called alone to set
 * just its own field.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardingManager_MembersInjector implements MembersInjector<OnboardingManager> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  public OnboardingManager_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    this.colorsProvider = colorsProvider;
  }

  public static MembersInjector<OnboardingManager> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<BeekeeperColors> colorsProvider) {
    return new OnboardingManager_MembersInjector(appPreferencesProvider, onboardingAnalyticsProvider, colorsProvider);
  }

  /**
   * Every call reads all three providers anew, so whether two managers share the same objects
   * depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(OnboardingManager instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
    injectColors(instance, colorsProvider.get());
  }

  /**
   * Assigns the field directly, so OnboardingManager must keep appPreferences, onboardingAnalytics
   * and colors assignable from this package.
   */
  public static void injectAppPreferences(OnboardingManager instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectOnboardingAnalytics(OnboardingManager instance,
      OnboardingAnalytics onboardingAnalytics) {
    instance.onboardingAnalytics = onboardingAnalytics;
  }

  public static void injectColors(OnboardingManager instance, BeekeeperColors colors) {
    instance.colors = colors;
  }
}
