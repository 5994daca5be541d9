package ch.beekeeper.sdk.ui.dagger.components;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter;
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter;
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper;
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager;
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager_MembersInjector;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.AuthController;
import ch.beekeeper.sdk.ui.controllers.AuthController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.BaseController;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.CommentController;
import ch.beekeeper.sdk.ui.controllers.CommentController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.controllers.ConfigController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ConversationController;
import ch.beekeeper.sdk.ui.controllers.ConversationController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.PostController;
import ch.beekeeper.sdk.ui.controllers.PostController_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar;
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.AvatarView;
import ch.beekeeper.sdk.ui.customviews.AvatarView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText;
import ch.beekeeper.sdk.ui.customviews.BaseMentionEditText_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab;
import ch.beekeeper.sdk.ui.customviews.BottomNavigationTab_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.CircularButton;
import ch.beekeeper.sdk.ui.customviews.CircularButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.ConversationProgressView;
import ch.beekeeper.sdk.ui.customviews.ConversationProgressView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView;
import ch.beekeeper.sdk.ui.customviews.FileAttachmentView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.FileView;
import ch.beekeeper.sdk.ui.customviews.FileView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.GlideImageView;
import ch.beekeeper.sdk.ui.customviews.GlideImageView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.IconButton;
import ch.beekeeper.sdk.ui.customviews.IconButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.Illustration;
import ch.beekeeper.sdk.ui.customviews.Illustration_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton;
import ch.beekeeper.sdk.ui.customviews.InputOptionsButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.LinkView;
import ch.beekeeper.sdk.ui.customviews.LinkView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.LoadingButton;
import ch.beekeeper.sdk.ui.customviews.LoadingButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView;
import ch.beekeeper.sdk.ui.customviews.WebView;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView_MembersInjector;
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager;
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager_MembersInjector;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.DataLoader;
import ch.beekeeper.sdk.ui.utils.DataLoader_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.LinkHandler;
import ch.beekeeper.sdk.ui.utils.LinkHandler_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the UI layer. Every dependency it hands out comes from the CoreComponent or
 * from the four providers below; it does not add any bindings of its own. Each injectX method
 * fills the member fields of an object that was created elsewhere and returns that same instance.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Parent component that supplies all core bindings. Every value read from it goes through
   * checkNotNullFromComponent, so a core binding that returns null fails at injection time instead
   * of later inside a view or controller.
   */
  private final CoreComponent coreComponent;

  /**
   * Self-reference passed to every subcomponent, so subcomponents resolve parent bindings through
   * this same instance and share its providers.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * The four providers are read with get() on each injection. Whether they return one shared
   * instance depends on how they are built; callers should not assume a fresh object per view.
   */
  private Provider<BeekeeperColors> beekeeperColorsProvider;

  private Provider<AppStateHelper> appStateHelperProvider;

  private Provider<BeekeeperRouter> beekeeperRouterProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Delegates to a private injector method of the same name; the other two inject overrides below
   * follow the same pattern.
   */
  @Override
  public void inject(VoiceRecordingPlayButton button) {
    injectVoiceRecordingPlayButton(button);
  }

  @Override
  public void inject(VoiceRecordingView view) {
    injectVoiceRecordingView(view);
  }

  @Override
  public void inject(WebView webView) {
    injectWebView(webView);
  }

  /**
   * Each call builds a new subcomponent, so state scoped to a subcomponent is not shared between
   * separate calls. The other three getters below behave the same way.
   */
  @Override
  public UIActivitySubcomponent getUiActivitySubcomponent() {
    return new UIActivitySubcomponentImpl(uIComponent);
  }

  @Override
  public UIBroadcastReceiverSubcomponent getUiBroadcastReceiverSubcomponent() {
    return new UIBroadcastReceiverSubcomponentImpl(uIComponent);
  }

  @Override
  public UIFragmentSubcomponent getUiFragmentSubcomponent() {
    return new UIFragmentSubcomponentImpl(uIComponent);
  }

  @Override
  public UIServiceSubcomponent getUiServiceSubcomponent() {
    return new UIServiceSubcomponentImpl(uIComponent);
  }

  /**
   * Injection order follows the injector calls. Each value is fetched from CoreComponent at call
   * time, so a null from core throws before the remaining fields are set, which leaves the
   * instance partly injected.
   */
  private AccountManagerHelper injectAccountManagerHelper(AccountManagerHelper instance) {
    AccountManagerHelper_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    AccountManagerHelper_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AccountManagerHelper_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
    AccountManagerHelper_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    return instance;
  }

  /**
   * Fills the app-lock storage with feature flags, credentials and app preferences. All three are
   * required non-null.
   */
  private AppLockStorageImpl injectAppLockStorageImpl(AppLockStorageImpl instance) {
    AppLockStorageImpl_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    AppLockStorageImpl_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AppLockStorageImpl_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    return instance;
  }

  /**
   * Takes userPreferences, not appPreferences. The two are separate core bindings and must not be
   * swapped.
   */
  private ch.beekeeper.sdk.ui.utils.AppUpgradeHandler injectAppUpgradeHandler(ch.beekeeper.sdk.ui.utils.AppUpgradeHandler instance) {
    AppUpgradeHandler_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    AppUpgradeHandler_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
    return instance;
  }

  private FileAttachmentView injectFileAttachmentView(FileAttachmentView instance) {
    FileAttachmentView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * The first five calls are the BaseController field set, and they are repeated verbatim for
   * every controller subclass. If a field is added to BaseController, every controller injector
   * here needs the matching call. The auth-specific fields are set after the base fields.
   */
  private AuthController injectAuthController(AuthController instance) {
    // realmFactory() and realmTransactionHandler() are called on every injection. Whether they
    // return shared instances is decided by those methods, not by this call site.
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    AuthController_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    AuthController_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  /**
   * Unlike the other auth types, this one also needs analytics and the app-state helper; the
   * helper comes from this component's provider rather than from core.
   */
  private AuthenticationManager injectAuthenticationManager(AuthenticationManager instance) {
    AuthenticationManager_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    AuthenticationManager_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    AuthenticationManager_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AuthenticationManager_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
    AuthenticationManager_MembersInjector.injectAppState(instance, appStateHelperProvider.get());
    return instance;
  }

  private AvatarView injectAvatarView(AvatarView instance) {
    AvatarView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AvatarView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private AvatarToolbar injectAvatarToolbar(AvatarToolbar instance) {
    AvatarToolbar_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  /**
   * Used for plain BaseController instances. Subclasses have their own injectors that set these
   * same five fields plus their extras.
   */
  private BaseController injectBaseController(BaseController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    return instance;
  }

  private ConversationController injectConversationController(
      ConversationController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    // Reads legacyChatAnalytics, which is a separate binding from the StreamsAnalytics used by the
    // comment and post controllers.
    ConversationController_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    return instance;
  }

  private CommentController injectCommentController(CommentController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    // A new StreamsAnalytics is constructed for each injection and is not taken from the core
    // component, so no analytics instance is shared between controllers. The same holds for
    // PostController and CommentAdapter.
    CommentController_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  private PostController injectPostController(PostController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    PostController_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  private BaseMentionEditText injectBaseMentionEditText(BaseMentionEditText instance) {
    BaseMentionEditText_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private BottomNavigationTab injectBottomNavigationTab(BottomNavigationTab instance) {
    BottomNavigationTab_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private CircularButton injectCircularButton(CircularButton instance) {
    CircularButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * The only adapter here that needs more than colors. The error handler comes from this
   * component's provider, while the feature flags come from core.
   */
  private CommentAdapter injectCommentAdapter(CommentAdapter instance) {
    CommentAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    CommentAdapter_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    CommentAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    CommentAdapter_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  /**
   * Same base fields as the other controllers, followed by preferences and the app-state helper
   * that is also used by AuthenticationManager.
   */
  private ConfigController injectConfigController(ConfigController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    ConfigController_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    ConfigController_MembersInjector.injectAppState(instance, appStateHelperProvider.get());
    return instance;
  }

  private ConversationAdapter injectConversationAdapter(ConversationAdapter instance) {
    ConversationAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private ConversationProgressView injectConversationProgressView(
      ConversationProgressView instance) {
    ConversationProgressView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * The connectivity service is injected under the name network. The same core binding is used as
   * BaseController's connectivityService.
   */
  private DataLoader injectDataLoader(DataLoader instance) {
    DataLoader_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    return instance;
  }

  private DotView injectDotView(DotView instance) {
    DotView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * The class is fully qualified here; an injected field named fileDownloadUtils on that same
   * class receives the core binding of the same name. Besides that core binding it needs a realm
   * factory, a transaction handler and the UI-side fileDownloadUIUtils() helper.
   */
  private ch.beekeeper.sdk.ui.utils.FileDownloadUtils injectFileDownloadUtils(ch.beekeeper.sdk.ui.utils.FileDownloadUtils instance) {
    FileDownloadUtils_MembersInjector.injectRealmFactory(instance, realmFactory());
    FileDownloadUtils_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    FileDownloadUtils_MembersInjector.injectFileDownloadUtils(instance, Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils()));
    FileDownloadUtils_MembersInjector.injectFileDownloadUIUtils(instance, fileDownloadUIUtils());
    FileDownloadUtils_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    return instance;
  }

  private FileUploadManager injectFileUploadManager(FileUploadManager instance) {
    FileUploadManager_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    return instance;
  }

  private FileView injectFileView(FileView instance) {
    FileView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  private GlideImageView injectGlideImageView(GlideImageView instance) {
    GlideImageView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  private IconButton injectIconButton(IconButton instance) {
    IconButton_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  private Illustration injectIllustration(Illustration instance) {
    Illustration_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private InputOptionsButton injectInputOptionsButton(InputOptionsButton instance) {
    InputOptionsButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private InputOptionsSelectAdapter injectInputOptionsSelectAdapter(
      InputOptionsSelectAdapter instance) {
    InputOptionsSelectAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private KeypadButtonView injectKeypadButtonView(KeypadButtonView instance) {
    KeypadButtonView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * The stream repository is taken straight from core; this adapter gets no colors.
   */
  private LabelSuggestionAdapter injectLabelSuggestionAdapter(LabelSuggestionAdapter instance) {
    LabelSuggestionAdapter_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.streamRepository()));
    return instance;
  }

  /**
   * The router comes from this component's provider, and the feature flags come from core.
   */
  private LinkHandler injectLinkHandler(LinkHandler instance) {
    LinkHandler_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
    LinkHandler_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  /**
   * Needs both colors and credentials, unlike most views, which need only one of the two.
   */
  private LinkView injectLinkView(LinkView instance) {
    LinkView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    LinkView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  private LoadingButton injectLoadingButton(LoadingButton instance) {
    LoadingButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }
}
