/*
 * Builds ready-to-use LogoutManager objects in two phases. The application Context goes through
 * the constructor, and then eleven more dependencies are written into fields through the static
 * setters of LogoutManager_MembersInjector. The factory holds twelve providers from construction
 * and reads each one only inside get, once per call. Any field that
 * LogoutManager_MembersInjector.injectMembers sets but get does not call would stay unset on
 * objects this factory builds.
 */
package ch.beekeeper.sdk.ui.authentication;

import android.content.Context;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutManager_Factory implements Factory<LogoutManager> {
  /**
   * Only this provider feeds the constructor; the other eleven feed field setters after the object
   * exists.
   */
  private final Provider<Context> appContextProvider;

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

  public LogoutManager_Factory(Provider<Context> appContextProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppStateHelper> appStateProvider,
      Provider<AppLockController> appLockControllerProvider) {
    this.appContextProvider = appContextProvider;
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
   * Each call constructs a new LogoutManager and resolves every provider again, so no
   * LogoutManager is cached here. The constructor runs before any field is set, so code inside the
   * LogoutManager constructor sees the eleven injected fields unset. They are usable only once get
   * returns.
   */
  @Override
  public LogoutManager get() {
    LogoutManager instance = newInstance(appContextProvider.get());
    // The setter order matches LogoutManager_MembersInjector.injectMembers, from credentials first
    // to the app lock controller last. If a provider throws, get fails and the partly filled
    // instance is dropped because it is never returned.
    LogoutManager_MembersInjector.injectCredentials(instance, credentialsProvider.get());
    LogoutManager_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LogoutManager_MembersInjector.injectUserSessionAnalytics(instance, userSessionAnalyticsProvider.get());
    LogoutManager_MembersInjector.injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    LogoutManager_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    LogoutManager_MembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
    LogoutManager_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    LogoutManager_MembersInjector.injectLauncherNotificationBadgeManager(instance, launcherNotificationBadgeManagerProvider.get());
    LogoutManager_MembersInjector.injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    LogoutManager_MembersInjector.injectAppState(instance, appStateProvider.get());
    LogoutManager_MembersInjector.injectAppLockController(instance, appLockControllerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on each call. All twelve provider types are distinct, so passing
   * arguments in the wrong order fails to compile.
   */
  public static LogoutManager_Factory create(Provider<Context> appContextProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<Analytics> analyticsProvider,
      Provider<UserSessionAnalytics> userSessionAnalyticsProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider,
      Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppStateHelper> appStateProvider,
      Provider<AppLockController> appLockControllerProvider) {
    return new LogoutManager_Factory(appContextProvider, credentialsProvider, analyticsProvider, userSessionAnalyticsProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, appPreferencesProvider, launcherNotificationBadgeManagerProvider, pushNotificationHandlerProvider, appStateProvider, appLockControllerProvider);
  }

  /**
   * Builds a bare LogoutManager with only the context given. None of the field setters run here,
   * so a caller using this method alone must fill those fields itself, for example through
   * LogoutManager_MembersInjector.
   */
  public static LogoutManager newInstance(Context appContext) {
    return new LogoutManager(appContext);
  }
}
