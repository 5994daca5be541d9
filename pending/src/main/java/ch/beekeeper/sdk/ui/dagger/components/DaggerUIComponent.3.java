package ch.beekeeper.sdk.ui.dagger.components;
import android.content.Context;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.AppPreferences;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.WorkUtil;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.lifecycle.AppLifecycleObserver;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter;
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.MessageInfoAdapter;
import ch.beekeeper.sdk.ui.adapters.PostAdapter;
import ch.beekeeper.sdk.ui.adapters.ProfileAdapter;
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter;
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter;
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter;
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper;
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager;
import ch.beekeeper.sdk.ui.authentication.LogoutManager;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.AuthController;
import ch.beekeeper.sdk.ui.controllers.BaseController;
import ch.beekeeper.sdk.ui.controllers.CommentController;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.controllers.ConversationController;
import ch.beekeeper.sdk.ui.controllers.MessageController;
import ch.beekeeper.sdk.ui.controllers.PostController;
import ch.beekeeper.sdk.ui.controllers.ProfileController;
import ch.beekeeper.sdk.ui.controllers.StreamController;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar;
import ch.beekeeper.sdk.ui.customviews.AvatarView;
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText;
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab;
import ch.beekeeper.sdk.ui.customviews.CircularButton;
import ch.beekeeper.sdk.ui.customviews.ConversationProgressView;
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView;
import ch.beekeeper.sdk.ui.customviews.FileView;
import ch.beekeeper.sdk.ui.customviews.GlideImageView;
import ch.beekeeper.sdk.ui.customviews.IconButton;
import ch.beekeeper.sdk.ui.customviews.Illustration;
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton;
import ch.beekeeper.sdk.ui.customviews.LinkView;
import ch.beekeeper.sdk.ui.customviews.LoadingButton;
import ch.beekeeper.sdk.ui.customviews.MaterialInputView;
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView;
import ch.beekeeper.sdk.ui.customviews.MediumCardView;
import ch.beekeeper.sdk.ui.customviews.MediumView;
import ch.beekeeper.sdk.ui.customviews.MessageBarView;
import ch.beekeeper.sdk.ui.customviews.MessageBubbleView;
import ch.beekeeper.sdk.ui.customviews.PostView;
import ch.beekeeper.sdk.ui.customviews.ProfileFieldView;
import ch.beekeeper.sdk.ui.customviews.SwitchIconButton;
import ch.beekeeper.sdk.ui.customviews.ThemedButton;
import ch.beekeeper.sdk.ui.customviews.ThemedCircularProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton;
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner;
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar;
import ch.beekeeper.sdk.ui.customviews.ThemedSwitch;
import ch.beekeeper.sdk.ui.customviews.ThemedTabView;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView;
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAudioPlayerFactory;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker;
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer;
import ch.beekeeper.sdk.ui.urls.StreamUrl;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler;
import ch.beekeeper.sdk.ui.utils.DataLoader;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.LinkHandler;
import ch.beekeeper.sdk.ui.utils.OnboardingManager;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the UI layer; it exposes UI bindings and re-exports the bindings of
 * CoreComponent. Getters that read a Provider field go through that field, so they return whatever
 * the provider yields: one shared instance if the binding is scoped, a new one otherwise. Getters
 * that call new or a static factory build a fresh object on every call, so callers must not expect
 * identity between two calls.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Parent component that every core binding is delegated to. Each delegating getter calls through
   * to it on every request instead of caching, so the core component decides the lifetime of what
   * it returns.
   */
  private final CoreComponent coreComponent;

  /**
   * Provider fields are assigned once during component setup and must be set before any getter or
   * inject method runs; a getter called while a field is still null throws a NullPointerException.
   */
  private Provider<AppStateHelper> appStateHelperProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ResourceUtils> provideResourceUtilsProvider;

  private Provider<DeviceUtils> provideDeviceUtilsProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<BeekeeperColors> beekeeperColorsProvider;

  private Provider<AppLockController> appLockControllerProvider;

  private Provider<HomeTabProvider> provideHomeTabProvider;

  private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  private Provider<ProfileServiceProvider> profileServiceProvider;

  private Provider<BeekeeperRouter> beekeeperRouterProvider;

  /**
   * Holds the view model factory provider; the factory depends on bindings created earlier in
   * setup, so this field must be assigned after the providers it reads.
   */
  private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

  @Override
  public Analytics analytics() {
    // checkNotNullFromComponent throws if the core component hands back null, so a missing core
    // binding fails at the point of use with a clear error. A null is never passed on to UI code.
    return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
  }

  @Override
  public APIManager apiManager() {
    return Preconditions.checkNotNullFromComponent(coreComponent.apiManager());
  }

  @Override
  public AppLifecycleObserver appLifecycleObserver() {
    return Preconditions.checkNotNullFromComponent(coreComponent.appLifecycleObserver());
  }

  @Override
  public AppLockController appLockController() {
    // Comes from a provider field, so repeated calls share the instance only if the binding is
    // scoped.
    return appLockControllerProvider.get();
  }

  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
  }

  @Override
  public AppStateHelper appStateHelper() {
    return appStateHelperProvider.get();
  }

  @Override
  public ArtifactRepository artifactRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.artifactRepository());
  }

  @Override
  public AudioRecorderFactory audioRecorderFactory() {
    // No dependencies and no provider field, so every call builds a new factory; callers that need
    // one shared factory must keep the reference themselves.
    return new AudioRecorderFactory();
  }

  @Override
  public AudioPlayer audioPlayer() {
    // Goes through the module's static factory method on each call instead of a cached provider,
    // so each call may produce a separate player bound to the application context from the core
    // component.
    return UIModule_ProvideAudioPlayerFactory.provideAudioPlayer(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  @Override
  public AuthenticationErrorManager authenticationErrorManager() {
    return Preconditions.checkNotNullFromComponent(coreComponent.authenticationErrorManager());
  }

  @Override
  public BeekeeperClient beekeeperClient() {
    return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient());
  }

  @Override
  public BeekeeperColors beekeeperColors() {
    return beekeeperColorsProvider.get();
  }

  @Override
  public BeekeeperConfig beekeeperConfig() {
    return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig());
  }

  @Override
  public BeekeeperCredentials beekeeperCredentials() {
    return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials());
  }

  @Override
  public BeekeeperRouter beekeeperRouter() {
    return beekeeperRouterProvider.get();
  }

  @Override
  public CacheFileManager cacheFileManager() {
    return Preconditions.checkNotNullFromComponent(coreComponent.cacheFileManager());
  }

  @Override
  public Clock clock() {
    return Preconditions.checkNotNullFromComponent(coreComponent.clock());
  }

  @Override
  public ConfigDAO configDAO() {
    return Preconditions.checkNotNullFromComponent(coreComponent.configDAO());
  }

  @Override
  public ConfigRepository configRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.configRepository());
  }

  @Override
  public ConnectivityService connectivityService() {
    return Preconditions.checkNotNullFromComponent(coreComponent.connectivityService());
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNullFromComponent(coreComponent.context());
  }

  @Override
  public DeviceUtils deviceUtils() {
    return provideDeviceUtilsProvider.get();
  }

  @Override
  public ErrorHandler errorHandler() {
    return errorHandlerProvider.get();
  }

  @Override
  public FeatureFlags featureFlags() {
    return Preconditions.checkNotNullFromComponent(coreComponent.featureFlags());
  }

  @Override
  public FileDAO fileDAO() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileDAO());
  }

  @Override
  public FileDownloadUtils fileDownloadUtils() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils());
  }

  @Override
  public FileRepository fileRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileRepository());
  }

  @Override
  public FileUtils fileUtils() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileUtils());
  }

  @Override
  public FileUploadUseCase fileUploadUseCase() {
    // Assembled on every call from core bindings plus starter(); the four arguments must keep the
    // constructor's order (context, file repository, starter, scheduler provider). A null from the
    // core component throws here before the use case exists.
    return new FileUploadUseCase(Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.fileRepository()), starter(), Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
  }

  @Override
  public HomeTabProvider homeTabProvider() {
    return provideHomeTabProvider.get();
  }

  @Override
  public ObserveFileDownloadsUseCase observeFileDownloadsUseCase() {
    // New instance per call that wraps the shared core file repository, so two use cases observe
    // the same underlying download state.
    return new ObserveFileDownloadsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.fileRepository()));
  }

  @Override
  public PendoWrapper pendoWrapper() {
    return Preconditions.checkNotNullFromComponent(coreComponent.pendoWrapper());
  }

  @Override
  public PermissionChecker permissionChecker() {
    // New checker per call, built on the core context; creating one is cheap, but a checker is not
    // shared between callers.
    return new PermissionChecker(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  @Override
  public ProfileRepository profileRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.profileRepository());
  }

  @Override
  public ProfileServiceProvider profileServiceProvider() {
    return Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider());
  }

  @Override
  public PushNotificationHandler pushNotificationHandler() {
    return pushNotificationHandlerProvider.get();
  }

  @Override
  public ResourceUtils resourceUtils() {
    return provideResourceUtilsProvider.get();
  }

  @Override
  public SchedulerProvider schedulerProvider() {
    // Read from the core component, not from the local schedulerProvider field, so both paths must
    // point at the same binding to keep threading consistent.
    return Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider());
  }

  @Override
  public UserPreferences userPreferences() {
    return Preconditions.checkNotNullFromComponent(coreComponent.userPreferences());
  }

  @Override
  public UIViewModelProviderFactory uiViewModelProviderFactory() {
    return uIViewModelProviderFactoryProvider.get();
  }

  @Override
  public WorkUtil workUtil() {
    return Preconditions.checkNotNullFromComponent(coreComponent.workUtil());
  }

  @Override
  public void inject(AccountManagerHelper accountManagerHelper) {
    injectAccountManagerHelper(accountManagerHelper);
  }

  @Override
  public void inject(AppLockStorageImpl appLockStorageImpl) {
    injectAppLockStorageImpl(appLockStorageImpl);
  }

  @Override
  public void inject(AppUpgradeHandler appUpgradeHandler) {
    injectAppUpgradeHandler(appUpgradeHandler);
  }

  @Override
  public void inject(FileAttachmentView fileAttachmentView) {
    injectFileAttachmentView(fileAttachmentView);
  }

  @Override
  public void inject(AuthController authController) {
    injectAuthController(authController);
  }

  @Override
  public void inject(AuthenticationManager authenticationManager) {
    injectAuthenticationManager(authenticationManager);
  }

  @Override
  public void inject(AvatarView avatarView) {
    injectAvatarView(avatarView);
  }

  @Override
  public void inject(AvatarToolbar avatarToolbar) {
    injectAvatarToolbar(avatarToolbar);
  }

  @Override
  public void inject(BaseController baseController) {
    injectBaseController(baseController);
  }

  @Override
  public void inject(ConversationController conversationController) {
    injectConversationController(conversationController);
  }

  @Override
  public void inject(CommentController commentController) {
    injectCommentController(commentController);
  }

  @Override
  public void inject(PostController postController) {
    injectPostController(postController);
  }

  @Override
  public void inject(BaseMentionEditText baseMentionEditText) {
    injectBaseMentionEditText(baseMentionEditText);
  }

  @Override
  public void inject(BottomNavigationTab bottomNavigationTab) {
    injectBottomNavigationTab(bottomNavigationTab);
  }

  @Override
  public void inject(CircularButton circularButton) {
    injectCircularButton(circularButton);
  }

  @Override
  public void inject(CommentAdapter commentAdapter) {
    injectCommentAdapter(commentAdapter);
  }

  @Override
  public void inject(ConfigController configController) {
    injectConfigController(configController);
  }

  @Override
  public void inject(ConversationAdapter conversationAdapter) {
    injectConversationAdapter(conversationAdapter);
  }

  @Override
  public void inject(ConversationProgressView conversationProgressView) {
    injectConversationProgressView(conversationProgressView);
  }

  @Override
  public void inject(DataLoader dataLoader) {
    injectDataLoader(dataLoader);
  }

  @Override
  public void inject(DotView dotView) {
    injectDotView(dotView);
  }

  /**
   * This overload takes the UI package's FileDownloadUtils, a different type from the core
   * FileDownloadUtils that fileDownloadUtils() returns; the fully qualified name avoids a clash
   * with the import.
   */
  @Override
  public void inject(ch.beekeeper.sdk.ui.utils.FileDownloadUtils fileDownloadUtils) {
    injectFileDownloadUtils(fileDownloadUtils);
  }

  @Override
  public void inject(FileUploadManager fileUploadManager) {
    injectFileUploadManager(fileUploadManager);
  }

  @Override
  public void inject(FileView fileView) {
    injectFileView(fileView);
  }

  @Override
  public void inject(GlideImageView glideImageView) {
    injectGlideImageView(glideImageView);
  }

  @Override
  public void inject(IconButton iconButton) {
    injectIconButton(iconButton);
  }

  @Override
  public void inject(Illustration illustration) {
    injectIllustration(illustration);
  }

  @Override
  public void inject(InputOptionsButton inputOptionsButton) {
    injectInputOptionsButton(inputOptionsButton);
  }

  @Override
  public void inject(InputOptionsSelectAdapter inputOptionsSelectAdapter) {
    injectInputOptionsSelectAdapter(inputOptionsSelectAdapter);
  }

  @Override
  public void inject(KeypadButtonView keypadButtonView) {
    injectKeypadButtonView(keypadButtonView);
  }

  @Override
  public void inject(LabelSuggestionAdapter labelSuggestionAdapter) {
    injectLabelSuggestionAdapter(labelSuggestionAdapter);
  }

  @Override
  public void inject(LinkHandler linkHandler) {
    injectLinkHandler(linkHandler);
  }

  @Override
  public void inject(LinkView linkView) {
    injectLinkView(linkView);
  }

  @Override
  public void inject(LoadingButton loadingButton) {
    injectLoadingButton(loadingButton);
  }

  @Override
  public void inject(LogoutManager logoutManager) {
    injectLogoutManager(logoutManager);
  }

  @Override
  public void inject(MaterialInputView materialInputView) {
    injectMaterialInputView(materialInputView);
  }

  @Override
  public void inject(MaterialTextInputView materialTextInputView) {
    injectMaterialTextInputView(materialTextInputView);
  }

  @Override
  public void inject(MediumCardView mediumCardView) {
    injectMediumCardView(mediumCardView);
  }

  @Override
  public void inject(MediumView mediumView) {
    injectMediumView(mediumView);
  }

  @Override
  public void inject(MessageBarView messageBarView) {
    injectMessageBarView(messageBarView);
  }

  @Override
  public void inject(MessageBubbleView messageBubbleView) {
    injectMessageBubbleView(messageBubbleView);
  }

  @Override
  public void inject(MessageController messageController) {
    injectMessageController(messageController);
  }

  @Override
  public void inject(MessageInfoAdapter messageInfoAdapter) {
    injectMessageInfoAdapter(messageInfoAdapter);
  }

  /**
   * Workers are created by WorkManager rather than by Dagger, so the worker calls this to get its
   * dependencies before it does any work.
   */
  @Override
  public void inject(UpdatePublisherWorker updatePublisherWorker) {
    injectUpdatePublisherWorker(updatePublisherWorker);
  }

  @Override
  public void inject(MessagesAdapter messagesAdapter) {
    injectMessagesAdapter(messagesAdapter);
  }

  @Override
  public void inject(NavigationExtensionView navigationExtensionView) {
    injectNavigationExtensionView(navigationExtensionView);
  }

  @Override
  public void inject(OnboardingManager onboardingManager) {
    injectOnboardingManager(onboardingManager);
  }

  @Override
  public void inject(OnboardingUtils onboardingUtils) {
    injectOnboardingUtils(onboardingUtils);
  }

  @Override
  public void inject(PostActionListDialog postActionListDialog) {
    injectPostActionListDialog(postActionListDialog);
  }

  @Override
  public void inject(PostAdapter postAdapter) {
    injectPostAdapter(postAdapter);
  }

  @Override
  public void inject(PostView postView) {
    injectPostView(postView);
  }

  @Override
  public void inject(ProfileAdapter profileAdapter) {
    injectProfileAdapter(profileAdapter);
  }

  @Override
  public void inject(ProfileController profileController) {
    injectProfileController(profileController);
  }

  @Override
  public void inject(ProfileFieldView profileFieldView) {
    injectProfileFieldView(profileFieldView);
  }

  @Override
  public void inject(PushNotificationAvailabilityChecker pushNotificationAvailabilityChecker) {
    injectPushNotificationAvailabilityChecker(pushNotificationAvailabilityChecker);
  }

  @Override
  public void inject(PushNotificationPayloadHandler pushNotificationPayloadHandler) {
    injectPushNotificationPayloadHandler(pushNotificationPayloadHandler);
  }

  @Override
  public void inject(PushNotificationStorage pushNotificationStorage) {
    injectPushNotificationStorage(pushNotificationStorage);
  }

  @Override
  public void inject(RoutingInitializer routingInitializer) {
    injectRoutingInitializer(routingInitializer);
  }

  @Override
  public void inject(StreamController streamController) {
    injectStreamController(streamController);
  }

  @Override
  public void inject(StreamSelectionAdapter streamSelectionAdapter) {
    injectStreamSelectionAdapter(streamSelectionAdapter);
  }

  @Override
  public void inject(StreamUrl streamUrl) {
    injectStreamUrl(streamUrl);
  }

  @Override
  public void inject(SwitchIconButton switchIconButton) {
    injectSwitchIconButton(switchIconButton);
  }

  @Override
  public void inject(TabRegistrator tabRegistrator) {
    injectTabRegistrator(tabRegistrator);
  }

  @Override
  public void inject(ThemedButton themedButton) {
    injectThemedButton(themedButton);
  }

  @Override
  public void inject(ThemedCircularProgressBar themedCircularProgressBar) {
    injectThemedCircularProgressBar(themedCircularProgressBar);
  }

  @Override
  public void inject(ThemedFloatingActionButton themedFloatingActionButton) {
    injectThemedFloatingActionButton(themedFloatingActionButton);
  }

  @Override
  public void inject(ThemedProgressSpinner themedProgressSpinner) {
    injectThemedProgressSpinner(themedProgressSpinner);
  }

  @Override
  public void inject(ThemedSmoothProgressBar themedSmoothProgressBar) {
    injectThemedSmoothProgressBar(themedSmoothProgressBar);
  }

  @Override
  public void inject(ThemedSwitch themedSwitch) {
    injectThemedSwitch(themedSwitch);
  }

  @Override
  public void inject(ThemedTabView themedTabView) {
    injectThemedTabView(themedTabView);
  }

  @Override
  public void inject(TruncatingTextView truncatingTextView) {
    injectTruncatingTextView(truncatingTextView);
  }

  @Override
  public void inject(UserController userController) {
    injectUserController(userController);
  }
}
