/*
 * Fills the injected fields of a BaseActivity from twelve Dagger providers. The constructor or
 * create stores the providers without reading them. injectMembers then calls get() on each one
 * once and passes the value to a static setter that writes the field directly. Three values go to
 * Activity_MembersInjector's setters and the other nine go to this class's own. Those setters are
 * public and static, so an injector for a subclass, such as
 * GroupConversationDetailsActivity_MembersInjector, can fill the same inherited fields without an
 * instance of this class.
 */
package ch.beekeeper.sdk.ui.activities;

import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.analytics.Analytics;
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Each provider is read once per injectMembers call. Whether get() hands back a new object or a
   * shared one is set by its Dagger binding, not by this class.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This provider and the eight after it feed fields that this class sets itself, through its own
   * static setters.
   */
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
   * Only stores the providers and checks none of them for null, so a null provider fails only when
   * injectMembers calls get() on it.
   */
  public BaseActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider, Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider, Provider<AuthenticationErrorManager> authenticationErrorManagerProvider, Provider<AppLockController> appLockControllerProvider) {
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
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface so
   * callers don't depend on this class.
   */
  public static MembersInjector<BaseActivity> create(Provider<BeekeeperColors> colorsProvider, Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<ConnectivityService> networkProvider, Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider, Provider<AuthenticationErrorManager> authenticationErrorManagerProvider, Provider<AppLockController> appLockControllerProvider) {
    return new BaseActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider);
  }

  /**
   * Sets twelve fields in a fixed order: first the three handled by Activity_MembersInjector, then
   * the nine declared for BaseActivity. Each value is fetched right before its field is written,
   * so a provider that throws leaves all later fields unset.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    // These setters take the instance as their own parameter type, which BaseActivity must extend
    // or implement.
    Activity_MembersInjector.injectColors(instance, colorsProvider.get());
    Activity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    Activity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBeekeeperConfig(instance, beekeeperConfigProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectCredentials(instance, credentialsProvider.get());
    injectRealmFactory(instance, realmFactoryProvider.get());
    injectAuthenticationErrorManager(instance, authenticationErrorManagerProvider.get());
    injectAppLockController(instance, appLockControllerProvider.get());
  }

  public static void injectBeekeeperConfig(BaseActivity instance, BeekeeperConfig beekeeperConfig) {
    // A plain field write, so the field must be visible from this package; every setter below
    // follows the same pattern.
    instance.beekeeperConfig = beekeeperConfig;
  }

  public static void injectPreferences(BaseActivity instance, UserPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeatureFlags(BaseActivity instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectErrorHandler(BaseActivity instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNetwork(BaseActivity instance, ConnectivityService network) {
    instance.network = network;
  }

  public static void injectCredentials(BaseActivity instance, BeekeeperCredentials credentials) {
    instance.credentials = credentials;
  }

  public static void injectRealmFactory(BaseActivity instance, RealmFactory realmFactory) {
    instance.realmFactory = realmFactory;
  }

  public static void injectAuthenticationErrorManager(BaseActivity instance, AuthenticationErrorManager authenticationErrorManager) {
    instance.authenticationErrorManager = authenticationErrorManager;
  }

  /**
   * Last field written by injectMembers, so it is set only after every earlier provider has
   * returned.
   */
  public static void injectAppLockController(BaseActivity instance, AppLockController appLockController) {
    instance.appLockController = appLockController;
  }
}
