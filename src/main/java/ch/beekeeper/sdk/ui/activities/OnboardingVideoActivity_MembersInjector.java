/*
 * Fills the fourteen dependency fields of an OnboardingVideoActivity for Dagger. The constructor
 * or create keeps one javax.inject Provider per field, and injectMembers calls get() on each
 * provider and writes the result into the activity. Twelve values go through the shared setters of
 * Activity_MembersInjector and BaseActivity_MembersInjector. The last two, AppPreferences and
 * OnboardingAnalytics, go through this class's own static setters. The fields stay null until
 * injectMembers has run on the instance.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the final providers, so a single injector can serve every
 * OnboardingVideoActivity it is given.
 */
public final class OnboardingVideoActivity_MembersInjector implements MembersInjector<OnboardingVideoActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  /**
   * Yields UserPreferences for the shared preferences field; appPreferencesProvider below yields
   * the separate AppPreferences type for the activity's own field.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the ConnectivityService that BaseActivity_MembersInjector.injectNetwork stores.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AuthenticationErrorManager> authenticationErrorManagerProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  /**
   * Keeps the providers unresolved and unchecked, so a null provider only shows up as a
   * NullPointerException when injectMembers calls get() on it.
   */
  public OnboardingVideoActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider) {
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
    this.appPreferencesProvider = appPreferencesProvider;
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
  }

  /**
   * Forwards its arguments unchanged and in order to the constructor. The fourteen parameter types
   * all differ, so mixing up two arguments fails to compile.
   */
  public static MembersInjector<OnboardingVideoActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider) {
    return new OnboardingVideoActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider, appPreferencesProvider, onboardingAnalyticsProvider);
  }

  /**
   * Resolves each provider once per call in a fixed order, shared fields first. A get() that
   * throws leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(OnboardingVideoActivity instance) {
    // These twelve calls match the shared block in the other activity injectors, so a change to a
    // shared field belongs in Activity_MembersInjector or BaseActivity_MembersInjector.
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
    // Only these two setters belong to this class; every value above is written by the shared
    // injectors.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
  }

  /**
   * Public and static so that another injector can set this field on an OnboardingVideoActivity.
   * It needs a non-private field and stores the value as given, null included.
   */
  public static void injectAppPreferences(OnboardingVideoActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * This is the last field written during injection, so any code that runs after injectMembers
   * returns sees it set.
   */
  public static void injectOnboardingAnalytics(OnboardingVideoActivity instance,
      OnboardingAnalytics onboardingAnalytics) {
    instance.onboardingAnalytics = onboardingAnalytics;
  }
}
