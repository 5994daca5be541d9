/*
 * Fills the dependency fields of a ProfileEditorActivity from fourteen providers held by one
 * injector object. The constructor or create captures the providers once. Each call to
 * injectMembers then takes one value from every provider and stores it on the given activity.
 * Values are assigned in three layers: first the fields set through Activity_MembersInjector, then
 * those set through BaseActivity_MembersInjector, then the two analytics fields of this activity.
 * The two static inject methods can also be called on their own to set one field without building
 * an injector.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditorActivity_MembersInjector implements MembersInjector<ProfileEditorActivity> {
  /**
   * The provider fields are final and are read only in injectMembers, so nothing is obtained from
   * them until an activity is injected.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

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

  private final Provider<SettingsAnalytics> settingsAnalyticsProvider;

  private final Provider<ProfilesAnalytics> profilesAnalyticsProvider;

  /**
   * Stores the providers exactly as given, with no null checks; a null provider only fails later,
   * with a NullPointerException when injectMembers calls get on it.
   */
  public ProfileEditorActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider,
      Provider<ProfilesAnalytics> profilesAnalyticsProvider) {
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
    this.settingsAnalyticsProvider = settingsAnalyticsProvider;
    this.profilesAnalyticsProvider = profilesAnalyticsProvider;
  }

  /**
   * Passes its arguments to the constructor by position. Adding a dependency therefore means
   * extending both parameter lists, the fields and injectMembers together.
   */
  public static MembersInjector<ProfileEditorActivity> create(
      Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider,
      Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<SettingsAnalytics> settingsAnalyticsProvider,
      Provider<ProfilesAnalytics> profilesAnalyticsProvider) {
    return new ProfileEditorActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider, settingsAnalyticsProvider, profilesAnalyticsProvider);
  }

  @Override
  public void injectMembers(ProfileEditorActivity instance) {
    // get is called once per dependency per injection, so whether two activities share an object
    // depends on how each binding is scoped. The calls run top to bottom, so if one get throws,
    // the fields assigned before it stay set and the later ones keep their previous values.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The nine base-activity values follow the three above, in the same order used by
    // SettingsActivity_MembersInjector and StreamPostActivity_MembersInjector.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectCredentials(instance, credentialsProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, authenticationErrorManagerProvider.get());
    BaseActivity_MembersInjector.injectAppLockController(instance, appLockControllerProvider.get());
    // The activity's own fields are assigned last, once every inherited field is in place.
    injectSettingsAnalytics(instance, settingsAnalyticsProvider.get());
    injectProfilesAnalytics(instance, profilesAnalyticsProvider.get());
  }

  /**
   * Assigns the field directly, so settingsAnalytics on ProfileEditorActivity must be reachable
   * from this package. A null instance throws NullPointerException, while a null value is stored
   * as it is.
   */
  public static void injectSettingsAnalytics(ProfileEditorActivity instance,
      SettingsAnalytics settingsAnalytics) {
    instance.settingsAnalytics = settingsAnalytics;
  }

  /**
   * Same direct assignment for profilesAnalytics; calling it again overwrites the field, so the
   * last value wins.
   */
  public static void injectProfilesAnalytics(ProfileEditorActivity instance,
      ProfilesAnalytics profilesAnalytics) {
    instance.profilesAnalytics = profilesAnalytics;
  }
}
