/*
 * Fills the fifteen dependency fields of a ProfileActivity for Dagger. The constructor or create
 * stores one javax.inject Provider per field, and injectMembers resolves each with get() and
 * writes the value into the activity. Twelve values go through the shared static setters of
 * Activity_MembersInjector and BaseActivity_MembersInjector. The last three are the profile, chat
 * and misc analytics objects, which this class's own setters assign directly. The fields stay null
 * until injectMembers has run on the instance.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics;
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

/**
 * The final providers are its only state, so the same injector can be applied to any number of
 * ProfileActivity instances.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  /**
   * Yields UserPreferences for the shared preferences field; no AppPreferences is injected into
   * this activity.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the ConnectivityService that BaseActivity_MembersInjector.injectNetwork stores, so
   * the provider and setter names differ.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AuthenticationErrorManager> authenticationErrorManagerProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<ProfilesAnalytics> profilesAnalyticsProvider;

  /**
   * Yields LegacyChatAnalytics even though the field and setter are named for chat analytics
   * without that prefix.
   */
  private final Provider<LegacyChatAnalytics> chatAnalyticsProvider;

  private final Provider<MiscAnalytics> miscAnalyticsProvider;

  /**
   * Stores the providers without resolving or null-checking them; a null provider surfaces only as
   * a NullPointerException inside injectMembers.
   */
  public ProfileActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ProfilesAnalytics> profilesAnalyticsProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider,
      Provider<MiscAnalytics> miscAnalyticsProvider) {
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
    this.profilesAnalyticsProvider = profilesAnalyticsProvider;
    this.chatAnalyticsProvider = chatAnalyticsProvider;
    this.miscAnalyticsProvider = miscAnalyticsProvider;
  }

  /**
   * Forwards its arguments in the same order to the constructor. Each of the fifteen parameters
   * has a distinct Provider type, so swapped arguments fail to compile.
   */
  public static MembersInjector<ProfileActivity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<ProfilesAnalytics> profilesAnalyticsProvider,
      Provider<LegacyChatAnalytics> chatAnalyticsProvider,
      Provider<MiscAnalytics> miscAnalyticsProvider) {
    return new ProfileActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider, profilesAnalyticsProvider, chatAnalyticsProvider, miscAnalyticsProvider);
  }

  /**
   * Calls get() once per provider per injection, shared fields first and then the three analytics
   * fields. If a get() throws, the fields already set stay set and the rest keep their old values.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
    // The first three setters come from Activity_MembersInjector and the next nine from
    // BaseActivity_MembersInjector; this class does not define them.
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
    // From here on, the setters are this class's own and write ProfileActivity fields directly.
    injectProfilesAnalytics(instance, profilesAnalyticsProvider.get());
    injectChatAnalytics(instance, chatAnalyticsProvider.get());
    injectMiscAnalytics(instance, miscAnalyticsProvider.get());
  }

  /**
   * Public and static so that other injectors can set the field on a ProfileActivity without an
   * instance of this class. It needs a non-private field and stores the value as given, null
   * included.
   */
  public static void injectProfilesAnalytics(ProfileActivity instance,
      ProfilesAnalytics profilesAnalytics) {
    instance.profilesAnalytics = profilesAnalytics;
  }

  /**
   * Stores a LegacyChatAnalytics in the field named chatAnalytics.
   */
  public static void injectChatAnalytics(ProfileActivity instance,
      LegacyChatAnalytics chatAnalytics) {
    instance.chatAnalytics = chatAnalytics;
  }

  /**
   * injectMembers calls this setter last, so the misc analytics object is the final field set
   * during injection.
   */
  public static void injectMiscAnalytics(ProfileActivity instance, MiscAnalytics miscAnalytics) {
    instance.miscAnalytics = miscAnalytics;
  }
}
