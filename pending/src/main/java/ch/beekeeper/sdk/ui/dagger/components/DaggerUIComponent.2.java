package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmFactory_Factory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler_Factory;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.authentication.LogoutManager;
import ch.beekeeper.sdk.ui.authentication.LogoutManager_Factory;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.config.BeekeeperColors_Factory;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.controllers.ConfigController_Factory;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.controllers.UserController_Factory;
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory_Factory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAppLockStorageFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceBiometricsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideHomeTabProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvidePushNotificationPublisherFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideResourceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideViewModelProviderFactoryFactory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockController_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.CreatePinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.EnableBiometricsViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.ForgotPinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeSettingsViewModel_Factory;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel;
import ch.beekeeper.sdk.ui.pincode.ui.viewmodel.PinCodeViewModel_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService_Starter_Factory;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter_Factory;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.AppStateHelper_Factory;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler_Factory;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager_Factory;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationCreateViewModel;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationCreateViewModel_Factory;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationDetailsViewModel;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationDetailsViewModel_Factory;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerUIComponent implements UIComponent {
    private Provider<Context> contextProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<AppLockController> appLockControllerProvider;

    private Provider<FeatureFlags> featureFlagsProvider;

    private Provider<BeekeeperColors> beekeeperColorsProvider;

    private Provider<BeekeeperCredentials> beekeeperCredentialsProvider;

    private Provider<PendoWrapper> pendoWrapperProvider;

    private Provider<AppStateHelper> appStateHelperProvider;

    private Provider<BeekeeperRouter> beekeeperRouterProvider;

    private Provider<DeviceUtils> provideDeviceUtilsProvider;

    private Provider<ConnectivityService> connectivityServiceProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    private Provider<HomeTabProvider> provideHomeTabProvider;

    private Provider<PushNotificationPublisher> providePushNotificationPublisherProvider;

    private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

    private Provider<ResourceUtils> provideResourceUtilsProvider;

    private Provider<Application> applicationProvider;

    private Provider<RealmFactory> realmFactoryProvider;

    private Provider<BeekeeperClient> beekeeperClientProvider;

    private Provider<APIManager> apiManagerProvider;

    private Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

    private Provider<ConfigController> configControllerProvider;

    private Provider<CreatePinCodeViewModel> createPinCodeViewModelProvider;

    private Provider<EnableBiometricsViewModel> enableBiometricsViewModelProvider;

    private Provider<BeekeeperConfig> beekeeperConfigProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider;

    private Provider<LogoutManager> logoutManagerProvider;

    private Provider<ForgotPinCodeViewModel> forgotPinCodeViewModelProvider;

    private Provider<PinCodeSettingsViewModel> pinCodeSettingsViewModelProvider;

    private Provider<UserController> userControllerProvider;

    private Provider<PinCodeViewModel> pinCodeViewModelProvider;

    private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

    private Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

    private Provider<ProfileEditorViewModel> profileEditorViewModelProvider;

    private Provider<GroupConversationDetailsViewModel> groupConversationDetailsViewModelProvider;

    private Provider<GroupConversationCreateViewModel> groupConversationCreateViewModelProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

    private Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

    private Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

    private Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

    private Provider<ClearPushNotificationsUseCase> clearPushNotificationsUseCaseProvider;

    private Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

    private Provider<StreamDetailsViewModel> streamDetailsViewModelProvider;

    private Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

    private Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

    private Provider<DeviceBiometrics> provideDeviceBiometricsProvider;

    private Provider<AppLockStorage> provideAppLockStorageProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;

    private Provider<ProfileServiceProvider> profileServiceProvider;

    private Provider<SchedulerProvider> schedulerProvider;

    private Provider<FileRepository> fileRepositoryProvider;

    private Provider<FileUploadService.Starter> starterProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

    private Provider<StatusRepository> statusRepositoryProvider;

    private Provider<StreamRepository> streamRepositoryProvider;

    // Wires the UI-layer providers on top of the core component's bindings.
    private void initialize(final CoreComponent coreComponentParam, final Application applicationParam) {
        // The factories below capture provider references at the moment create is called. Each
        // provider therefore has to be assigned before any line that passes it in. Moving a line
        // above its dependencies would leave a null captured in that factory, and the failure
        // would appear only when the object is first requested.
        this.contextProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_context(coreComponentParam);
        // DoubleCheck.provider memoizes the result, so every dependant shares one DeviceBiometrics
        // for as long as this component lives. Providers that are not wrapped this way create a
        // new object on every get.
        this.provideDeviceBiometricsProvider = DoubleCheck.provider(UIModule_ProvideDeviceBiometricsFactory.create(contextProvider));
        this.provideAppLockStorageProvider = DoubleCheck.provider(UIModule_ProvideAppLockStorageFactory.create(contextProvider));
        this.analyticsProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_analytics(coreComponentParam);
        // App-lock state is kept in a single shared controller. The pin-code view models,
        // AppStateHelper and LogoutManager all receive this one instance.
        // PinCodeAnalytics_Factory.create() is called again where CreatePinCodeViewModel is wired,
        // and that is a separate factory.
        this.appLockControllerProvider = DoubleCheck.provider(AppLockController_Factory.create(provideDeviceBiometricsProvider, provideAppLockStorageProvider, PinCodeAnalytics_Factory.create(), analyticsProvider));
        this.featureFlagsProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_featureFlags(coreComponentParam);
        this.userPreferencesProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_userPreferences(coreComponentParam);
        this.beekeeperColorsProvider = DoubleCheck.provider(BeekeeperColors_Factory.create(contextProvider, userPreferencesProvider));
        this.beekeeperCredentialsProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperCredentials(coreComponentParam);
        this.pendoWrapperProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_pendoWrapper(coreComponentParam);
        // AppStateHelper is a scoped singleton that depends on the app-lock controller, the colors
        // and the credentials. Those three must be assigned above this line.
        this.appStateHelperProvider = DoubleCheck.provider(AppStateHelper_Factory.create(userPreferencesProvider, featureFlagsProvider, beekeeperColorsProvider, beekeeperCredentialsProvider, analyticsProvider, appLockControllerProvider, pendoWrapperProvider));
        this.beekeeperRouterProvider = DoubleCheck.provider(BeekeeperRouter_Factory.create(beekeeperCredentialsProvider));
        this.provideDeviceUtilsProvider = DoubleCheck.provider(UIModule_ProvideDeviceUtilsFactory.create(contextProvider));
        this.connectivityServiceProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_connectivityService(coreComponentParam);
        // ErrorHandler is cached for the component's lifetime and is built from the core
        // connectivity service only.
        this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(connectivityServiceProvider));
        this.provideHomeTabProvider = DoubleCheck.provider(UIModule_ProvideHomeTabProviderFactory.create(featureFlagsProvider));
        // This provider is not scoped, so each get returns a new publisher.
        // PushNotificationHandler below is a singleton, which means it requests a publisher only
        // once, when it is first created.
        this.providePushNotificationPublisherProvider = UIModule_ProvidePushNotificationPublisherFactory.create(contextProvider, beekeeperCredentialsProvider, beekeeperColorsProvider);
        this.pushNotificationHandlerProvider = DoubleCheck.provider(PushNotificationHandler_Factory.create(contextProvider, providePushNotificationPublisherProvider));
        this.provideResourceUtilsProvider = DoubleCheck.provider(UIModule_ProvideResourceUtilsFactory.create(contextProvider));
        // The Application passed into initialize is wrapped so that every get returns that same
        // object. The view models receive it as their first constructor argument.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // RealmFactory and RealmTransactionHandler are unscoped, so each controller that requests
        // them gets its own instance.
        this.realmFactoryProvider = RealmFactory_Factory.create(contextProvider);
        this.beekeeperClientProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperClient(coreComponentParam);
        this.apiManagerProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_apiManager(coreComponentParam);
        this.realmTransactionHandlerProvider = RealmTransactionHandler_Factory.create(contextProvider);
        // ConfigController is unscoped. Every view model that depends on it, such as
        // CreatePinCodeViewModel, PinCodeSettingsViewModel and PinCodeViewModel, receives a
        // separate controller.
        this.configControllerProvider = ConfigController_Factory.create(contextProvider, realmFactoryProvider, beekeeperClientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, userPreferencesProvider, appStateHelperProvider);
        this.createPinCodeViewModelProvider = CreatePinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, configControllerProvider, PinCodeAnalytics_Factory.create());
        this.enableBiometricsViewModelProvider = EnableBiometricsViewModel_Factory.create(applicationProvider, appLockControllerProvider);
        this.beekeeperConfigProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperConfig(coreComponentParam);
        this.appPreferencesProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_appPreferences(coreComponentParam);
        this.launcherNotificationBadgeManagerProvider = DoubleCheck.provider(LauncherNotificationBadgeManager_Factory.create(contextProvider));
        // LogoutManager is unscoped, but the state it coordinates lives in singletons: the badge
        // manager, the push handler, AppStateHelper and the app-lock controller. Each manager
        // instance therefore acts on the same shared objects.
        // UserSessionAnalytics_Factory.create() makes its own factory here.
        this.logoutManagerProvider = LogoutManager_Factory.create(contextProvider, beekeeperCredentialsProvider, analyticsProvider, UserSessionAnalytics_Factory.create(), beekeeperConfigProvider, userPreferencesProvider, featureFlagsProvider, appPreferencesProvider, launcherNotificationBadgeManagerProvider, pushNotificationHandlerProvider, appStateHelperProvider, appLockControllerProvider);
        this.forgotPinCodeViewModelProvider = ForgotPinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, errorHandlerProvider, logoutManagerProvider);
        this.pinCodeSettingsViewModelProvider = PinCodeSettingsViewModel_Factory.create(applicationProvider, appLockControllerProvider, configControllerProvider);
        this.profileServiceProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_profileServiceProvider(coreComponentParam);
        // UserController takes the same data-layer providers as ConfigController plus
        // profileServiceProvider. That provider is assigned just above, so it is set before this
        // line captures it.
        this.userControllerProvider = UserController_Factory.create(contextProvider, realmFactoryProvider, beekeeperClientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, userPreferencesProvider, appStateHelperProvider, profileServiceProvider);
        this.pinCodeViewModelProvider = PinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, userControllerProvider, configControllerProvider);
        this.fileRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_fileRepository(coreComponentParam);
        // The Starter is built from the context only and is not scoped, so a new Starter is
        // created each time an upload use case is built.
        this.starterProvider = FileUploadService_Starter_Factory.create(contextProvider);
        this.schedulerProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_schedulerProvider(coreComponentParam);
        // The upload use case is unscoped. The three view models that use it each get their own
        // use case, while all of them draw on the same fileRepositoryProvider from the core
        // component.
        this.fileUploadUseCaseProvider = FileUploadUseCase_Factory.create(contextProvider, fileRepositoryProvider, starterProvider, schedulerProvider);
        this.observeFileUploadUseCaseProvider = ObserveFileUploadUseCase_Factory.create(fileRepositoryProvider);
        this.profileEditorViewModelProvider = ProfileEditorViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
        this.groupConversationDetailsViewModelProvider = GroupConversationDetailsViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
        this.groupConversationCreateViewModelProvider = GroupConversationCreateViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
        this.configRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_configRepository(coreComponentParam);
        this.navigationExtensionRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_navigationExtensionRepository(coreComponentParam);
        // The More screen items depend on the feature flags, the config repository and the
        // navigation-extension repository. All of these come from the core component and have to
        // be assigned before this line.
        this.getMoreAdapterItemsUseCaseProvider = GetMoreAdapterItemsUseCase_Factory.create(featureFlagsProvider, configRepositoryProvider, navigationExtensionRepositoryProvider, schedulerProvider);
        this.clickNavigationExtensionUseCaseProvider = ClickNavigationExtensionUseCase_Factory.create(navigationExtensionRepositoryProvider, NavigationExtensionsAnalytics_Factory.create());
        this.updateNavigationExtensionsIfNeededUseCaseProvider = UpdateNavigationExtensionsIfNeededUseCase_Factory.create(navigationExtensionRepositoryProvider, connectivityServiceProvider);
        this.fetchNavigationExtensionsUseCaseProvider = FetchNavigationExtensionsUseCase_Factory.create(navigationExtensionRepositoryProvider);
        // MoreViewModel takes the update provider assigned on the previous lines. Keep that
        // assignment before this one so the factory does not capture an empty field.
        this.moreViewModelProvider = MoreViewModel_Factory.create(applicationProvider, featureFlagsProvider, getMoreAdapterItemsUseCaseProvider, clickNavigationExtensionUseCaseProvider, updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider, userPreferencesProvider);
        this.notificationRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_notificationRepository(coreComponentParam);
        this.fetchNotificationsUseCaseProvider = FetchNotificationsUseCase_Factory.create(notificationRepositoryProvider);
        this.updateNotificationsIfNeededUseCaseProvider = UpdateNotificationsIfNeededUseCase_Factory.create(notificationRepositoryProvider, connectivityServiceProvider);
        this.markAllNotificationsAsReadUseCaseProvider = MarkAllNotificationsAsReadUseCase_Factory.create(notificationRepositoryProvider);
        // Clearing push notifications goes through the singleton PushNotificationHandler, so it
        // affects the same handler that shows them.
        this.clearPushNotificationsUseCaseProvider = ClearPushNotificationsUseCase_Factory.create(pushNotificationHandlerProvider);
        this.statusRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_statusRepository(coreComponentParam);
        this.resetNotificationCountUseCaseProvider = ResetNotificationCountUseCase_Factory.create(statusRepositoryProvider);
        // NotificationsViewModel gets notificationRepositoryProvider directly as well as the use
        // cases built on it. NotificationsAnalytics_Factory.create() supplies its own analytics
        // factory.
        this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(applicationProvider, notificationRepositoryProvider, fetchNotificationsUseCaseProvider, updateNotificationsIfNeededUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, clearPushNotificationsUseCaseProvider, resetNotificationCountUseCaseProvider, NotificationsAnalytics_Factory.create());
        this.streamRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_streamRepository(coreComponentParam);
        this.changeStreamSubscriptionUseCaseProvider = ChangeStreamSubscriptionUseCase_Factory.create(streamRepositoryProvider);
        this.updateStreamIfNeededUseCaseProvider = UpdateStreamIfNeededUseCase_Factory.create(streamRepositoryProvider, connectivityServiceProvider);
        // The stream-details use cases share streamRepositoryProvider. The update use case also
        // checks connectivity through the core component's service.
        this.streamDetailsViewModelProvider = StreamDetailsViewModel_Factory.create(applicationProvider, streamRepositoryProvider, changeStreamSubscriptionUseCaseProvider, updateStreamIfNeededUseCaseProvider);
        this.videoRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_videoRepository(coreComponentParam);
        this.restoreVideoPositionUseCaseProvider = RestoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
        this.storeVideoPositionUseCaseProvider = StoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
        // VideoViewModel restores and stores playback position through two use cases. Both are
        // built on the same videoRepositoryProvider, assigned a few lines above.
        this.videoViewModelProvider = VideoViewModel_Factory.create(applicationProvider, connectivityServiceProvider, restoreVideoPositionUseCaseProvider, storeVideoPositionUseCaseProvider);
        // Maps each view-model class to the provider that builds it, so a factory can look up a
        // requested class and create a fresh instance. The builder is sized for exactly 12
        // entries, one per put call, so keep that number in step when adding or removing a view
        // model. Each provider is cast to raw Provider so that it fits the Provider<ViewModel>
        // value type. The keys must be unique, and a class missing from this map cannot be created
        // through the factories below.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12).put(CreatePinCodeViewModel.class, ((Provider) createPinCodeViewModelProvider)).put(EnableBiometricsViewModel.class, ((Provider) enableBiometricsViewModelProvider)).put(ForgotPinCodeViewModel.class, ((Provider) forgotPinCodeViewModelProvider)).put(PinCodeSettingsViewModel.class, ((Provider) pinCodeSettingsViewModelProvider)).put(PinCodeViewModel.class, ((Provider) pinCodeViewModelProvider)).put(ProfileEditorViewModel.class, ((Provider) profileEditorViewModelProvider)).put(GroupConversationDetailsViewModel.class, ((Provider) groupConversationDetailsViewModelProvider)).put(GroupConversationCreateViewModel.class, ((Provider) groupConversationCreateViewModelProvider)).put(MoreViewModel.class, ((Provider) moreViewModelProvider)).put(NotificationsViewModel.class, ((Provider) notificationsViewModelProvider)).put(StreamDetailsViewModel.class, ((Provider) streamDetailsViewModelProvider)).put(VideoViewModel.class, ((Provider) videoViewModelProvider)).build();
        // This caches the factory for the component's lifetime. The view models it hands out are
        // still built anew on each request, because their providers in the map are not wrapped.
        this.uIViewModelProviderFactoryProvider = DoubleCheck.provider(UIViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        // This wraps the same map as the line above in a separately scoped singleton, so the
        // component holds two distinct factory objects over one shared map. A view model added to
        // the map can be built through either factory.
        this.provideViewModelProviderFactoryProvider = DoubleCheck.provider(UIModule_ProvideViewModelProviderFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }
}
