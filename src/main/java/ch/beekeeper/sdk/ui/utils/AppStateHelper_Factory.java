/*
 * Builds AppStateHelper objects for Dagger from seven providers, one for each constructor
 * argument. The providers are stored when the factory is made. Each get() call asks every provider
 * for a value and passes the results to newInstance in one fixed order, which must match the
 * constructor's parameter order. newInstance can also be called on its own with ready values,
 * bypassing the providers.
 */
package ch.beekeeper.sdk.ui.utils;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pincode.AppLockController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateHelper_Factory implements Factory<AppStateHelper> {
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<PendoWrapper> pendoWrapperProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public AppStateHelper_Factory(Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<BeekeeperColors> colorsProvider, Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider, Provider<AppLockController> appLockControllerProvider, Provider<PendoWrapper> pendoWrapperProvider) {
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.colorsProvider = colorsProvider;
    this.credentialsProvider = credentialsProvider;
    this.analyticsProvider = analyticsProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.pendoWrapperProvider = pendoWrapperProvider;
  }

  @Override
  public AppStateHelper get() {
    // Java evaluates arguments left to right, so the preferences provider is asked first. A
    // provider that throws stops construction, and the providers after it are not asked.
    return newInstance(preferencesProvider.get(), featureFlagsProvider.get(), colorsProvider.get(), credentialsProvider.get(), analyticsProvider.get(), appLockControllerProvider.get(), pendoWrapperProvider.get());
  }

  /**
   * Static equivalent of the constructor, keeping the same argument order.
   */
  public static AppStateHelper_Factory create(Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<BeekeeperColors> colorsProvider, Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider, Provider<AppLockController> appLockControllerProvider, Provider<PendoWrapper> pendoWrapperProvider) {
    return new AppStateHelper_Factory(preferencesProvider, featureFlagsProvider, colorsProvider, credentialsProvider, analyticsProvider, appLockControllerProvider, pendoWrapperProvider);
  }

  /**
   * Calls the constructor with no caching, so each call returns a new AppStateHelper.
   */
  public static AppStateHelper newInstance(UserPreferences preferences, FeatureFlags featureFlags, BeekeeperColors colors, BeekeeperCredentials credentials, Analytics analytics, AppLockController appLockController, PendoWrapper pendoWrapper) {
    return new AppStateHelper(preferences, featureFlags, colors, credentials, analytics, appLockController, pendoWrapper);
  }
}
