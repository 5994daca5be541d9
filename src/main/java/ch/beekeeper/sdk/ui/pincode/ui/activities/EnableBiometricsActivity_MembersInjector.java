/*
 * Completes an EnableBiometricsActivity by setting its thirteen injected fields from thirteen
 * providers held since construction. injectMembers pulls one value per provider and routes it: the
 * first three go through the static setters of Activity_MembersInjector, the next nine through
 * those of BaseActivity_MembersInjector, and only the pin code analytics field is written by this
 * class's own setter. The providers are read on every call rather than cached, so each injected
 * instance gets whatever its provider yields at that moment.
 */
package ch.beekeeper.sdk.ui.pincode.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnableBiometricsActivity_MembersInjector implements MembersInjector<EnableBiometricsActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Supplies the ViewModelProvider.Factory handed to injectViewModelFactory; like every other
   * provider here it is queried once per injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ConnectivityService> networkProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AuthenticationErrorManager> authenticationErrorManagerProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<PinCodeAnalytics> pinCodeAnalyticsProvider;

  /**
   * Each parameter has a distinct type, so a swapped argument fails to compile; a null provider is
   * stored as is and only shows up when injectMembers calls get() on it and throws
   * NullPointerException.
   */
  public EnableBiometricsActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    this.colorsProvider = colorsProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.networkProvider = networkProvider;
    this.credentialsProvider = credentialsProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.authenticationErrorManagerProvider = authenticationErrorManagerProvider;
    this.appLockControllerProvider = appLockControllerProvider;
    this.pinCodeAnalyticsProvider = pinCodeAnalyticsProvider;
  }

  /**
   * Static factory that only forwards to the constructor, taking one provider per injected field
   * in the same order.
   */
  public static MembersInjector<EnableBiometricsActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<PinCodeAnalytics> pinCodeAnalyticsProvider) {
    return new EnableBiometricsActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider, pinCodeAnalyticsProvider);
  }

  /**
   * Injecting two activities asks every provider twice; whether both get the same object depends
   * on how that provider is bound.
   */
  @Override
  public void injectMembers(EnableBiometricsActivity instance) {
    // Fields are filled in three groups, first the Activity_MembersInjector setters, then the
    // BaseActivity_MembersInjector ones, then this class's own; if any get() throws midway, only
    // the fields before it are set.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectCredentials(instance, credentialsProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, authenticationErrorManagerProvider.get());
    BaseActivity_MembersInjector.injectAppLockController(instance, appLockControllerProvider.get());
    // The one field specific to this activity, set last through the setter below.
    injectPinCodeAnalytics(instance, pinCodeAnalyticsProvider.get());
  }

  public static void injectPinCodeAnalytics(EnableBiometricsActivity instance,
      PinCodeAnalytics pinCodeAnalytics) {
    // Plain assignment with no null check; it works because pinCodeAnalytics is visible from this
    // package, where EnableBiometricsActivity also lives. Being public and static, it can be
    // called with a value obtained elsewhere, without building the injector.
    instance.pinCodeAnalytics = pinCodeAnalytics;
  }
}
