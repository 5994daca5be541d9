package ch.beekeeper.sdk.ui.dagger.components;
import androidx.lifecycle.ViewModelProvider;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.DraftsDatabase;
import ch.beekeeper.sdk.core.domains.streams.PromptRepository;
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.controllers.UserController_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.TypingNotificationsView;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.WebView;
import ch.beekeeper.sdk.ui.customviews.WebView_MembersInjector;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent;
import ch.beekeeper.sdk.ui.domains.more.MoreFragment;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker_MembersInjector;
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment;
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.CommentEditorFragment;
import ch.beekeeper.sdk.ui.fragments.CommentEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsArchiveFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsShareFragment;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment;
import ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment;
import ch.beekeeper.sdk.ui.fragments.GroupConversationCreateFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment;
import ch.beekeeper.sdk.ui.fragments.ImageFragment;
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment;
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment;
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment;
import ch.beekeeper.sdk.ui.fragments.RetiredConversationsFragment;
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment;
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment;
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment;
import ch.beekeeper.sdk.ui.fragments.UserDirectoryFragment;
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.UsersShareFragment;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService_MembersInjector;
import ch.beekeeper.sdk.ui.services.BackgroundRealmService_MembersInjector;
import ch.beekeeper.sdk.ui.services.FileDownloadService;
import ch.beekeeper.sdk.ui.services.FileDownloadService_MembersInjector;
import ch.beekeeper.sdk.ui.services.MessageSendingService;
import ch.beekeeper.sdk.ui.services.MessageSendingService_MembersInjector;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.PromptHandler;
import ch.beekeeper.sdk.ui.viewmodels.AttachmentViewModel;
import ch.beekeeper.sdk.ui.viewmodels.BaseViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ConversationViewModel;
import ch.beekeeper.sdk.ui.viewmodels.MessageInfoViewModel;
import ch.beekeeper.sdk.ui.viewmodels.MovePostStreamSelectorViewModel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the UI layer. It draws most bindings from CoreComponent and keeps a few of
 * its own providers. Instances are filled by field injection through the *_MembersInjector
 * helpers, not by constructors. Each inject method sets fields in a fixed order, base-class
 * members first and then the subclass's own, so a subclass can see the base fields set when its
 * own are injected.
 */
public final class DaggerUIComponent implements UIComponent {
  /**
   * Self-reference kept so nested subcomponent code can reach the root component by one uniform
   * field. It is always this instance.
   */
  private final DaggerUIComponent uIComponent = this;

  /**
   * Upstream component that supplies clients, preferences, connectivity and similar services.
   * Every value taken from it passes through checkNotNullFromComponent, so a null binding there
   * fails here at injection time, not later inside the UI.
   */
  private final CoreComponent coreComponent;

  /**
   * Provider rather than a plain value, so each get() follows whatever scoping the binding
   * declares. Whether it returns one shared instance is decided by its binding, not by this field.
   */
  private Provider<AppStateHelper> appStateHelperProvider;

  /**
   * Source of BeekeeperColors for every view and fragment that injects colors. All of them draw
   * from this single provider, so they follow the same binding.
   */
  private Provider<BeekeeperColors> beekeeperColorsProvider;

  /**
   * Only colors are injected here, so a TruncatingTextView needs nothing from CoreComponent and
   * cannot fail a null check from it.
   */
  private TruncatingTextView injectTruncatingTextView(TruncatingTextView instance) {
    TruncatingTextView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * BaseController members are injected before the UserController ones. The realm factory and
   * transaction handler are built by this component; client, API manager and connectivity come
   * from CoreComponent and each throws if that component hands back null.
   */
  private UserController injectUserController(UserController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    // Subclass-specific members follow the base ones. AppStateHelper comes from this component's
    // provider; preferences and profile service come from CoreComponent.
    UserController_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    UserController_MembersInjector.injectAppState(instance, appStateHelperProvider.get());
    UserController_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
    return instance;
  }

  /**
   * Same color-only injection as TruncatingTextView, kept as a separate method because each view
   * type has its own generated injector.
   */
  private VoiceRecordingPlayButton injectVoiceRecordingPlayButton(VoiceRecordingPlayButton instance) {
    VoiceRecordingPlayButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private VoiceRecordingView injectVoiceRecordingView(VoiceRecordingView instance) {
    VoiceRecordingView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  /**
   * WebView receives credentials and connectivity directly from CoreComponent. Either being null
   * throws here instead of leaving the view half set up.
   */
  private WebView injectWebView(WebView instance) {
    WebView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    WebView_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    return instance;
  }

  @Override
  public void inject(BaseMentionSuggestionAdapter baseMentionSuggestionAdapter) {
  }

  @Override
  public void inject(EditableLabelAdapter editableLabelAdapter) {
  }

  @Override
  public void inject(TypingNotificationsView typingNotificationsView) {
  }

  @Override
  public void inject(NotificationAdapter notificationAdapter) {
  }

  @Override
  public void inject(PromptHandler promptHandler) {
  }

  @Override
  public void inject(AttachmentViewModel attachmentViewModel) {
  }

  @Override
  public void inject(BaseViewModel baseViewModel) {
  }

  @Override
  public void inject(ConversationViewModel conversationViewModel) {
  }

  @Override
  public void inject(MessageInfoViewModel messageInfoViewModel) {
  }

  @Override
  public void inject(MovePostStreamSelectorViewModel movePostStreamSelectorViewModel) {
  }

  /**
   * Subcomponent for fragments. It has no bindings of its own beyond small factory methods and
   * reads everything else through the parent uIComponent reference.
   */
  private static final class UIFragmentSubcomponentImpl implements UIFragmentSubcomponent {
    /**
     * Self-reference kept for uniform access from generated code, like uIComponent in the outer
     * class.
     */
    private final UIFragmentSubcomponentImpl uIFragmentSubcomponentImpl = this;

    private final DaggerUIComponent uIComponent;

    /**
     * Private, so only the enclosing component can create it. The parent reference must be
     * non-null, because every injection method dereferences it.
     */
    private UIFragmentSubcomponentImpl(DaggerUIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    /**
     * Each public inject forwards to a private injectX that returns the same instance. The return
     * value is ignored here.
     */
    @Override
    public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
    }

    @Override
    public void inject(ConversationsArchiveFragment conversationsArchiveFragment) {
      injectConversationsArchiveFragment(conversationsArchiveFragment);
    }

    @Override
    public void inject(ConversationsInboxFragment conversationsInboxFragment) {
      injectConversationsInboxFragment(conversationsInboxFragment);
    }

    @Override
    public void inject(ConversationsShareFragment conversationsShareFragment) {
      injectConversationsShareFragment(conversationsShareFragment);
    }

    @Override
    public void inject(CommentEditorFragment commentEditorFragment) {
      injectCommentEditorFragment(commentEditorFragment);
    }

    @Override
    public void inject(ComposerMediumFragment composerMediumFragment) {
      injectComposerMediumFragment(composerMediumFragment);
    }

    @Override
    public void inject(ConnectivityFragment connectivityFragment) {
      injectConnectivityFragment(connectivityFragment);
    }

    @Override
    public void inject(ConversationCreateFragment conversationCreateFragment) {
      injectConversationCreateFragment(conversationCreateFragment);
    }

    @Override
    public void inject(FileConfirmationFragment fileConfirmationFragment) {
      injectFileConfirmationFragment(fileConfirmationFragment);
    }

    @Override
    public void inject(GroupConversationAddUserFragment groupConversationAddUserFragment) {
      injectGroupConversationAddUserFragment(groupConversationAddUserFragment);
    }

    @Override
    public void inject(GroupConversationCreateFragment groupConversationCreateFragment) {
      injectGroupConversationCreateFragment(groupConversationCreateFragment);
    }

    @Override
    public void inject(ImageFragment imageFragment) {
      injectImageFragment(imageFragment);
    }

    @Override
    public void inject(InternalBrowserFragment internalBrowserFragment) {
      injectInternalBrowserFragment(internalBrowserFragment);
    }

    @Override
    public void inject(InviteUserFragment inviteUserFragment) {
      injectInviteUserFragment(inviteUserFragment);
    }

    @Override
    public void inject(InviteUserSuccessFragment inviteUserSuccessFragment) {
      injectInviteUserSuccessFragment(inviteUserSuccessFragment);
    }

    @Override
    public void inject(LoadingContentFragment loadingContentFragment) {
      injectLoadingContentFragment(loadingContentFragment);
    }

    @Override
    public void inject(MessageInfoFragment messageInfoFragment) {
      injectMessageInfoFragment(messageInfoFragment);
    }

    @Override
    public void inject(MovePostStreamSelectorFragment movePostStreamSelectorFragment) {
      injectMovePostStreamSelectorFragment(movePostStreamSelectorFragment);
    }

    @Override
    public void inject(OnboardingStartFragment onboardingStartFragment) {
      injectOnboardingStartFragment(onboardingStartFragment);
    }

    @Override
    public void inject(QrOnboardingFragment qrOnboardingFragment) {
      injectQrOnboardingFragment(qrOnboardingFragment);
    }

    @Override
    public void inject(RetiredConversationsFragment retiredConversationsFragment) {
      injectRetiredConversationsFragment(retiredConversationsFragment);
    }

    @Override
    public void inject(StreamCommentLikesFragment streamCommentLikesFragment) {
      injectStreamCommentLikesFragment(streamCommentLikesFragment);
    }

    @Override
    public void inject(StreamFragment streamFragment) {
      injectStreamFragment(streamFragment);
    }

    @Override
    public void inject(StreamPostEditorFragment streamPostEditorFragment) {
      injectStreamPostEditorFragment(streamPostEditorFragment);
    }

    @Override
    public void inject(StreamPostLikesFragment streamPostLikesFragment) {
      injectStreamPostLikesFragment(streamPostLikesFragment);
    }

    @Override
    public void inject(StreamSelectorFragment streamSelectorFragment) {
      injectStreamSelectorFragment(streamSelectorFragment);
    }

    @Override
    public void inject(StreamsTabFragment streamsTabFragment) {
      injectStreamsTabFragment(streamsTabFragment);
    }

    @Override
    public void inject(StreamWrapperFragment streamWrapperFragment) {
      injectStreamWrapperFragment(streamWrapperFragment);
    }

    @Override
    public void inject(UserDirectoryFragment userDirectoryFragment) {
      injectUserDirectoryFragment(userDirectoryFragment);
    }

    @Override
    public void inject(UserSelectorFragment userSelectorFragment) {
      injectUserSelectorFragment(userSelectorFragment);
    }

    @Override
    public void inject(UsersShareFragment usersShareFragment) {
      injectUsersShareFragment(usersShareFragment);
    }

    @Override
    public void inject(UrlPromptFragment urlPromptFragment) {
      injectUrlPromptFragment(urlPromptFragment);
    }

    @Override
    public void inject(MoreFragment moreFragment) {
      injectMoreFragment(moreFragment);
    }

    @Override
    public void inject(NotificationsFragment notificationsFragment) {
      injectNotificationsFragment(notificationsFragment);
    }

    @Override
    public void inject(StreamDetailsFragment streamDetailsFragment) {
      injectStreamDetailsFragment(streamDetailsFragment);
    }

    @Override
    public void inject(HomeScreenFragment homeScreenFragment) {
      injectHomeScreenFragment(homeScreenFragment);
    }

    /**
     * BaseFragment members are set in the same six-step order as every other BaseFragment
     * subclass. The two casts narrow the provider results to their declared types, which a
     * mismatched binding would turn into a ClassCastException. The profile service is added last
     * as this fragment's own member.
     */
    private CommentEditorFragment injectCommentEditorFragment(CommentEditorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      CommentEditorFragment_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.profileServiceProvider()));
      return instance;
    }

    /**
     * Only the BaseFragment members are set, so this fragment declares no injected fields of its
     * own.
     */
    private ComposerMediumFragment injectComposerMediumFragment(ComposerMediumFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Not injected through BaseFragment_MembersInjector, so it gets no colors, preferences, error
     * handler or view-model factory. It only gets network and the app lifecycle observer.
     */
    private ConnectivityFragment injectConnectivityFragment(ConnectivityFragment instance) {
      ConnectivityFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      ConnectivityFragment_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.appLifecycleObserver()));
      return instance;
    }

    /**
     * Base members first, then chat analytics from CoreComponent's legacyChatAnalytics binding.
     */
    private ConversationCreateFragment injectConversationCreateFragment(ConversationCreateFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      ConversationCreateFragment_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return instance;
    }

    /**
     * A new DraftsDatabase is built on every call, so callers share no instance through this
     * method. Both constructor arguments come from the parent component.
     */
    private DraftsDatabase draftsDatabase() {
      return new DraftsDatabase(uIComponent.realmFactory(), uIComponent.realmTransactionHandler());
    }

    /**
     * Unscoped factory. Each call wraps the prompt service in a new PromptRepository, and it
     * throws if CoreComponent's prompt service is null.
     */
    private PromptRepository promptRepository() {
      return new PromptRepository(Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.promptServiceProvider()));
    }

    /**
     * Each call creates its own PromptRepository through promptRepository(), so two use cases
     * never share a repository instance.
     */
    private AddPromptEventUseCase addPromptEventUseCase() {
      return new AddPromptEventUseCase(promptRepository());
    }
  }

  /**
   * Subcomponent for services and workers. Like the fragment subcomponent, it takes its bindings
   * from the parent uIComponent.
   */
  private static final class UIServiceSubcomponentImpl implements UIServiceSubcomponent {
    private final UIServiceSubcomponentImpl uIServiceSubcomponentImpl = this;

    private final DaggerUIComponent uIComponent;

    private UIServiceSubcomponentImpl(DaggerUIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public void inject(FileDownloadService fileDownloadService) {
      injectFileDownloadService(fileDownloadService);
    }

    @Override
    public void inject(FileUploadService fileUploadService) {
      injectFileUploadService(fileUploadService);
    }

    @Override
    public void inject(MessageSendingService messageSendingService) {
      injectMessageSendingService(messageSendingService);
    }

    @Override
    public void inject(NavigationExtensionSyncWorker navigationExtensionSyncWorker) {
      injectNavigationExtensionSyncWorker(navigationExtensionSyncWorker);
    }

    @Override
    public void inject(PushNotificationService pushNotificationService) {
      injectPushNotificationService(pushNotificationService);
    }

    /**
     * FileDownloadService uses its own injector for the realm factory and network, unlike the
     * upload and sending services, which inject these through
     * BackgroundRealmService_MembersInjector.
     */
    private FileDownloadService injectFileDownloadService(FileDownloadService instance) {
      FileDownloadService_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      FileDownloadService_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      return instance;
    }

    /**
     * Only the BackgroundRealmService base members are injected, so FileUploadService adds no
     * injected fields of its own.
     */
    private FileUploadService injectFileUploadService(FileUploadService instance) {
      BackgroundRealmService_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BackgroundRealmService_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      return instance;
    }

    /**
     * Base BackgroundRealmService members come first, then credentials and client. All values
     * except the realm factory come from CoreComponent and are null-checked.
     */
    private MessageSendingService injectMessageSendingService(MessageSendingService instance) {
      BackgroundRealmService_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BackgroundRealmService_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      MessageSendingService_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      MessageSendingService_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperClient()));
      return instance;
    }

    /**
     * Both use cases are obtained from the parent component at injection time, so the worker gets
     * whatever instances those methods return for that call.
     */
    private NavigationExtensionSyncWorker injectNavigationExtensionSyncWorker(
        NavigationExtensionSyncWorker instance) {
      NavigationExtensionSyncWorker_MembersInjector.injectUpdateNavigationExtensionsIfNeededUseCase(instance, uIComponent.updateNavigationExtensionsIfNeededUseCase());
      NavigationExtensionSyncWorker_MembersInjector.injectFetchNavigationExtensionsUseCase(instance, uIComponent.fetchNavigationExtensionsUseCase());
      return instance;
    }

    /**
     * PushNotificationsAnalytics is constructed directly, so each injected service gets its own
     * instance rather than one from a provider. The clock is injected so the service reads time
     * through the CoreComponent binding.
     */
    private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
      PushNotificationService_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      PushNotificationService_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperClient()));
      PushNotificationService_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      PushNotificationService_MembersInjector.injectPushNotificationsAnalytics(instance, new PushNotificationsAnalytics());
      PushNotificationService_MembersInjector.injectClock(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.clock()));
      return instance;
    }
  }
}
