/*
 * Fills the dependency fields of a HomeActivity for Dagger. The constructor or create stores
 * twenty javax.inject Provider objects, and each injectMembers call takes one value from every
 * provider and writes it into the activity. The first twelve values go through the static setters
 * of Activity_MembersInjector and BaseActivity_MembersInjector. The remaining eight go through
 * this class's own public static setters, which assign HomeActivity fields directly. Nothing is
 * cached between calls, so whether two injections share an instance depends only on how each
 * Provider is bound, and until injectMembers runs these fields keep their Java default of null.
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
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.PromptHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the final provider fields, which injectMembers never changes, so one injector
 * can be reused for any number of HomeActivity instances.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are kept unresolved so that get() runs at each injection. The twelve from
   * colorsProvider through appLockControllerProvider feed the shared activity setters, and the
   * rest feed HomeActivity's own fields.
   */
  private final Provider<BeekeeperColors> colorsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<BeekeeperConfig> beekeeperConfigProvider;

  /**
   * Supplies UserPreferences, which is a different type from the AppPreferences of
   * appPreferencesProvider; both are injected, each into its own field.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the ConnectivityService that injectNetwork stores, so the provider and setter names
   * do not match.
   */
  private final Provider<ConnectivityService> networkProvider;

  private final Provider<BeekeeperCredentials> credentialsProvider;

  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<AuthenticationErrorManager> authenticationErrorManagerProvider;

  private final Provider<AppLockController> appLockControllerProvider;

  private final Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Despite its name, this field is the Provider; the HomeTabProvider object it yields is what
   * lands in instance.homeTabProvider.
   */
  private final Provider<HomeTabProvider> homeTabProvider;

  private final Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider;

  private final Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider;

  private final Provider<OnboardingAnalytics> onboardingAnalyticsProvider;

  /**
   * Yields a NavigationExtensionSyncWorker.Starter, which is stored under the field name
   * navigationExtensionUpdateSyncStarter.
   */
  private final Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider;

  private final Provider<PromptHandler> promptHandlerProvider;

  /**
   * Stores each provider as given, with no null checks; a null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public HomeActivity_MembersInjector(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<HomeTabProvider> homeTabProvider,
      Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider,
      Provider<PromptHandler> promptHandlerProvider) {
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
    this.pushNotificationHandlerProvider = pushNotificationHandlerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.homeTabProvider = homeTabProvider;
    this.fetchPromptsUseCaseProvider = fetchPromptsUseCaseProvider;
    this.pushNotificationsAnalyticsProvider = pushNotificationsAnalyticsProvider;
    this.onboardingAnalyticsProvider = onboardingAnalyticsProvider;
    this.navigationExtensionUpdateSyncStarterProvider = navigationExtensionUpdateSyncStarterProvider;
    this.promptHandlerProvider = promptHandlerProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged and in the same order to the constructor.
   * Every parameter has a distinct Provider type, so a reordered call fails to compile.
   */
  public static MembersInjector<HomeActivity> create(Provider<BeekeeperColors> colorsProvider,
      Provider<Analytics> analyticsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BeekeeperConfig> beekeeperConfigProvider, Provider<UserPreferences> preferencesProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConnectivityService> networkProvider,
      Provider<BeekeeperCredentials> credentialsProvider, Provider<RealmFactory> realmFactoryProvider,
      Provider<AuthenticationErrorManager> authenticationErrorManagerProvider,
      Provider<AppLockController> appLockControllerProvider,
      Provider<PushNotificationHandler> pushNotificationHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<HomeTabProvider> homeTabProvider,
      Provider<FetchPromptsUseCase> fetchPromptsUseCaseProvider,
      Provider<PushNotificationsAnalytics> pushNotificationsAnalyticsProvider,
      Provider<OnboardingAnalytics> onboardingAnalyticsProvider,
      Provider<NavigationExtensionSyncWorker.Starter> navigationExtensionUpdateSyncStarterProvider,
      Provider<PromptHandler> promptHandlerProvider) {
    return new HomeActivity_MembersInjector(colorsProvider, analyticsProvider, viewModelFactoryProvider, beekeeperConfigProvider, preferencesProvider, featureFlagsProvider, errorHandlerProvider, networkProvider, credentialsProvider, realmFactoryProvider, authenticationErrorManagerProvider, appLockControllerProvider, pushNotificationHandlerProvider, appPreferencesProvider, homeTabProvider, fetchPromptsUseCaseProvider, pushNotificationsAnalyticsProvider, onboardingAnalyticsProvider, navigationExtensionUpdateSyncStarterProvider, promptHandlerProvider);
  }

  /**
   * Calls get() once per provider in a fixed order, shared activity fields first and
   * HomeActivity's own fields last. If a get() throws, the fields set before it stay set and the
   * later ones keep their previous values.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    // The first three setters come from Activity_MembersInjector and the next nine from
    // BaseActivity_MembersInjector, so a change to those shared fields is made in those classes,
    // not here.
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
    // From here on, the setters are this class's own and write HomeActivity fields directly.
    injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectHomeTabProvider(instance, homeTabProvider.get());
    injectFetchPromptsUseCase(instance, fetchPromptsUseCaseProvider.get());
    injectPushNotificationsAnalytics(instance, pushNotificationsAnalyticsProvider.get());
    injectOnboardingAnalytics(instance, onboardingAnalyticsProvider.get());
    injectNavigationExtensionUpdateSyncStarter(instance, navigationExtensionUpdateSyncStarterProvider.get());
    injectPromptHandler(instance, promptHandlerProvider.get());
  }

  /**
   * Public and static so that any injector holding a HomeActivity can set the field without an
   * injector instance, the same way this class uses Activity_MembersInjector. The direct
   * assignment needs the field to be non-private, and the setter stores whatever it receives, null
   * included.
   */
  public static void injectPushNotificationHandler(HomeActivity instance,
      PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }

  public static void injectAppPreferences(HomeActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Assigns the resolved HomeTabProvider object, not a Provider, to the activity field.
   */
  public static void injectHomeTabProvider(HomeActivity instance, HomeTabProvider homeTabProvider) {
    instance.homeTabProvider = homeTabProvider;
  }

  public static void injectFetchPromptsUseCase(HomeActivity instance,
      FetchPromptsUseCase fetchPromptsUseCase) {
    instance.fetchPromptsUseCase = fetchPromptsUseCase;
  }

  public static void injectPushNotificationsAnalytics(HomeActivity instance,
      PushNotificationsAnalytics pushNotificationsAnalytics) {
    instance.pushNotificationsAnalytics = pushNotificationsAnalytics;
  }

  public static void injectOnboardingAnalytics(HomeActivity instance,
      OnboardingAnalytics onboardingAnalytics) {
    instance.onboardingAnalytics = onboardingAnalytics;
  }

  /**
   * The parameter and the field both use the name navigationExtensionUpdateSyncStarter, while the
   * type is NavigationExtensionSyncWorker.Starter.
   */
  public static void injectNavigationExtensionUpdateSyncStarter(HomeActivity instance,
      NavigationExtensionSyncWorker.Starter navigationExtensionUpdateSyncStarter) {
    instance.navigationExtensionUpdateSyncStarter = navigationExtensionUpdateSyncStarter;
  }

  /**
   * injectMembers calls this setter last, so the prompt handler is the final field set during
   * injection.
   */
  public static void injectPromptHandler(HomeActivity instance, PromptHandler promptHandler) {
    instance.promptHandler = promptHandler;
  }
}
