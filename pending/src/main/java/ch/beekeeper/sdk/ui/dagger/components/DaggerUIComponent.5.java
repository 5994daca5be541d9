package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.adapters.MessageInfoAdapter;
import ch.beekeeper.sdk.ui.adapters.MessageInfoAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.PostAdapter;
import ch.beekeeper.sdk.ui.adapters.PostAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter;
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.LogoutManager;
import ch.beekeeper.sdk.ui.authentication.LogoutManager_MembersInjector;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.MessageController;
import ch.beekeeper.sdk.ui.controllers.MessageController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ProfileController;
import ch.beekeeper.sdk.ui.controllers.ProfileController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.StreamController;
import ch.beekeeper.sdk.ui.controllers.StreamController_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.IconButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MaterialInputView;
import ch.beekeeper.sdk.ui.customviews.MaterialInputView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView;
import ch.beekeeper.sdk.ui.customviews.MediumCardView;
import ch.beekeeper.sdk.ui.customviews.MediumCardView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MediumView;
import ch.beekeeper.sdk.ui.customviews.MediumView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MessageBarView;
import ch.beekeeper.sdk.ui.customviews.MessageBarView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.MessageBubbleView;
import ch.beekeeper.sdk.ui.customviews.MessageBubbleView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.PostView;
import ch.beekeeper.sdk.ui.customviews.PostView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedButton;
import ch.beekeeper.sdk.ui.customviews.ThemedButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton;
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner;
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch;
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ThemedTabView;
import ch.beekeeper.sdk.ui.customviews.ThemedTabView_MembersInjector;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog_MembersInjector;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker;
import ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker_MembersInjector;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer_MembersInjector;
import ch.beekeeper.sdk.ui.urls.StreamUrl;
import ch.beekeeper.sdk.ui.urls.StreamUrl_MembersInjector;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager;
import ch.beekeeper.sdk.ui.utils.OnboardingManager;
import ch.beekeeper.sdk.ui.utils.OnboardingManager_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUIComponent implements UIComponent {
  /**
   * Every coreComponent accessor is wrapped in Preconditions.checkNotNullFromComponent. A null
   * from the core component therefore fails at injection time, naming the component method, rather
   * than as a later NullPointerException inside the injected class.
   */
  private final CoreComponent coreComponent;

  /**
   * The Provider fields are read through get() inside the inject methods. They must be assigned
   * before the first inject call, or that call throws a NullPointerException. Whether get() hands
   * back a shared instance or a new one depends on how each provider is built, not on this class.
   */
  private Provider<BeekeeperColors> beekeeperColorsProvider;

  private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private Provider<AppStateHelper> appStateHelperProvider;

  private Provider<AppLockController> appLockControllerProvider;

  private Provider<BeekeeperRouter> beekeeperRouterProvider;

  private Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<HomeTabProvider> provideHomeTabProvider;

  /**
   * Every collaborator is set on the same instance before it is returned. Callers must not rely on
   * any member being set while this method is running. Two of them, UserSessionAnalytics here and
   * OnboardingAnalytics, StreamsAnalytics and NavigationAnalytics elsewhere, are built with new on
   * each call. So every injected instance gets its own analytics object, not one shared across the
   * graph.
   */
  private LogoutManager injectLogoutManager(LogoutManager instance) {
    LogoutManager_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    LogoutManager_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
    // A new UserSessionAnalytics is created per injection, unlike the core-provided analytics
    // passed on the line above.
    LogoutManager_MembersInjector.injectUserSessionAnalytics(instance, new UserSessionAnalytics());
    LogoutManager_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
    LogoutManager_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    LogoutManager_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    LogoutManager_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    // The badge manager, push handler, app state and lock controller come from this component's
    // providers, not from coreComponent. A null from these is not checked here.
    LogoutManager_MembersInjector.injectLauncherNotificationBadgeManager(instance, launcherNotificationBadgeManagerProvider.get());
    LogoutManager_MembersInjector.injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    LogoutManager_MembersInjector.injectAppState(instance, appStateHelperProvider.get());
    LogoutManager_MembersInjector.injectAppLockController(instance, appLockControllerProvider.get());
    return instance;
  }

  private MaterialInputView injectMaterialInputView(MaterialInputView instance) {
    MaterialInputView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private MaterialTextInputView injectMaterialTextInputView(MaterialTextInputView instance) {
    // MaterialTextInputView is injected through MaterialInputView_MembersInjector because it
    // inherits its colors member from MaterialInputView. If it ever gains @Inject members of its
    // own, they need their own injector call here.
    MaterialInputView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private MediumCardView injectMediumCardView(MediumCardView instance) {
    MediumCardView_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    return instance;
  }

  private MediumView injectMediumView(MediumView instance) {
    MediumView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  private MessageBarView injectMessageBarView(MessageBarView instance) {
    MessageBarView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    MessageBarView_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    MessageBarView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    // The profile service comes from coreComponent.profileServiceProvider(), and it is handed over
    // as returned.
    MessageBarView_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
    MessageBarView_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    // permissionChecker() and vibrationUtils() are component methods, not Provider fields.
    // Whatever they return is passed in without a null check.
    MessageBarView_MembersInjector.injectPermissionChecker(instance, permissionChecker());
    MessageBarView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
    MessageBarView_MembersInjector.injectVibrationUtils(instance, vibrationUtils());
    return instance;
  }

  private MessageBubbleView injectMessageBubbleView(MessageBubbleView instance) {
    MessageBubbleView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * Controllers first get the BaseController members (realm factory, client, API manager,
   * connectivity, transaction handler) and then their own. StreamController and ProfileController
   * follow the same order. A new controller subclass needs the same five BaseController calls, or
   * its inherited members stay unset.
   */
  private MessageController injectMessageController(MessageController instance) {
    // realmFactory() is called once per injection. Each controller receives whatever that call
    // returns at this moment.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    MessageController_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(coreComponent.appLifecycleObserver()));
    MessageController_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    return instance;
  }

  private MessageInfoAdapter injectMessageInfoAdapter(MessageInfoAdapter instance) {
    MessageInfoAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private UpdatePublisherWorker injectUpdatePublisherWorker(UpdatePublisherWorker instance) {
    // The publisher comes from pushNotificationPublisher() at the moment the worker is injected. A
    // worker injected earlier keeps the publisher it got then.
    UpdatePublisherWorker_MembersInjector.injectPublisher(instance, pushNotificationPublisher());
    return instance;
  }

  private MessagesAdapter injectMessagesAdapter(MessagesAdapter instance) {
    MessagesAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    MessagesAdapter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    MessagesAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MessagesAdapter_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    return instance;
  }

  private NavigationExtensionView injectNavigationExtensionView(NavigationExtensionView instance) {
    // NavigationExtensionView gets its credentials through IconButton_MembersInjector because that
    // member is declared on IconButton. SwitchIconButton gets its credentials the same way.
    IconButton_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    NavigationExtensionView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  private OnboardingManager injectOnboardingManager(OnboardingManager instance) {
    // A fresh OnboardingAnalytics goes to each OnboardingManager. OnboardingUtils gets its own
    // separate one as well.
    OnboardingManager_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
    OnboardingManager_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    OnboardingManager_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private OnboardingUtils injectOnboardingUtils(OnboardingUtils instance) {
    OnboardingUtils_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
    OnboardingUtils_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    OnboardingUtils_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  private PostActionListDialog injectPostActionListDialog(PostActionListDialog instance) {
    // PostActionListDialog, PostAdapter and PostView each get a separate new StreamsAnalytics. Any
    // state kept in that object is not shared between them.
    PostActionListDialog_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    PostActionListDialog_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    PostActionListDialog_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PostActionListDialog_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  private PostAdapter injectPostAdapter(PostAdapter instance) {
    PostAdapter_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    PostAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  private PostView injectPostView(PostView instance) {
    PostView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    PostView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    PostView_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PostView_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  private ProfileAdapter injectProfileAdapter(ProfileAdapter instance) {
    ProfileAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ProfileController injectProfileController(ProfileController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    ProfileController_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
    ProfileController_MembersInjector.injectProfileDAO(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileDAO()));
    return instance;
  }

  private ProfileFieldView injectProfileFieldView(ProfileFieldView instance) {
    ProfileFieldView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private PushNotificationAvailabilityChecker injectPushNotificationAvailabilityChecker(
      PushNotificationAvailabilityChecker instance) {
    PushNotificationAvailabilityChecker_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    return instance;
  }

  /**
   * The push handler and the badge manager come from the same providers that LogoutManager uses.
   * If those providers return shared instances, both classes act on the same objects.
   */
  private PushNotificationPayloadHandler injectPushNotificationPayloadHandler(
      PushNotificationPayloadHandler instance) {
    PushNotificationPayloadHandler_MembersInjector.injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    PushNotificationPayloadHandler_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    PushNotificationPayloadHandler_MembersInjector.injectLauncherNotificationBadgeManager(instance, launcherNotificationBadgeManagerProvider.get());
    // realmTransactionHandler() is called per injection, the same way it is for the controllers.
    PushNotificationPayloadHandler_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    return instance;
  }

  private PushNotificationStorage injectPushNotificationStorage(PushNotificationStorage instance) {
    PushNotificationStorage_MembersInjector.injectRealmFactory(instance, realmFactory());
    return instance;
  }

  /**
   * The router is taken from beekeeperRouterProvider once, when the initializer is injected. It is
   * not looked up again afterwards.
   */
  private RoutingInitializer injectRoutingInitializer(RoutingInitializer instance) {
    RoutingInitializer_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
    return instance;
  }

  private StreamController injectStreamController(StreamController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    StreamController_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.streamRepository()));
    return instance;
  }

  private StreamSelectionAdapter injectStreamSelectionAdapter(StreamSelectionAdapter instance) {
    StreamSelectionAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private StreamUrl injectStreamUrl(StreamUrl instance) {
    StreamUrl_MembersInjector.injectRealmFactory(instance, realmFactory());
    return instance;
  }

  private SwitchIconButton injectSwitchIconButton(SwitchIconButton instance) {
    IconButton_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    SwitchIconButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * The home tab provider is read from provideHomeTabProvider when injection runs. A
   * TabRegistrator injected before that provider is set up would throw.
   */
  private TabRegistrator injectTabRegistrator(TabRegistrator instance) {
    TabRegistrator_MembersInjector.injectHomeTabProvider(instance, provideHomeTabProvider.get());
    // A NavigationAnalytics is built new for each TabRegistrator injection.
    TabRegistrator_MembersInjector.injectNavigationAnalytics(instance, new NavigationAnalytics());
    return instance;
  }

  /**
   * All the themed views take only colors from beekeeperColorsProvider. They pick up whatever
   * colors the provider returns when each view is injected, so a view injected earlier keeps the
   * colors it got then.
   */
  private ThemedButton injectThemedButton(ThemedButton instance) {
    ThemedButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ThemedCircularProgressBar injectThemedCircularProgressBar(
      ThemedCircularProgressBar instance) {
    ThemedCircularProgressBar_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ThemedFloatingActionButton injectThemedFloatingActionButton(
      ThemedFloatingActionButton instance) {
    ThemedFloatingActionButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ThemedProgressSpinner injectThemedProgressSpinner(ThemedProgressSpinner instance) {
    ThemedProgressSpinner_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ThemedSmoothProgressBar injectThemedSmoothProgressBar(ThemedSmoothProgressBar instance) {
    ThemedSmoothProgressBar_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ThemedSwitch injectThemedSwitch(ThemedSwitch instance) {
    ThemedSwitch_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ThemedTabView injectThemedTabView(ThemedTabView instance) {
    ThemedTabView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }
}
