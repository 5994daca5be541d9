/*
 * Writes eleven dependencies into an existing LogoutManager: credentials, two analytics objects,
 * configuration, user and app preferences, feature flags, the launcher badge manager, the push
 * notification handler, the app state helper and the app lock controller. It does not touch the
 * application Context, which only the constructor receives. injectMembers reads each held provider
 * once and passes the value to a static setter. LogoutManager_Factory calls these same static
 * setters when it builds an instance, so each field has one assignment point shared by both paths.
 */
package ch.beekeeper.sdk.ui.authentication;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutManager_MembersInjector implements MembersInjector<LogoutManager> {
  /**
   * Each provider stays unresolved until injectMembers runs, so building the injector creates none
   * of the eleven dependencies.
   */
  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserSessionAnalytics> userSessionAnalyticsProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<AppStateHelper> appStateProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  public LogoutManager_MembersInjector(Provider<BeekeeperCredentials> credentialsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppStateHelper> appStateProvider,
      Provider<AppLockController> appLockControllerProvider) {
    this.credentialsProvider = credentialsProvider;
    this.analyticsProvider = analyticsProvider;
    this.userSessionAnalyticsProvider = userSessionAnalyticsProvider;
    this.beekeeperConfigProvider = beekeeperConfigProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.launcherNotificationBadgeManagerProvider = launcherNotificationBadgeManagerProvider;
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.appStateProvider = appStateProvider;
    this.appLockControllerProvider = appLockControllerProvider;
  }

  /**
   * Returns a new injector per call. Its parameters are those of LogoutManager_Factory.create
   * without the Context provider, in the same order, and all types are distinct, so misordering
   * fails to compile.
   */
  public static MembersInjector<LogoutManager> create(
      Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppStateHelper> appStateProvider,
      Provider<AppLockController> appLockControllerProvider) {
    return new LogoutManager_MembersInjector(credentialsProvider, analyticsProvider, userSessionAnalyticsProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, appPreferencesProvider, launcherNotificationBadgeManagerProvider, pushNotificationHandlerProvider, appStateProvider, appLockControllerProvider);
  }

  /**
   * Every call resolves all eleven providers again and overwrites the fields, so injecting the
   * same instance twice replaces its dependencies with whatever the providers return at that
   * point. A throwing provider stops the sequence, leaving earlier fields set and later ones
   * unchanged.
   */
  @Override
  public void injectMembers(LogoutManager instance) {
    injectCredentials(instance, credentialsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserSessionAnalytics(instance, userSessionAnalyticsProvider.get());
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectLauncherNotificationBadgeManager(instance, launcherNotificationBadgeManagerProvider.get());
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectAppLockController(instance, appLockControllerProvider.get());
  }

  /**
   * LogoutManager_Factory.get also calls this directly. It assigns without a null check.
   */
  public static void injectCredentials(LogoutManager instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectAnalytics(LogoutManager instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The instance holds both a general Analytics and this UserSessionAnalytics, each with its own
   * provider and setter, so setting one never affects the other.
   */
  public static void injectUserSessionAnalytics(LogoutManager instance,
      UserSessionAnalytics userSessionAnalytics) {
    instance.userSessionAnalytics = userSessionAnalytics;
  }

  public static void injectBeekeeperConfig(LogoutManager instance,
      BeekeeperConfig beekeeperConfig) {
    instance.beekeeperConfig = beekeeperConfig;
  }

  public static void injectPreferences(LogoutManager instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeatureFlags(LogoutManager instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectAppPreferences(LogoutManager instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectLauncherNotificationBadgeManager(LogoutManager instance,
      LauncherNotificationBadgeManager launcherNotificationBadgeManager) {
    instance.launcherNotificationBadgeManager = launcherNotificationBadgeManager;
  }

  public static void injectPushNotificationHandler(LogoutManager instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectAppState(LogoutManager instance, AppStateHelper appState) {
    instance.appState = appState;
  }

  /**
   * As with every setter here, the field is written directly, so it cannot be private in
   * LogoutManager, and a later call replaces the value.
   */
  public static void injectAppLockController(LogoutManager instance,
      AppLockController appLockController) {
    instance.appLockController = appLockController;
  }
}
