/*
 * Supplies a StreamPostActivity with sixteen dependencies taken from providers stored in this
 * injector. create or the constructor records the providers, and injectMembers later pulls one
 * value from each and writes it into the activity. The twelve values common to the base activity
 * types go first, through Activity_MembersInjector and BaseActivity_MembersInjector. The four
 * fields this activity declares itself (drafts, push notification handling, profile service and
 * stream analytics) follow, each through a public static method that can also be used alone.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.database.DraftsDatabase;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamPostActivity_MembersInjector implements MembersInjector<StreamPostActivity> {
  /**
   * Every provider field is final and consulted only when injectMembers runs.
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

  /**
   * Field and parameter names do not always match the activity field they feed: draftsProvider
   * fills drafts, and profileServiceProvider fills profileService.
   */
  private final Provider<DraftsDatabase> draftsProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  /**
   * The provider wraps a ProfileServiceProvider type, so get yields a ProfileServiceProvider
   * object, and that object, not this provider, is what ends up on the activity.
   */
  private final Provider<ProfileServiceProvider> profileServiceProvider;

  private final Provider<StreamsAnalytics> streamsAnalyticsProvider;

  /**
   * Stores all sixteen providers unchecked; a null one only fails, with NullPointerException, when
   * injectMembers reaches it.
   */
  public StreamPostActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<DraftsDatabase> draftsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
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
    this.draftsProvider = draftsProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.streamsAnalyticsProvider = streamsAnalyticsProvider;
  }

  /**
   * Forwards its sixteen arguments positionally to the constructor. When a dependency is added,
   * this list, the constructor, the fields and injectMembers must all change together.
   */
  public static MembersInjector<StreamPostActivity> create(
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
      Provider<DraftsDatabase> draftsProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<ProfileServiceProvider> profileServiceProvider,
      Provider<StreamsAnalytics> streamsAnalyticsProvider) {
    return new StreamPostActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider, draftsProvider, pushNotificationHandlerProvider, profileServiceProvider, streamsAnalyticsProvider);
  }

  @Override
  public void injectMembers(StreamPostActivity instance) {
    // Each get runs once per injection, so sharing between activities depends on how each binding
    // is scoped. The order is fixed: if a get throws, every field assigned before it keeps its new
    // value and every later one keeps its old value.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The same nine base-activity assignments, in the same order, as in the other two injectors of
    // this package.
    BaseActivity_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    BaseActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseActivity_MembersInjector.injectNetwork(instance, networkProvider.get());
    BaseActivity_MembersInjector.injectCredentials(instance, credentialsProvider.get());
    BaseActivity_MembersInjector.injectRealmFactory(instance, realmFactoryProvider.get());
    BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, authenticationErrorManagerProvider.get());
    BaseActivity_MembersInjector.injectAppLockController(instance, appLockControllerProvider.get());
    // The four activity-specific fields are set only after all inherited fields. Among these four,
    // drafts is assigned first and streamsAnalytics last.
    injectDrafts(instance, draftsProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectStreamsAnalytics(instance, streamsAnalyticsProvider.get());
  }

  /**
   * Direct field write, so drafts must be reachable from this package. A null instance throws
   * NullPointerException, and a null value is stored as given.
   */
  public static void injectDrafts(StreamPostActivity instance, DraftsDatabase drafts) {
    instance.drafts = drafts;
  }

  /**
   * Replaces any handler already on the activity; calling it twice keeps the second value.
   */
  public static void injectPushNotificationHandler(StreamPostActivity instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  /**
   * Stores the ProfileServiceProvider object itself in profileService, with no wrapping or lookup.
   */
  public static void injectProfileService(StreamPostActivity instance,
      ProfileServiceProvider profileService) {
    instance.profileService = profileService;
  }

  /**
   * Last of the four own-field writers; it follows the same direct-assignment and null rules as
   * the three before it.
   */
  public static void injectStreamsAnalytics(StreamPostActivity instance,
      StreamsAnalytics streamsAnalytics) {
    instance.streamsAnalytics = streamsAnalytics;
  }
}
