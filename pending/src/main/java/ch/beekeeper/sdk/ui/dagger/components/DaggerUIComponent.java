package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.authentication.LogoutManager;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvidePushNotificationPublisherFactory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationCreateViewModel;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationDetailsViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component for the UI layer, built over a CoreComponent. Most bindings come from the core
 * component's accessors. Each Provider field is assigned in initialize(), which the constructor
 * runs, so no field may be read before construction finishes.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Self-reference kept so nested provider classes can reach this component's fields and factory
   * methods.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Source of the core-layer dependencies. The private factory methods below read from it on every
   * call, so it must be set before initialize() runs.
   */
  private final CoreComponent coreComponent;

  private Provider<Analytics> analyticsProvider;

  private Provider<RealmFactory> realmFactoryProvider;

  private Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  private Provider<Context> contextProvider;

  private Provider<Application> applicationProvider;

  private Provider<BeekeeperCredentials> beekeeperCredentialsProvider;

  private Provider<PushNotificationPublisher> providePushNotificationPublisherProvider;

  private Provider<UserController> userControllerProvider;

  private Provider<StatusRepository> statusRepositoryProvider;

  private Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;

  private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

  /**
   * Maps each ViewModel class to the provider that creates it. A ViewModelProvider.Factory can
   * look up the class it was asked for and build a fresh instance through this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<HomeTabProvider> provideHomeTabProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<BeekeeperClient> beekeeperClientProvider;

  private Provider<BeekeeperConfig> beekeeperConfigProvider;

  private Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  private Provider<ConnectivityService> connectivityServiceProvider;

  private Provider<UpdateNavigationExtensionsIfNeededUseCase>
      updateNavigationExtensionsIfNeededUseCaseProvider;

  private Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

  private Provider<APIManager> apiManagerProvider;

  private Provider<AppLockController> appLockControllerProvider;

  private Provider<AppStateHelper> appStateHelperProvider;

  private Provider<BeekeeperColors> beekeeperColorsProvider;

  private Provider<BeekeeperRouter> beekeeperRouterProvider;

  private Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

  private Provider<ClearPushNotificationsUseCase> clearPushNotificationsUseCaseProvider;

  private Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

  private Provider<ConfigController> configControllerProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<CreatePinCodeViewModel> createPinCodeViewModelProvider;

  private Provider<EnableBiometricsViewModel> enableBiometricsViewModelProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<FeatureFlags> featureFlagsProvider;

  private Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private Provider<ForgotPinCodeViewModel> forgotPinCodeViewModelProvider;

  private Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

  private Provider<GroupConversationCreateViewModel> groupConversationCreateViewModelProvider;

  private Provider<GroupConversationDetailsViewModel> groupConversationDetailsViewModelProvider;

  private Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider;

  private Provider<LogoutManager> logoutManagerProvider;

  private Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

  private Provider<MoreViewModel> moreViewModelProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<NotificationsViewModel> notificationsViewModelProvider;

  private Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  private Provider<PendoWrapper> pendoWrapperProvider;

  private Provider<PinCodeSettingsViewModel> pinCodeSettingsViewModelProvider;

  private Provider<PinCodeViewModel> pinCodeViewModelProvider;

  private Provider<ProfileEditorViewModel> profileEditorViewModelProvider;

  private Provider<ProfileServiceProvider> profileServiceProvider;

  private Provider<AppLockStorage> provideAppLockStorageProvider;

  private Provider<DeviceBiometrics> provideDeviceBiometricsProvider;

  private Provider<DeviceUtils> provideDeviceUtilsProvider;

  private Provider<ResourceUtils> provideResourceUtilsProvider;

  private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

  private Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

  /**
   * Kept apart from starter(). Code that injects a Provider gets its instances from here, while
   * starter() builds a new Starter on each call.
   */
  private Provider<FileUploadService.Starter> starterProvider;

  private Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

  private Provider<StreamDetailsViewModel> streamDetailsViewModelProvider;

  private Provider<StreamRepository> streamRepositoryProvider;

  private Provider<UpdateNotificationsIfNeededUseCase> updateNotificationsIfNeededUseCaseProvider;

  private Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<VideoRepository> videoRepositoryProvider;

  private Provider<VideoViewModel> videoViewModelProvider;

  /**
   * Private, so instances come only through builder(). The core component is assigned before
   * initialize() because the provider wiring may read it.
   */
  private DaggerUIComponent(CoreComponent coreComponentParam, Application applicationParam) {
    this.coreComponent = coreComponentParam;
    // Fills every Provider field. After this returns the component is fully wired.
    initialize(coreComponentParam, applicationParam);
  }

  public static UIComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new Starter on every call, with no caching. checkNotNullFromComponent throws right
   * here if the core component returns null for context(), instead of letting the null reach the
   * service starter.
   */
  private FileUploadService.Starter starter() {
    return new FileUploadService.Starter(
        Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  /**
   * Not scoped, so each call returns a separate RealmFactory built over the same core Context.
   */
  private RealmFactory realmFactory() {
    return new RealmFactory(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  /**
   * Not scoped either, so each caller gets its own handler. Any state shared between handlers must
   * live behind the Context, not in the handler.
   */
  private RealmTransactionHandler realmTransactionHandler() {
    return new RealmTransactionHandler(
        Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  /**
   * Fails fast if either core accessor returns null. context() is checked before
   * fileDownloadUtils(), so a null context is the one reported when both are null.
   */
  private FileDownloadUIUtils fileDownloadUIUtils() {
    return new FileDownloadUIUtils(
        Preconditions.checkNotNullFromComponent(coreComponent.context()),
        Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils()));
  }

  /**
   * A new VibrationUtils per call, backed by the core Context.
   */
  private VibrationUtils vibrationUtils() {
    return new VibrationUtils(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  /**
   * Provisioning goes through the UI module's provider method, not a constructor, so whatever
   * setup that method does still applies. beekeeperColorsProvider must already be assigned by
   * initialize(); calling this earlier would throw a NullPointerException on the field.
   */
  private PushNotificationPublisher pushNotificationPublisher() {
    return UIModule_ProvidePushNotificationPublisherFactory.providePushNotificationPublisher(
        Preconditions.checkNotNullFromComponent(coreComponent.context()),
        Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()),
        beekeeperColorsProvider.get());
  }

  /**
   * The repository and the connectivity service both come from the core component and are
   * null-checked before the use case is built. The connectivity dependency lets the use case
   * decide whether an update is needed at all.
   */
  private UpdateNavigationExtensionsIfNeededUseCase
      updateNavigationExtensionsIfNeededUseCase() {
    return new UpdateNavigationExtensionsIfNeededUseCase(
        Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository()),
        Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
  }

  /**
   * Needs only the navigation extension repository and takes no connectivity check, unlike the
   * update-if-needed variant above.
   */
  private FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase() {
    return new FetchNavigationExtensionsUseCase(
        Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository()));
  }
}
