/*
 * Builds the UI layer's object graph on top of a CoreComponent and hands it out in two ways:
 * accessor methods return ready objects, and inject methods fill the fields of objects created
 * elsewhere (views, controllers, adapters, workers). Core-owned services are fetched from the core
 * component on every request and null-checked. UI-owned services such as colors, app lock, error
 * handling, routing, push handling and the view-model factories are built once per component and
 * then reused. The Builder must receive both an Application and a CoreComponent before build(),
 * and the constructor then wires every Provider field in dependency order. Activities, fragments,
 * services and broadcast receivers are injected through four nested subcomponents that hold only a
 * reference back to this component.
 */
package ch.beekeeper.sdk.ui.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.sdk.core.analytics.Analytics;
import ch.beekeeper.sdk.core.analytics.PendoWrapper;
import ch.beekeeper.sdk.core.analytics.domains.HomeScreenAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.MiscAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.NavigationAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics_Factory;
import ch.beekeeper.sdk.core.analytics.domains.ProfilesAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.QrScannerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamPickerAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics;
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics_Factory;
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.components.CoreComponent;
import ch.beekeeper.sdk.core.database.DraftsDatabase;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmFactory_Factory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler_Factory;
import ch.beekeeper.sdk.core.domains.artifacts.ArtifactRepository;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionRepository;
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider;
import ch.beekeeper.sdk.core.domains.status.StatusRepository;
import ch.beekeeper.sdk.core.domains.streams.PromptRepository;
import ch.beekeeper.sdk.core.domains.streams.StreamRepository;
import ch.beekeeper.sdk.core.domains.videos.VideoRepository;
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
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.AnnouncementActivity;
import ch.beekeeper.sdk.ui.activities.ArtifactActivity;
import ch.beekeeper.sdk.ui.activities.ArtifactActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.AttachmentActivity;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.CommentEditorActivity;
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity;
import ch.beekeeper.sdk.ui.activities.ConversationActivity;
import ch.beekeeper.sdk.ui.activities.ConversationCreateActivity;
import ch.beekeeper.sdk.ui.activities.ConversationShareActivity;
import ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity;
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationAddUserActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity;
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.HomeActivity;
import ch.beekeeper.sdk.ui.activities.HomeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ImagesActivity;
import ch.beekeeper.sdk.ui.activities.InformationActivity;
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity;
import ch.beekeeper.sdk.ui.activities.InviteUserActivity;
import ch.beekeeper.sdk.ui.activities.MessageInfoActivity;
import ch.beekeeper.sdk.ui.activities.MissingProfileActivity;
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity;
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity;
import ch.beekeeper.sdk.ui.activities.OnboardingVideoActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.PollEditorActivity;
import ch.beekeeper.sdk.ui.activities.ProfileActivity;
import ch.beekeeper.sdk.ui.activities.ProfileActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity;
import ch.beekeeper.sdk.ui.activities.ProfileEditorActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.QrOnboardingActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity;
import ch.beekeeper.sdk.ui.activities.QrReaderActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.SettingsActivity;
import ch.beekeeper.sdk.ui.activities.SettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamActivity;
import ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostActivity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity;
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity;
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity;
import ch.beekeeper.sdk.ui.activities.SupportActivity;
import ch.beekeeper.sdk.ui.activities.UserDirectoryActivity;
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity;
import ch.beekeeper.sdk.ui.adapters.BaseMentionSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter;
import ch.beekeeper.sdk.ui.adapters.CommentAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter;
import ch.beekeeper.sdk.ui.adapters.ConversationAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter;
import ch.beekeeper.sdk.ui.adapters.HomeTabProvider;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter;
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter_MembersInjector;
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
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter;
import ch.beekeeper.sdk.ui.addons.inputoptions.InputOptionsSelectAdapter_MembersInjector;
import ch.beekeeper.sdk.ui.analytics.PushNotificationsAnalytics;
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper;
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager;
import ch.beekeeper.sdk.ui.authentication.AuthenticationManager_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity;
import ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity_MembersInjector;
import ch.beekeeper.sdk.ui.authentication.LogoutManager;
import ch.beekeeper.sdk.ui.authentication.LogoutManager_Factory;
import ch.beekeeper.sdk.ui.authentication.LogoutManager_MembersInjector;
import ch.beekeeper.sdk.ui.config.BeekeeperColors;
import ch.beekeeper.sdk.ui.config.BeekeeperColors_Factory;
import ch.beekeeper.sdk.ui.controllers.AuthController;
import ch.beekeeper.sdk.ui.controllers.AuthController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.BaseController;
import ch.beekeeper.sdk.ui.controllers.BaseController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.CommentController;
import ch.beekeeper.sdk.ui.controllers.CommentController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ConfigController;
import ch.beekeeper.sdk.ui.controllers.ConfigController_Factory;
import ch.beekeeper.sdk.ui.controllers.ConfigController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ConversationController;
import ch.beekeeper.sdk.ui.controllers.ConversationController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.MessageController;
import ch.beekeeper.sdk.ui.controllers.MessageController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.PostController;
import ch.beekeeper.sdk.ui.controllers.PostController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.ProfileController;
import ch.beekeeper.sdk.ui.controllers.ProfileController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.StreamController;
import ch.beekeeper.sdk.ui.controllers.StreamController_MembersInjector;
import ch.beekeeper.sdk.ui.controllers.UserController;
import ch.beekeeper.sdk.ui.controllers.UserController_Factory;
import ch.beekeeper.sdk.ui.controllers.UserController_MembersInjector;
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
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView;
import ch.beekeeper.sdk.ui.customviews.TruncatingTextView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.TypingNotificationsView;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingPlayButton_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView;
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView_MembersInjector;
import ch.beekeeper.sdk.ui.customviews.WebView;
import ch.beekeeper.sdk.ui.customviews.WebView_MembersInjector;
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory;
import ch.beekeeper.sdk.ui.dagger.UIViewModelProviderFactory_Factory;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIActivitySubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIBroadcastReceiverSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIFragmentSubcomponent;
import ch.beekeeper.sdk.ui.dagger.components.subcomponents.UIServiceSubcomponent;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAppLockStorageFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideAudioPlayerFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceBiometricsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideDeviceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideHomeTabProviderFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvidePushNotificationPublisherFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideResourceUtilsFactory;
import ch.beekeeper.sdk.ui.dagger.modules.UIModule_ProvideViewModelProviderFactoryFactory;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog;
import ch.beekeeper.sdk.ui.dialogs.PostActionListDialog_MembersInjector;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileUploadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import ch.beekeeper.sdk.ui.domains.more.MoreFragment;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel;
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView;
import ch.beekeeper.sdk.ui.domains.more.views.NavigationExtensionView_MembersInjector;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker;
import ch.beekeeper.sdk.ui.domains.more.workers.NavigationExtensionSyncWorker_MembersInjector;
import ch.beekeeper.sdk.ui.domains.notifications.NotificationsFragment;
import ch.beekeeper.sdk.ui.domains.notifications.adapters.NotificationAdapter;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel;
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase;
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase;
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity;
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel;
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel_Factory;
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.RestoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase;
import ch.beekeeper.sdk.ui.domains.videos.usecases.StoreVideoPositionUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel;
import ch.beekeeper.sdk.ui.domains.videos.viewmodels.VideoViewModel_Factory;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.CommentEditorFragment;
import ch.beekeeper.sdk.ui.fragments.CommentEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment;
import ch.beekeeper.sdk.ui.fragments.ConnectivityFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationsArchiveFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment;
import ch.beekeeper.sdk.ui.fragments.ConversationsInboxFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ConversationsShareFragment;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment;
import ch.beekeeper.sdk.ui.fragments.FileConfirmationFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment;
import ch.beekeeper.sdk.ui.fragments.GroupConversationCreateFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment;
import ch.beekeeper.sdk.ui.fragments.HomeScreenFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.ImageFragment;
import ch.beekeeper.sdk.ui.fragments.ImageFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.InternalBrowserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment;
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment;
import ch.beekeeper.sdk.ui.fragments.LoadingContentFragment;
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment;
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.OnboardingStartFragment;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment;
import ch.beekeeper.sdk.ui.fragments.QrOnboardingFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.RetiredConversationsFragment;
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment;
import ch.beekeeper.sdk.ui.fragments.StreamFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.StreamWrapperFragment;
import ch.beekeeper.sdk.ui.fragments.StreamsTabFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment;
import ch.beekeeper.sdk.ui.fragments.UrlPromptFragment_MembersInjector;
import ch.beekeeper.sdk.ui.fragments.UserDirectoryFragment;
import ch.beekeeper.sdk.ui.fragments.UserSelectorFragment;
import ch.beekeeper.sdk.ui.fragments.UsersShareFragment;
import ch.beekeeper.sdk.ui.fragments.WebViewFragment_MembersInjector;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator;
import ch.beekeeper.sdk.ui.initialization.TabRegistrator_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.AppLockController;
import ch.beekeeper.sdk.ui.pincode.AppLockController_Factory;
import ch.beekeeper.sdk.ui.pincode.AppLockStorage;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl;
import ch.beekeeper.sdk.ui.pincode.AppLockStorageImpl_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.DeviceBiometrics;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ChangePinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.EnableBiometricsActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity;
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity_MembersInjector;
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
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView;
import ch.beekeeper.sdk.ui.pincode.ui.views.DotView_MembersInjector;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView;
import ch.beekeeper.sdk.ui.pincode.ui.views.KeypadButtonView_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationAvailabilityChecker_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler_Factory;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPayloadHandler_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage;
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationStorage_MembersInjector;
import ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker;
import ch.beekeeper.sdk.ui.pushnotifications.UpdatePublisherWorker_MembersInjector;
import ch.beekeeper.sdk.ui.services.BackgroundRealmService_MembersInjector;
import ch.beekeeper.sdk.ui.services.FileDownloadService;
import ch.beekeeper.sdk.ui.services.FileDownloadService_FileDownloadMonitor_MembersInjector;
import ch.beekeeper.sdk.ui.services.FileDownloadService_MembersInjector;
import ch.beekeeper.sdk.ui.services.MessageSendingService;
import ch.beekeeper.sdk.ui.services.MessageSendingService_MembersInjector;
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager;
import ch.beekeeper.sdk.ui.services.upload.FileUploadManager_MembersInjector;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService;
import ch.beekeeper.sdk.ui.services.upload.FileUploadService_Starter_Factory;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter;
import ch.beekeeper.sdk.ui.urls.BeekeeperRouter_Factory;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer;
import ch.beekeeper.sdk.ui.urls.RoutingInitializer_MembersInjector;
import ch.beekeeper.sdk.ui.urls.StreamUrl;
import ch.beekeeper.sdk.ui.urls.StreamUrl_MembersInjector;
import ch.beekeeper.sdk.ui.utils.AppStateHelper;
import ch.beekeeper.sdk.ui.utils.AppStateHelper_Factory;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler;
import ch.beekeeper.sdk.ui.utils.AppUpgradeHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.DataLoader;
import ch.beekeeper.sdk.ui.utils.DataLoader_MembersInjector;
import ch.beekeeper.sdk.ui.utils.ErrorHandler;
import ch.beekeeper.sdk.ui.utils.ErrorHandler_Factory;
import ch.beekeeper.sdk.ui.utils.FileDownloadUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager;
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager_Factory;
import ch.beekeeper.sdk.ui.utils.LinkHandler;
import ch.beekeeper.sdk.ui.utils.LinkHandler_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingManager;
import ch.beekeeper.sdk.ui.utils.OnboardingManager_MembersInjector;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils;
import ch.beekeeper.sdk.ui.utils.OnboardingUtils_MembersInjector;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.PromptHandler;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;
import ch.beekeeper.sdk.ui.viewmodels.AttachmentViewModel;
import ch.beekeeper.sdk.ui.viewmodels.BaseViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ConversationViewModel;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationCreateViewModel;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationCreateViewModel_Factory;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationDetailsViewModel;
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationDetailsViewModel_Factory;
import ch.beekeeper.sdk.ui.viewmodels.MessageInfoViewModel;
import ch.beekeeper.sdk.ui.viewmodels.MovePostStreamSelectorViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel;
import ch.beekeeper.sdk.ui.viewmodels.ProfileEditorViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes warnings come from filling the view-model map with raw Provider
 * casts. The map's values are typed Provider<ViewModel>, so each typed view-model provider is
 * passed through the raw type to fit that slot.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUIComponent implements UIComponent {
  // A reference to this same object, handed to each subcomponent built by the getUi*Subcomponent
  // methods. Those nested classes reach this component's providers, private helpers and core
  // component through it.
  private final DaggerUIComponent uIComponent = this;
  // Kept after construction because accessors, private helpers, injectors and every subcomponent
  // call its methods on each use. Nothing from it is cached in this class, so each request returns
  // whatever the core component returns at that moment, passed through a null check.
  private final CoreComponent coreComponent;

  // Bridge to core analytics. The AppLockController factory captures it, so it is assigned in
  // initialize just before that factory is created.
  private Provider<Analytics> analyticsProvider;

  // Unscoped: each get() builds a new RealmFactory from the core context. Only the
  // ConfigController and UserController factories use it. Injectors call realmFactory() instead,
  // which likewise returns a new object on every call.
  private Provider<RealmFactory> realmFactoryProvider;

  // Unscoped RealmTransactionHandler provider. Like the RealmFactory one, it is used only by the
  // two controller factories, and each get() returns a new handler.
  private Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  // Bridge to the core Context. It is created first in initialize because the biometrics, app lock
  // storage, colors, device utils, push publisher and handler, resource utils, badge manager,
  // controller and upload starter factories all capture it.
  private Provider<Context> contextProvider;

  // Returns the Application given to the builder on every get(). It is the first argument of each
  // view-model factory wired in initialize.
  private Provider<Application> applicationProvider;

  // Core credentials bridge. The AppStateHelper, router, push publisher and LogoutManager
  // factories read it.
  private Provider<BeekeeperCredentials> beekeeperCredentialsProvider;

  // Not wrapped in DoubleCheck, so each get() asks the UI module for another
  // PushNotificationPublisher built from context, credentials and the cached colors. The cached
  // PushNotificationHandler factory takes this provider as its second input.
  private Provider<PushNotificationPublisher> providePushNotificationPublisherProvider;

  // Unscoped. Its only consumer is the PinCodeViewModel factory, so each PinCodeViewModel receives
  // its own UserController.
  private Provider<UserController> userControllerProvider;

  // Core bridge whose only consumer is the ResetNotificationCountUseCase factory, which in turn
  // feeds NotificationsViewModel.
  private Provider<StatusRepository> statusRepositoryProvider;

  // Cached ViewModelProvider.Factory built over the view-model map. This is the instance put into
  // the viewModelFactory field of each fragment and activity that receives BaseFragment or
  // Activity members.
  private Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;

  // Cached UIViewModelProviderFactory over the same map, returned by uiViewModelProviderFactory().
  // It is a different object from the factory in provideViewModelProviderFactoryProvider, but both
  // resolve view models through the same twelve providers.
  private Provider<UIViewModelProviderFactory> uIViewModelProviderFactoryProvider;

  // Maps each of twelve view-model classes to the Provider that builds it. None of those
  // view-model providers is cached, so looking up a class and calling get() creates a new view
  // model every time. For example, two lookups of MoreViewModel.class followed by get() give two
  // distinct MoreViewModel objects.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  // Cached home-tab provider built from feature flags. HomeActivity and TabRegistrator therefore
  // receive the same instance, and homeTabProvider() returns it too.
  private Provider<HomeTabProvider> provideHomeTabProvider;

  // Core app-preferences bridge. Inside initialize, the LogoutManager factory is its only
  // consumer.
  private Provider<AppPreferences> appPreferencesProvider;

  // Core bridge shared by the FileUploadUseCase and GetMoreAdapterItemsUseCase factories.
  private Provider<SchedulerProvider> schedulerProvider;

  // Core client bridge, used by the ConfigController and UserController factories.
  private Provider<BeekeeperClient> beekeeperClientProvider;

  // Core config bridge. Only the LogoutManager factory reads it.
  private Provider<BeekeeperConfig> beekeeperConfigProvider;

  // Core bridge feeding the four navigation-extension use-case factories behind MoreViewModel: get
  // items, click, update-if-needed and fetch.
  private Provider<NavigationExtensionRepository> navigationExtensionRepositoryProvider;

  // Core connectivity bridge. The error handler, both controller factories, the three
  // update-if-needed use cases and VideoViewModel read it.
  private Provider<ConnectivityService> connectivityServiceProvider;

  // Unscoped provider consumed by MoreViewModel. The sync worker gets its instance from
  // updateNavigationExtensionsIfNeededUseCase() instead, which is built from the same two core
  // bindings.
  private Provider<UpdateNavigationExtensionsIfNeededUseCase>
      updateNavigationExtensionsIfNeededUseCaseProvider;

  // Unscoped. Each MoreViewModel gets a new fetch use case, while the sync worker uses
  // fetchNavigationExtensionsUseCase().
  private Provider<FetchNavigationExtensionsUseCase> fetchNavigationExtensionsUseCaseProvider;

  // Core APIManager bridge, used by the two controller factories.
  private Provider<APIManager> apiManagerProvider;

  // Cached for the life of this component. The same AppLockController goes to AppStateHelper,
  // LogoutManager, the five pin-code view models and each activity that receives BaseActivity
  // members, so any state it holds is shared by all of them.
  private Provider<AppLockController> appLockControllerProvider;

  // Cached. The ConfigController, UserController and LogoutManager factories share this one
  // helper, as do the AuthenticationManager, ConfigController, UserController, LogoutManager and
  // AuthenticatorActivity injectors.
  private Provider<AppStateHelper> appStateHelperProvider;

  // Cached colors object read by most views, adapters, fragments and activities, and by the
  // AppStateHelper and push publisher factories. initialize assigns it before either of those two
  // factories is created.
  private Provider<BeekeeperColors> beekeeperColorsProvider;

  // Cached router built from credentials. LinkHandler, RoutingInitializer and beekeeperRouter()
  // all get this same object.
  private Provider<BeekeeperRouter> beekeeperRouterProvider;

  // Unscoped. Each StreamDetailsViewModel gets its own subscription use case over the core stream
  // repository.
  private Provider<ChangeStreamSubscriptionUseCase> changeStreamSubscriptionUseCaseProvider;

  // Unscoped wrapper around the cached PushNotificationHandler. Every use case it creates
  // therefore acts on the same handler that activities and receivers hold.
  private Provider<ClearPushNotificationsUseCase> clearPushNotificationsUseCaseProvider;

  // Unscoped. It combines the navigation-extension repository with a NavigationExtensionsAnalytics
  // factory.
  private Provider<ClickNavigationExtensionUseCase> clickNavigationExtensionUseCaseProvider;

  // Unscoped: each get() builds a new ConfigController from eight providers. It feeds the
  // CreatePinCode, PinCodeSettings and PinCode view models. inject(ConfigController) is a separate
  // path that fills an existing controller's fields.
  private Provider<ConfigController> configControllerProvider;

  // Core bridge, read only by the GetMoreAdapterItemsUseCase factory.
  private Provider<ConfigRepository> configRepositoryProvider;

  // View-model map entry. Each get() builds a CreatePinCodeViewModel from the application, the
  // cached app lock controller, a new ConfigController and a PinCodeAnalytics factory.
  private Provider<CreatePinCodeViewModel> createPinCodeViewModelProvider;

  // View-model map entry needing only the application and the cached app lock controller.
  private Provider<EnableBiometricsViewModel> enableBiometricsViewModelProvider;

  // Cached. One ErrorHandler serves every activity, fragment, adapter and dialog injected here,
  // and also the ForgotPinCodeViewModel factory.
  private Provider<ErrorHandler> errorHandlerProvider;

  // Core feature-flag bridge. It is read by the AppStateHelper, home-tab, LogoutManager,
  // GetMoreAdapterItems and MoreViewModel factories.
  private Provider<FeatureFlags> featureFlagsProvider;

  // Unscoped fetch use case over the notification repository, built anew for each
  // NotificationsViewModel.
  private Provider<FetchNotificationsUseCase> fetchNotificationsUseCaseProvider;

  // Core file-repository bridge for the upload and observe-upload use-case factories.
  private Provider<FileRepository> fileRepositoryProvider;

  // Unscoped. The ProfileEditor, GroupConversationDetails and GroupConversationCreate view models
  // each get their own use case from it. The public fileUploadUseCase() does not use this provider
  // and builds one directly.
  private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  // View-model map entry. It combines the application, the cached app lock controller and error
  // handler, and a new LogoutManager per view model.
  private Provider<ForgotPinCodeViewModel> forgotPinCodeViewModelProvider;

  // Unscoped. It combines feature flags, the config and navigation-extension repositories, and
  // schedulers.
  private Provider<GetMoreAdapterItemsUseCase> getMoreAdapterItemsUseCaseProvider;

  // View-model map entry sharing the upload and observe-upload providers with the other two editor
  // view models.
  private Provider<GroupConversationCreateViewModel> groupConversationCreateViewModelProvider;

  // View-model map entry built from the application and the two upload use-case providers.
  private Provider<GroupConversationDetailsViewModel> groupConversationDetailsViewModelProvider;

  // Cached badge manager. LogoutManager and PushNotificationPayloadHandler receive the same
  // instance.
  private Provider<LauncherNotificationBadgeManager> launcherNotificationBadgeManagerProvider;

  // Unscoped. ForgotPinCodeViewModel is its only consumer, so each such view model gets a new
  // LogoutManager. inject(LogoutManager) fills an existing one with nearly the same dependencies.
  private Provider<LogoutManager> logoutManagerProvider;

  // Unscoped mark-all-read use case over the notification repository.
  private Provider<MarkAllNotificationsAsReadUseCase> markAllNotificationsAsReadUseCaseProvider;

  // View-model map entry with seven inputs: application, flags, four navigation-extension use
  // cases and user preferences.
  private Provider<MoreViewModel> moreViewModelProvider;

  // Core bridge shared by NotificationsViewModel and three of its use cases: fetch,
  // update-if-needed and mark-all-read.
  private Provider<NotificationRepository> notificationRepositoryProvider;

  // View-model map entry with eight inputs, listed where it is wired in initialize.
  private Provider<NotificationsViewModel> notificationsViewModelProvider;

  // Unscoped observe-upload use case. It is built anew for each of the three editor view models.
  private Provider<ObserveFileUploadUseCase> observeFileUploadUseCaseProvider;

  // Core bridge whose only consumer is the AppStateHelper factory.
  private Provider<PendoWrapper> pendoWrapperProvider;

  // View-model map entry from the application, the cached app lock controller and a new
  // ConfigController.
  private Provider<PinCodeSettingsViewModel> pinCodeSettingsViewModelProvider;

  // View-model map entry. On top of the PinCodeSettings inputs, it adds a new UserController per
  // view model.
  private Provider<PinCodeViewModel> pinCodeViewModelProvider;

  // View-model map entry from the application and the two upload use-case providers.
  private Provider<ProfileEditorViewModel> profileEditorViewModelProvider;

  // Core bridge for the profile service, read by the UserController factory.
  private Provider<ProfileServiceProvider> profileServiceProvider;

  // Cached app lock storage from the UI module, one of the two inputs that make the
  // AppLockController.
  private Provider<AppLockStorage> provideAppLockStorageProvider;

  // Cached biometrics helper from the UI module, the other AppLockController input besides
  // storage.
  private Provider<DeviceBiometrics> provideDeviceBiometricsProvider;

  // Cached device utils from the UI module. It has no consumer in initialize and is reached
  // through deviceUtils().
  private Provider<DeviceUtils> provideDeviceUtilsProvider;

  // Cached resource utils. Like device utils, it is only reached through its accessor.
  private Provider<ResourceUtils> provideResourceUtilsProvider;

  // Cached push handler. LogoutManager, the payload handler, the dismiss receiver, HomeActivity,
  // StreamPostActivity, two conversation fragments and ClearPushNotificationsUseCase all get this
  // one object.
  private Provider<PushNotificationHandler> pushNotificationHandlerProvider;

  // Unscoped use case over the status repository, built anew for each NotificationsViewModel.
  private Provider<ResetNotificationCountUseCase> resetNotificationCountUseCaseProvider;

  // Unscoped use case over the video repository, paired with the store-position use case in
  // VideoViewModel.
  private Provider<RestoreVideoPositionUseCase> restoreVideoPositionUseCaseProvider;

  // Unscoped FileUploadService.Starter provider from the context. Each FileUploadUseCase it feeds
  // gets its own starter.
  private Provider<FileUploadService.Starter> starterProvider;

  // Unscoped use case over the video repository, the write side of the restore and store pair.
  private Provider<StoreVideoPositionUseCase> storeVideoPositionUseCaseProvider;

  // View-model map entry built from the application, the stream repository and two stream use
  // cases.
  private Provider<StreamDetailsViewModel> streamDetailsViewModelProvider;

  // Core bridge shared by StreamDetailsViewModel and its subscription and update use cases.
  private Provider<StreamRepository> streamRepositoryProvider;

  // Unscoped use case from the notification repository and connectivity.
  private Provider<UpdateNotificationsIfNeededUseCase> updateNotificationsIfNeededUseCaseProvider;

  // Unscoped use case from the stream repository and connectivity.
  private Provider<UpdateStreamIfNeededUseCase> updateStreamIfNeededUseCaseProvider;

  // Core bridge. The colors factory needs it, so initialize assigns it just before that factory.
  private Provider<UserPreferences> userPreferencesProvider;

  // Core bridge feeding both video-position use cases.
  private Provider<VideoRepository> videoRepositoryProvider;

  // View-model map entry from the application, connectivity and the two video-position use cases.
  private Provider<VideoViewModel> videoViewModelProvider;

  // Only Builder.build() calls this. The core field is stored first, and initialize then wires
  // every provider from the same parameters. Once the constructor returns, all accessors,
  // injectors and subcomponents can be used.
  private DaggerUIComponent(CoreComponent coreComponentParam, Application applicationParam) {
    this.coreComponent = coreComponentParam;
    initialize(coreComponentParam, applicationParam);
  }

  // Each call returns a fresh Builder. Builders share nothing, and each build() yields a component
  // with its own cached singletons.
  public static UIComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new FileUploadService.Starter from the core context on every call, for the public
  // fileUploadUseCase() only. The activity subcomponent's starter() is a different method that
  // makes a NavigationExtensionSyncWorker.Starter.
  private FileUploadService.Starter starter() {
    return new FileUploadService.Starter(
        Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  // Makes a new RealmFactory from the core context on every call, so two injected objects never
  // share one. For example, injecting an AuthController and then a UserController yields two
  // separate RealmFactory instances.
  private RealmFactory realmFactory() {
    return new RealmFactory(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  // New RealmTransactionHandler per call. Controllers, the UI file-download utils, the payload
  // handler and each drafts database therefore get distinct handlers.
  private RealmTransactionHandler realmTransactionHandler() {
    return new RealmTransactionHandler(
        Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  // Used only when filling the UI-package FileDownloadUtils. It combines the core context with the
  // core FileDownloadUtils and returns a new helper per call.
  private FileDownloadUIUtils fileDownloadUIUtils() {
    return new FileDownloadUIUtils(
        Preconditions.checkNotNullFromComponent(coreComponent.context()),
        Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils()));
  }

  // New instance per call from the core context. MessageBarView is its only consumer.
  private VibrationUtils vibrationUtils() {
    return new VibrationUtils(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  // Reads beekeeperColorsProvider, so it relies on initialize having run, which the constructor
  // guarantees. Each call builds a new publisher, and UpdatePublisherWorker is its only consumer
  // here.
  private PushNotificationPublisher pushNotificationPublisher() {
    return UIModule_ProvidePushNotificationPublisherFactory.providePushNotificationPublisher(
        Preconditions.checkNotNullFromComponent(coreComponent.context()),
        Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()),
        beekeeperColorsProvider.get());
  }

  // Builds the use case directly from the core repository and connectivity service, the same
  // inputs the provider field uses. It serves injection into NavigationExtensionSyncWorker.
  private UpdateNavigationExtensionsIfNeededUseCase
      updateNavigationExtensionsIfNeededUseCase() {
    return new UpdateNavigationExtensionsIfNeededUseCase(
        Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository()),
        Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
  }

  // Direct construction from the core repository for the sync worker. Each worker injection gets a
  // new instance.
  private FetchNavigationExtensionsUseCase fetchNavigationExtensionsUseCase() {
    return new FetchNavigationExtensionsUseCase(
        Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository()));
  }

    // Wires the UI-layer providers on top of the core component's bindings.
    private void initialize(final CoreComponent coreComponentParam, final Application applicationParam) {
        // Order matters in this method. Each create call reads the provider fields it is given at
        // that moment, so a field must be assigned before the first factory that names it;
        // otherwise that factory holds null and fails on first use. The context bridge comes first
        // because most UI factories take it.
        this.contextProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_context(coreComponentParam);
        // DoubleCheck builds the biometrics object on the first get() and returns that same object
        // afterwards. It does this under a lock, so concurrent first calls still see one instance.
        this.provideDeviceBiometricsProvider = DoubleCheck.provider(UIModule_ProvideDeviceBiometricsFactory.create(contextProvider));
        // Cached storage. Together with biometrics, it must exist before the AppLockController
        // factory that follows.
        this.provideAppLockStorageProvider = DoubleCheck.provider(UIModule_ProvideAppLockStorageFactory.create(contextProvider));
        // The analytics bridge is created here, immediately before its first consumer.
        this.analyticsProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_analytics(coreComponentParam);
        // Cached AppLockController built from biometrics, storage, a PinCodeAnalytics factory and
        // analytics. Because it is cached, activities, AppStateHelper, LogoutManager and the
        // pin-code view models all get one controller.
        this.appLockControllerProvider = DoubleCheck.provider(AppLockController_Factory.create(provideDeviceBiometricsProvider, provideAppLockStorageProvider, PinCodeAnalytics_Factory.create(), analyticsProvider));
        // The feature-flag bridge is needed later by AppStateHelper, the home-tab provider and
        // several use cases.
        this.featureFlagsProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_featureFlags(coreComponentParam);
        this.userPreferencesProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_userPreferences(coreComponentParam);
        // Colors read user preferences, so the preferences bridge is assigned on the line before.
        // This cached instance is captured next by the AppStateHelper factory and later by the
        // push publisher.
        this.beekeeperColorsProvider = DoubleCheck.provider(BeekeeperColors_Factory.create(contextProvider, userPreferencesProvider));
        this.beekeeperCredentialsProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperCredentials(coreComponentParam);
        this.pendoWrapperProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_pendoWrapper(coreComponentParam);
        // AppStateHelper takes seven providers, all assigned above: preferences, flags, colors,
        // credentials, analytics, the app lock controller and the PendoWrapper bridge.
        this.appStateHelperProvider = DoubleCheck.provider(AppStateHelper_Factory.create(userPreferencesProvider, featureFlagsProvider, beekeeperColorsProvider, beekeeperCredentialsProvider, analyticsProvider, appLockControllerProvider, pendoWrapperProvider));
        // The cached router needs only credentials, which were bridged two lines earlier.
        this.beekeeperRouterProvider = DoubleCheck.provider(BeekeeperRouter_Factory.create(beekeeperCredentialsProvider));
        this.provideDeviceUtilsProvider = DoubleCheck.provider(UIModule_ProvideDeviceUtilsFactory.create(contextProvider));
        this.connectivityServiceProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_connectivityService(coreComponentParam);
        // The cached ErrorHandler depends only on connectivity, so the connectivity bridge is
        // created right before it.
        this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create(connectivityServiceProvider));
        // The cached home-tab provider depends only on feature flags.
        this.provideHomeTabProvider = DoubleCheck.provider(UIModule_ProvideHomeTabProviderFactory.create(featureFlagsProvider));
        // Unscoped, so every get() produces another publisher. It must follow the colors provider,
        // which it captures.
        this.providePushNotificationPublisherProvider = UIModule_ProvidePushNotificationPublisherFactory.create(contextProvider, beekeeperCredentialsProvider, beekeeperColorsProvider);
        // The push handler is cached and takes the publisher provider, so the publisher field has
        // to be assigned first.
        this.pushNotificationHandlerProvider = DoubleCheck.provider(PushNotificationHandler_Factory.create(contextProvider, providePushNotificationPublisherProvider));
        this.provideResourceUtilsProvider = DoubleCheck.provider(UIModule_ProvideResourceUtilsFactory.create(contextProvider));
        // InstanceFactory wraps the Application and returns it from every get(). It throws on
        // null, a case Builder.application already rejects.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // Unscoped RealmFactory for the controller factories. The client and API-manager bridges
        // and the transaction handler follow, since ConfigController needs all of them.
        this.realmFactoryProvider = RealmFactory_Factory.create(contextProvider);
        this.beekeeperClientProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperClient(coreComponentParam);
        this.apiManagerProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_apiManager(coreComponentParam);
        this.realmTransactionHandlerProvider = RealmTransactionHandler_Factory.create(contextProvider);
        // Each get() yields a new ConfigController. Its eight inputs include the cached
        // AppStateHelper, so every such controller shares that helper.
        this.configControllerProvider = ConfigController_Factory.create(contextProvider, realmFactoryProvider, beekeeperClientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, userPreferencesProvider, appStateHelperProvider);
        // First view-model provider. It needs the app lock controller and ConfigController
        // providers above, and each get() makes a new view model and, through the unscoped
        // ConfigController provider, a new controller.
        this.createPinCodeViewModelProvider = CreatePinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, configControllerProvider, PinCodeAnalytics_Factory.create());
        // Needs only the application and the cached app lock controller.
        this.enableBiometricsViewModelProvider = EnableBiometricsViewModel_Factory.create(applicationProvider, appLockControllerProvider);
        // Config and app-preference bridges are created here because LogoutManager, a few lines
        // below, is their first consumer.
        this.beekeeperConfigProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperConfig(coreComponentParam);
        this.appPreferencesProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_appPreferences(coreComponentParam);
        // The cached badge manager must precede LogoutManager, which captures it.
        this.launcherNotificationBadgeManagerProvider = DoubleCheck.provider(LauncherNotificationBadgeManager_Factory.create(contextProvider));
        // LogoutManager takes twelve inputs. The badge manager, push handler, AppStateHelper and
        // app lock controller it receives are the cached ones, while UserSessionAnalytics comes
        // from its own factory.
        this.logoutManagerProvider = LogoutManager_Factory.create(contextProvider, beekeeperCredentialsProvider, analyticsProvider, UserSessionAnalytics_Factory.create(), beekeeperConfigProvider, userPreferencesProvider, featureFlagsProvider, appPreferencesProvider, launcherNotificationBadgeManagerProvider, pushNotificationHandlerProvider, appStateHelperProvider, appLockControllerProvider);
        // Because logoutManagerProvider is unscoped, each ForgotPinCodeViewModel gets a new
        // LogoutManager.
        this.forgotPinCodeViewModelProvider = ForgotPinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, errorHandlerProvider, logoutManagerProvider);
        // Shares the ConfigController provider with CreatePinCodeViewModel, but each view model
        // still gets its own controller.
        this.pinCodeSettingsViewModelProvider = PinCodeSettingsViewModel_Factory.create(applicationProvider, appLockControllerProvider, configControllerProvider);
        // The profile-service bridge is created just before UserController, its first consumer.
        this.profileServiceProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_profileServiceProvider(coreComponentParam);
        // UserController takes the same eight inputs as ConfigController plus the profile service,
        // and a new one is made per get().
        this.userControllerProvider = UserController_Factory.create(contextProvider, realmFactoryProvider, beekeeperClientProvider, apiManagerProvider, connectivityServiceProvider, realmTransactionHandlerProvider, userPreferencesProvider, appStateHelperProvider, profileServiceProvider);
        // PinCodeViewModel needs both controller providers, so it comes after UserController.
        this.pinCodeViewModelProvider = PinCodeViewModel_Factory.create(applicationProvider, appLockControllerProvider, userControllerProvider, configControllerProvider);
        // The file-repository bridge is the first input of both upload-related use cases.
        this.fileRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_fileRepository(coreComponentParam);
        // The starter must be assigned before the upload use case that captures it.
        this.starterProvider = FileUploadService_Starter_Factory.create(contextProvider);
        this.schedulerProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_schedulerProvider(coreComponentParam);
        // FileUploadUseCase needs context, file repository, the upload starter and schedulers, all
        // assigned just above.
        this.fileUploadUseCaseProvider = FileUploadUseCase_Factory.create(contextProvider, fileRepositoryProvider, starterProvider, schedulerProvider);
        // The observe-upload use case depends only on the file repository.
        this.observeFileUploadUseCaseProvider = ObserveFileUploadUseCase_Factory.create(fileRepositoryProvider);
        // The three editor view models share the same upload and observe providers. Neither
        // provider is cached, so each view model gets its own use-case objects.
        this.profileEditorViewModelProvider = ProfileEditorViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
        this.groupConversationDetailsViewModelProvider = GroupConversationDetailsViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
        this.groupConversationCreateViewModelProvider = GroupConversationCreateViewModel_Factory.create(applicationProvider, fileUploadUseCaseProvider, observeFileUploadUseCaseProvider);
        // The config and navigation-extension repository bridges are created here for the
        // More-screen use cases.
        this.configRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_configRepository(coreComponentParam);
        this.navigationExtensionRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_navigationExtensionRepository(coreComponentParam);
        // GetMoreAdapterItemsUseCase combines flags, both repositories and schedulers.
        this.getMoreAdapterItemsUseCaseProvider = GetMoreAdapterItemsUseCase_Factory.create(featureFlagsProvider, configRepositoryProvider, navigationExtensionRepositoryProvider, schedulerProvider);
        // The click use case gets a NavigationExtensionsAnalytics factory rather than a shared
        // analytics object.
        this.clickNavigationExtensionUseCaseProvider = ClickNavigationExtensionUseCase_Factory.create(navigationExtensionRepositoryProvider, NavigationExtensionsAnalytics_Factory.create());
        this.updateNavigationExtensionsIfNeededUseCaseProvider = UpdateNavigationExtensionsIfNeededUseCase_Factory.create(navigationExtensionRepositoryProvider, connectivityServiceProvider);
        this.fetchNavigationExtensionsUseCaseProvider = FetchNavigationExtensionsUseCase_Factory.create(navigationExtensionRepositoryProvider);
        // MoreViewModel needs all four navigation-extension use cases, so it is wired after them.
        this.moreViewModelProvider = MoreViewModel_Factory.create(applicationProvider, featureFlagsProvider, getMoreAdapterItemsUseCaseProvider, clickNavigationExtensionUseCaseProvider, updateNavigationExtensionsIfNeededUseCaseProvider, fetchNavigationExtensionsUseCaseProvider, userPreferencesProvider);
        // The notification repository is bridged once and shared by the view model and three use
        // cases.
        this.notificationRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_notificationRepository(coreComponentParam);
        this.fetchNotificationsUseCaseProvider = FetchNotificationsUseCase_Factory.create(notificationRepositoryProvider);
        this.updateNotificationsIfNeededUseCaseProvider = UpdateNotificationsIfNeededUseCase_Factory.create(notificationRepositoryProvider, connectivityServiceProvider);
        this.markAllNotificationsAsReadUseCaseProvider = MarkAllNotificationsAsReadUseCase_Factory.create(notificationRepositoryProvider);
        // The clear use case wraps the cached push handler assigned much earlier in this method.
        this.clearPushNotificationsUseCaseProvider = ClearPushNotificationsUseCase_Factory.create(pushNotificationHandlerProvider);
        this.statusRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_statusRepository(coreComponentParam);
        // The reset use case depends on the status repository bridged on the line above.
        this.resetNotificationCountUseCaseProvider = ResetNotificationCountUseCase_Factory.create(statusRepositoryProvider);
        // NotificationsViewModel receives the repository directly, plus five use cases and a
        // NotificationsAnalytics factory. Every one of those inputs must already be set.
        this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(applicationProvider, notificationRepositoryProvider, fetchNotificationsUseCaseProvider, updateNotificationsIfNeededUseCaseProvider, markAllNotificationsAsReadUseCaseProvider, clearPushNotificationsUseCaseProvider, resetNotificationCountUseCaseProvider, NotificationsAnalytics_Factory.create());
        this.streamRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_streamRepository(coreComponentParam);
        // The subscription and update use cases both sit on the stream repository bridged just
        // above.
        this.changeStreamSubscriptionUseCaseProvider = ChangeStreamSubscriptionUseCase_Factory.create(streamRepositoryProvider);
        this.updateStreamIfNeededUseCaseProvider = UpdateStreamIfNeededUseCase_Factory.create(streamRepositoryProvider, connectivityServiceProvider);
        // StreamDetailsViewModel needs the repository and both stream use cases.
        this.streamDetailsViewModelProvider = StreamDetailsViewModel_Factory.create(applicationProvider, streamRepositoryProvider, changeStreamSubscriptionUseCaseProvider, updateStreamIfNeededUseCaseProvider);
        this.videoRepositoryProvider = new ch_beekeeper_sdk_core_dagger_components_CoreComponent_videoRepository(coreComponentParam);
        // The restore and store use cases both read the video repository bridged on the line
        // before.
        this.restoreVideoPositionUseCaseProvider = RestoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
        this.storeVideoPositionUseCaseProvider = StoreVideoPositionUseCase_Factory.create(videoRepositoryProvider);
        // VideoViewModel also takes connectivity, bridged much earlier.
        this.videoViewModelProvider = VideoViewModel_Factory.create(applicationProvider, connectivityServiceProvider, restoreVideoPositionUseCaseProvider, storeVideoPositionUseCaseProvider);
        // Builds the class-to-provider map from all twelve view-model providers, which must all be
        // assigned by now; the 12 matches the number of put calls. For example, a lookup of
        // VideoViewModel.class yields videoViewModelProvider, whose get() builds a VideoViewModel
        // from the application, connectivity and both position use cases.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12).put(CreatePinCodeViewModel.class, ((Provider) createPinCodeViewModelProvider)).put(EnableBiometricsViewModel.class, ((Provider) enableBiometricsViewModelProvider)).put(ForgotPinCodeViewModel.class, ((Provider) forgotPinCodeViewModelProvider)).put(PinCodeSettingsViewModel.class, ((Provider) pinCodeSettingsViewModelProvider)).put(PinCodeViewModel.class, ((Provider) pinCodeViewModelProvider)).put(ProfileEditorViewModel.class, ((Provider) profileEditorViewModelProvider)).put(GroupConversationDetailsViewModel.class, ((Provider) groupConversationDetailsViewModelProvider)).put(GroupConversationCreateViewModel.class, ((Provider) groupConversationCreateViewModelProvider)).put(MoreViewModel.class, ((Provider) moreViewModelProvider)).put(NotificationsViewModel.class, ((Provider) notificationsViewModelProvider)).put(StreamDetailsViewModel.class, ((Provider) streamDetailsViewModelProvider)).put(VideoViewModel.class, ((Provider) videoViewModelProvider)).build();
        // Both factories are cached and read the same map, but they are separate objects. This one
        // is returned from uiViewModelProviderFactory(), while the next is injected into fragments
        // and activities.
        this.uIViewModelProviderFactoryProvider = DoubleCheck.provider(UIViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        // The factory fragments and activities receive through their viewModelFactory fields.
        this.provideViewModelProviderFactoryProvider = DoubleCheck.provider(UIModule_ProvideViewModelProviderFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

  // Core-backed accessors like this one call the core component on every request and pass the
  // result through checkNotNullFromComponent, which throws NullPointerException if the core
  // returns null. Nothing is cached here, so whether two calls share an object depends on the core
  // binding.
  @Override
  public Analytics analytics() {
    return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
  }

  // The same core binding the controller injectors put into each controller's API-manager field.
  @Override
  public APIManager apiManager() {
    return Preconditions.checkNotNullFromComponent(coreComponent.apiManager());
  }

  // Also handed to MessageController, ConnectivityFragment and the file-download monitor.
  @Override
  public AppLifecycleObserver appLifecycleObserver() {
    return Preconditions.checkNotNullFromComponent(coreComponent.appLifecycleObserver());
  }

  // Returns the cached controller: two calls give the same object, the one activities receive.
  @Override
  public AppLockController appLockController() {
    return appLockControllerProvider.get();
  }

  // The same core binding goes to AccountManagerHelper, AppLockStorageImpl, LogoutManager, both
  // onboarding helpers, HomeActivity and OnboardingVideoActivity.
  @Override
  public AppPreferences appPreferences() {
    return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
  }

  // Returns the cached helper shared with the controllers, LogoutManager and
  // AuthenticatorActivity.
  @Override
  public AppStateHelper appStateHelper() {
    return appStateHelperProvider.get();
  }

  // The same core binding ArtifactActivity receives.
  @Override
  public ArtifactRepository artifactRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.artifactRepository());
  }

  // Built with no arguments on every call, so callers never share a recorder factory.
  @Override
  public AudioRecorderFactory audioRecorderFactory() {
    return new AudioRecorderFactory();
  }

  // The UI module builds a new audio player per call from the core context, and nothing caches it
  // here.
  @Override
  public AudioPlayer audioPlayer() {
    return UIModule_ProvideAudioPlayerFactory.provideAudioPlayer(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  // Every activity that receives BaseActivity members gets this core binding as well.
  @Override
  public AuthenticationErrorManager authenticationErrorManager() {
    return Preconditions.checkNotNullFromComponent(coreComponent.authenticationErrorManager());
  }

  // The same core client binding goes to the controller, AccountManagerHelper,
  // AuthenticationManager, FileUploadManager, MessageSendingService and PushNotificationService
  // injectors.
  @Override
  public BeekeeperClient beekeeperClient() {
    return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient());
  }

  // Returns the cached colors object, the same one every themed view and activity receives.
  @Override
  public BeekeeperColors beekeeperColors() {
    return beekeeperColorsProvider.get();
  }

  // Also read by AccountManagerHelper, AppUpgradeHandler, LogoutManager, each
  // BaseActivity-injected activity and the web-view fragments.
  @Override
  public BeekeeperConfig beekeeperConfig() {
    return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig());
  }

  // The most widely injected core binding here, used by views, controllers, services, fragments
  // and activities.
  @Override
  public BeekeeperCredentials beekeeperCredentials() {
    return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials());
  }

  // Returns the cached router that LinkHandler and RoutingInitializer also hold.
  @Override
  public BeekeeperRouter beekeeperRouter() {
    return beekeeperRouterProvider.get();
  }

  @Override
  public CacheFileManager cacheFileManager() {
    return Preconditions.checkNotNullFromComponent(coreComponent.cacheFileManager());
  }

  // PushNotificationService receives the same core clock.
  @Override
  public Clock clock() {
    return Preconditions.checkNotNullFromComponent(coreComponent.clock());
  }

  @Override
  public ConfigDAO configDAO() {
    return Preconditions.checkNotNullFromComponent(coreComponent.configDAO());
  }

  // The same binding sits behind GetMoreAdapterItemsUseCase.
  @Override
  public ConfigRepository configRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.configRepository());
  }

  // Connectivity is injected into base fragments, activities, controllers, DataLoader, WebView and
  // both background services.
  @Override
  public ConnectivityService connectivityService() {
    return Preconditions.checkNotNullFromComponent(coreComponent.connectivityService());
  }

  @Override
  public Context context() {
    return Preconditions.checkNotNullFromComponent(coreComponent.context());
  }

  // Cached: repeated calls return one DeviceUtils.
  @Override
  public DeviceUtils deviceUtils() {
    return provideDeviceUtilsProvider.get();
  }

  // Cached: the same ErrorHandler every activity and fragment receives.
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

  // The core FileDownloadUtils, not the UI-package class of the same simple name that inject(...)
  // fills.
  @Override
  public FileDownloadUtils fileDownloadUtils() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils());
  }

  // The same repository feeds the upload, observe-upload and observe-downloads use cases.
  @Override
  public FileRepository fileRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileRepository());
  }

  @Override
  public FileUtils fileUtils() {
    return Preconditions.checkNotNullFromComponent(coreComponent.fileUtils());
  }

  // Builds a new use case on every call with a new starter, bypassing fileUploadUseCaseProvider
  // while taking the same four kinds of input.
  @Override
  public FileUploadUseCase fileUploadUseCase() {
    return new FileUploadUseCase(Preconditions.checkNotNullFromComponent(coreComponent.context()), Preconditions.checkNotNullFromComponent(coreComponent.fileRepository()), starter(), Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
  }

  // Cached: the same provider HomeActivity and TabRegistrator get.
  @Override
  public HomeTabProvider homeTabProvider() {
    return provideHomeTabProvider.get();
  }

  // A new use case over the core file repository per call.
  @Override
  public ObserveFileDownloadsUseCase observeFileDownloadsUseCase() {
    return new ObserveFileDownloadsUseCase(Preconditions.checkNotNullFromComponent(coreComponent.fileRepository()));
  }

  @Override
  public PendoWrapper pendoWrapper() {
    return Preconditions.checkNotNullFromComponent(coreComponent.pendoWrapper());
  }

  // New per call; MessageBarView and FileConfirmationFragment also each get their own.
  @Override
  public PermissionChecker permissionChecker() {
    return new PermissionChecker(Preconditions.checkNotNullFromComponent(coreComponent.context()));
  }

  @Override
  public ProfileRepository profileRepository() {
    return Preconditions.checkNotNullFromComponent(coreComponent.profileRepository());
  }

  // Also injected into MessageBarView, ProfileController, UserController and several fragments and
  // activities.
  @Override
  public ProfileServiceProvider profileServiceProvider() {
    return Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider());
  }

  // Cached handler, shared with activities, fragments, receivers and LogoutManager.
  @Override
  public PushNotificationHandler pushNotificationHandler() {
    return pushNotificationHandlerProvider.get();
  }

  // Cached: repeated calls return one ResourceUtils.
  @Override
  public ResourceUtils resourceUtils() {
    return provideResourceUtilsProvider.get();
  }

  // The same core schedulers are also injected into MessageBarView.
  @Override
  public SchedulerProvider schedulerProvider() {
    return Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider());
  }

  // User preferences are read by many injectors and by the colors, AppStateHelper and controller
  // factories.
  @Override
  public UserPreferences userPreferences() {
    return Preconditions.checkNotNullFromComponent(coreComponent.userPreferences());
  }

  // Returns the cached UIViewModelProviderFactory, not the ViewModelProvider.Factory injected into
  // fragments and activities, though both draw on one map.
  @Override
  public UIViewModelProviderFactory uiViewModelProviderFactory() {
    return uIViewModelProviderFactoryProvider.get();
  }

  // The activity subcomponent also builds its sync-worker starter from this core binding.
  @Override
  public WorkUtil workUtil() {
    return Preconditions.checkNotNullFromComponent(coreComponent.workUtil());
  }

  // Each public inject method hands the object to a private injectX of the same name, which sets
  // its fields and returns it. The return value is dropped, so callers see the effect only through
  // the object they passed.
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

  // Fully qualified because the core FileDownloadUtils is imported under the same simple name.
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

  // Dispatches to its own private method, which fills the object through the MaterialInputView
  // injector.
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

  // Each call leads to a new publisher, since pushNotificationPublisher() is not cached.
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

  // Each getter builds a new subcomponent holding only a reference to this component, so creating
  // one is cheap. All four read the same cached providers, so an activity and a fragment injected
  // through different subcomponent instances still share colors, error handler and app lock
  // controller.
  @Override
  public UIActivitySubcomponent getUiActivitySubcomponent() {
    return new UIActivitySubcomponentImpl(uIComponent);
  }

  // A new receiver subcomponent per call; it keeps no state apart from the parent reference.
  @Override
  public UIBroadcastReceiverSubcomponent getUiBroadcastReceiverSubcomponent() {
    return new UIBroadcastReceiverSubcomponentImpl(uIComponent);
  }

  // A new fragment subcomponent per call; its drafts database and prompt helpers are built per
  // injection.
  @Override
  public UIFragmentSubcomponent getUiFragmentSubcomponent() {
    return new UIFragmentSubcomponentImpl(uIComponent);
  }

  // A new service subcomponent per call, used for services and the navigation-extension sync
  // worker.
  @Override
  public UIServiceSubcomponent getUiServiceSubcomponent() {
    return new UIServiceSubcomponentImpl(uIComponent);
  }

  // Sets client, credentials, config and app preferences, all fetched from the core component;
  // nothing UI-scoped is needed.
  private AccountManagerHelper injectAccountManagerHelper(AccountManagerHelper instance) {
    AccountManagerHelper_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    AccountManagerHelper_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AccountManagerHelper_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
    AccountManagerHelper_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    return instance;
  }

  // Sets flags, credentials and app preferences from the core component on an existing storage
  // object.
  private AppLockStorageImpl injectAppLockStorageImpl(AppLockStorageImpl instance) {
    AppLockStorageImpl_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    AppLockStorageImpl_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AppLockStorageImpl_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    return instance;
  }

  // Sets user preferences and config. The parameter type is written fully qualified, though it
  // names the same imported class.
  private ch.beekeeper.sdk.ui.utils.AppUpgradeHandler injectAppUpgradeHandler(ch.beekeeper.sdk.ui.utils.AppUpgradeHandler instance) {
    AppUpgradeHandler_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    AppUpgradeHandler_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
    return instance;
  }

  // Only the cached colors are set.
  private FileAttachmentView injectFileAttachmentView(FileAttachmentView instance) {
    FileAttachmentView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Base controller members are set first, then the auth-specific ones: supertype members before
  // subtype members, the order Dagger uses for class hierarchies. Each call gives the controller a
  // new RealmFactory and RealmTransactionHandler.
  private AuthController injectAuthController(AuthController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    AuthController_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    AuthController_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  // Mixes four core bindings with the cached AppStateHelper, so the manager sees the same app
  // state as the controllers.
  private AuthenticationManager injectAuthenticationManager(AuthenticationManager instance) {
    AuthenticationManager_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    AuthenticationManager_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    AuthenticationManager_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AuthenticationManager_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
    AuthenticationManager_MembersInjector.injectAppState(instance, appStateHelperProvider.get());
    return instance;
  }

  // Credentials from the core component and the cached colors.
  private AvatarView injectAvatarView(AvatarView instance) {
    AvatarView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    AvatarView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Unlike AvatarView, only credentials are set, with no colors.
  private AvatarToolbar injectAvatarToolbar(AvatarToolbar instance) {
    AvatarToolbar_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  // These five base members appear, in the same order, at the start of every controller injector
  // in this class.
  private BaseController injectBaseController(BaseController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    return instance;
  }

  // Base members, then chat analytics from the core component's legacyChatAnalytics binding.
  private ConversationController injectConversationController(
      ConversationController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    ConversationController_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    return instance;
  }

  // After the base members, each controller gets a new StreamsAnalytics rather than a shared one.
  private CommentController injectCommentController(CommentController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    CommentController_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  // Same shape as the comment controller: base members plus a new StreamsAnalytics.
  private PostController injectPostController(PostController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    PostController_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  // Only cached colors.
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

  // Four members: cached colors and error handler, core flags, and a new StreamsAnalytics.
  private CommentAdapter injectCommentAdapter(CommentAdapter instance) {
    CommentAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    CommentAdapter_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    CommentAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    CommentAdapter_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    return instance;
  }

  // For a ConfigController created outside this component. The ConfigController_Factory path in
  // initialize builds its own controllers through that factory instead.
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

  // The connectivity service is stored in the loader's network field.
  private DataLoader injectDataLoader(DataLoader instance) {
    DataLoader_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    return instance;
  }

  private DotView injectDotView(DotView instance) {
    DotView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Five members: a new RealmFactory, credentials, the core FileDownloadUtils, a new UI helper and
  // a new transaction handler.
  private ch.beekeeper.sdk.ui.utils.FileDownloadUtils injectFileDownloadUtils(ch.beekeeper.sdk.ui.utils.FileDownloadUtils instance) {
    FileDownloadUtils_MembersInjector.injectRealmFactory(instance, realmFactory());
    FileDownloadUtils_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    FileDownloadUtils_MembersInjector.injectFileDownloadUtils(instance, Preconditions.checkNotNullFromComponent(coreComponent.fileDownloadUtils()));
    FileDownloadUtils_MembersInjector.injectFileDownloadUIUtils(instance, fileDownloadUIUtils());
    FileDownloadUtils_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    return instance;
  }

  // Only the core client is set.
  private FileUploadManager injectFileUploadManager(FileUploadManager instance) {
    FileUploadManager_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    return instance;
  }

  // Only feature flags; this view gets no colors.
  private FileView injectFileView(FileView instance) {
    FileView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  // Only credentials.
  private GlideImageView injectGlideImageView(GlideImageView instance) {
    GlideImageView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  // Credentials only. NavigationExtensionView and SwitchIconButton go through this same injector
  // before their own.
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

  // Only the core stream repository.
  private LabelSuggestionAdapter injectLabelSuggestionAdapter(LabelSuggestionAdapter instance) {
    LabelSuggestionAdapter_MembersInjector.injectStreamRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.streamRepository()));
    return instance;
  }

  // The cached router plus core flags.
  private LinkHandler injectLinkHandler(LinkHandler instance) {
    LinkHandler_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
    LinkHandler_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  // Cached colors and core credentials.
  private LinkView injectLinkView(LinkView instance) {
    LinkView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    LinkView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  private LoadingButton injectLoadingButton(LoadingButton instance) {
    LoadingButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Sets the same inputs the LogoutManager factory passes in initialize, except context, eleven
  // members in all. It uses a new UserSessionAnalytics instead of that factory, and the cached
  // badge manager, push handler, AppStateHelper and app lock controller.
  private LogoutManager injectLogoutManager(LogoutManager instance) {
    LogoutManager_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    LogoutManager_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.analytics()));
    LogoutManager_MembersInjector.injectUserSessionAnalytics(instance, new UserSessionAnalytics());
    LogoutManager_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig()));
    LogoutManager_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    LogoutManager_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    LogoutManager_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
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

  // Filled through the MaterialInputView injector, so only the colors field that injector knows
  // about is set.
  private MaterialTextInputView injectMaterialTextInputView(MaterialTextInputView instance) {
    MaterialInputView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Only user preferences.
  private MediumCardView injectMediumCardView(MediumCardView instance) {
    MediumCardView_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    return instance;
  }

  // Only credentials.
  private MediumView injectMediumView(MediumView instance) {
    MediumView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    return instance;
  }

  // Eight members. The permission checker and vibration utils are new per view, and colors,
  // preferences, flags, profile service, chat analytics and schedulers come from shared bindings.
  private MessageBarView injectMessageBarView(MessageBarView instance) {
    MessageBarView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    MessageBarView_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    MessageBarView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    MessageBarView_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
    MessageBarView_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    MessageBarView_MembersInjector.injectPermissionChecker(instance, permissionChecker());
    MessageBarView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider()));
    MessageBarView_MembersInjector.injectVibrationUtils(instance, vibrationUtils());
    return instance;
  }

  private MessageBubbleView injectMessageBubbleView(MessageBubbleView instance) {
    MessageBubbleView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Base controller members, then the core lifecycle observer and chat analytics.
  private MessageController injectMessageController(MessageController instance) {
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

  // Each injection gets a newly built publisher.
  private UpdatePublisherWorker injectUpdatePublisherWorker(UpdatePublisherWorker instance) {
    UpdatePublisherWorker_MembersInjector.injectPublisher(instance, pushNotificationPublisher());
    return instance;
  }

  // Cached colors and error handler, user preferences and chat analytics.
  private MessagesAdapter injectMessagesAdapter(MessagesAdapter instance) {
    MessagesAdapter_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    MessagesAdapter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    MessagesAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MessagesAdapter_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.legacyChatAnalytics()));
    return instance;
  }

  // The IconButton credentials are set first, then flags for the navigation-extension view itself.
  private NavigationExtensionView injectNavigationExtensionView(NavigationExtensionView instance) {
    IconButton_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    NavigationExtensionView_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  // A new OnboardingAnalytics, core app preferences and the cached colors.
  private OnboardingManager injectOnboardingManager(OnboardingManager instance) {
    OnboardingManager_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
    OnboardingManager_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    OnboardingManager_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Like OnboardingManager but with flags instead of colors.
  private OnboardingUtils injectOnboardingUtils(OnboardingUtils instance) {
    OnboardingUtils_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
    OnboardingUtils_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.appPreferences()));
    OnboardingUtils_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  // A new StreamsAnalytics, credentials, the cached error handler and flags.
  private PostActionListDialog injectPostActionListDialog(PostActionListDialog instance) {
    PostActionListDialog_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    PostActionListDialog_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    PostActionListDialog_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PostActionListDialog_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(coreComponent.featureFlags()));
    return instance;
  }

  // A new StreamsAnalytics and the cached error handler.
  private PostAdapter injectPostAdapter(PostAdapter instance) {
    PostAdapter_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
    PostAdapter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  // Cached colors and error handler, core flags and a new StreamsAnalytics.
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

  // Base controller members, then the profile service and the core profile DAO.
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

  // Only user preferences.
  private PushNotificationAvailabilityChecker injectPushNotificationAvailabilityChecker(
      PushNotificationAvailabilityChecker instance) {
    PushNotificationAvailabilityChecker_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    return instance;
  }

  // The cached push handler and badge manager, user preferences and a new transaction handler.
  private PushNotificationPayloadHandler injectPushNotificationPayloadHandler(
      PushNotificationPayloadHandler instance) {
    PushNotificationPayloadHandler_MembersInjector.injectPushNotificationHandler(instance, pushNotificationHandlerProvider.get());
    PushNotificationPayloadHandler_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    PushNotificationPayloadHandler_MembersInjector.injectLauncherNotificationBadgeManager(instance, launcherNotificationBadgeManagerProvider.get());
    PushNotificationPayloadHandler_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    return instance;
  }

  // Only a new RealmFactory.
  private PushNotificationStorage injectPushNotificationStorage(PushNotificationStorage instance) {
    PushNotificationStorage_MembersInjector.injectRealmFactory(instance, realmFactory());
    return instance;
  }

  // Receives the cached router, the same one LinkHandler gets.
  private RoutingInitializer injectRoutingInitializer(RoutingInitializer instance) {
    RoutingInitializer_MembersInjector.injectRouter(instance, beekeeperRouterProvider.get());
    return instance;
  }

  // Base controller members plus the core stream repository.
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

  // A new RealmFactory only.
  private StreamUrl injectStreamUrl(StreamUrl instance) {
    StreamUrl_MembersInjector.injectRealmFactory(instance, realmFactory());
    return instance;
  }

  // IconButton credentials first, then the switch's cached colors.
  private SwitchIconButton injectSwitchIconButton(SwitchIconButton instance) {
    IconButton_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    SwitchIconButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // The cached home-tab provider and a new NavigationAnalytics.
  private TabRegistrator injectTabRegistrator(TabRegistrator instance) {
    TabRegistrator_MembersInjector.injectHomeTabProvider(instance, provideHomeTabProvider.get());
    TabRegistrator_MembersInjector.injectNavigationAnalytics(instance, new NavigationAnalytics());
    return instance;
  }

  // Themed views take only the cached colors, so they all share one colors object.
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

  private TruncatingTextView injectTruncatingTextView(TruncatingTextView instance) {
    TruncatingTextView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Base members, then preferences, the cached AppStateHelper and the profile service.
  private UserController injectUserController(UserController instance) {
    BaseController_MembersInjector.injectRealmFactory(instance, realmFactory());
    BaseController_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient()));
    BaseController_MembersInjector.injectApiManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.apiManager()));
    BaseController_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    BaseController_MembersInjector.injectRealmTransactionHandler(instance, realmTransactionHandler());
    UserController_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.userPreferences()));
    UserController_MembersInjector.injectAppState(instance, appStateHelperProvider.get());
    UserController_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider()));
    return instance;
  }

  private VoiceRecordingPlayButton injectVoiceRecordingPlayButton(VoiceRecordingPlayButton instance) {
    VoiceRecordingPlayButton_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  private VoiceRecordingView injectVoiceRecordingView(VoiceRecordingView instance) {
    VoiceRecordingView_MembersInjector.injectColors(instance, beekeeperColorsProvider.get());
    return instance;
  }

  // Credentials and connectivity from the core component.
  private WebView injectWebView(WebView instance) {
    WebView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials()));
    WebView_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(coreComponent.connectivityService()));
    return instance;
  }

  // This method and the nine that follow have empty bodies, so calling them leaves the argument
  // exactly as it was and no field is set.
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

  // Collects the two required inputs. Each setter rejects null at once, and setters may be called
  // again before build(), the later value replacing the earlier.
  private static final class Builder implements UIComponent.Builder {
    private Application application;

    private CoreComponent coreComponent;

    /**
     * checkNotNull throws NullPointerException for a null Application, so the component can never
     * be built around one.
     */
    @Override
    public DaggerUIComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Same null rejection for the core component; this reference is what every bridge provider
     * later calls.
     */
    @Override
    public DaggerUIComponent.Builder coreComponent(CoreComponent component) {
      this.coreComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called. Each
     * successful call builds a new component with its own cached singletons, so calling build
     * twice yields two independent graphs over the same core.
     */
    @Override
    public UIComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new DaggerUIComponent(coreComponent, application);
    }
  }

  // Injects fragments. It holds no state beyond the parent reference: cached objects come from the
  // parent, and the drafts database, prompt repository and prompt use case it makes itself are new
  // per injection.
  private static final class UIFragmentSubcomponentImpl implements UIFragmentSubcomponent {
    private final UIFragmentSubcomponentImpl uIFragmentSubcomponentImpl = this;
    /**
     * Parent component; its private fields are read directly, which nested classes may do.
     */
    private final DaggerUIComponent uIComponent;

    private UIFragmentSubcomponentImpl(DaggerUIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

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
     * The six base-fragment members come first (colors, preferences, flags, network, error
     * handler, view-model factory), followed by the profile service.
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
     * Only the six base-fragment members.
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
     * No base-fragment members: only connectivity and the lifecycle observer.
     */
    private ConnectivityFragment injectConnectivityFragment(ConnectivityFragment instance) {
      ConnectivityFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      ConnectivityFragment_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.appLifecycleObserver()));
      return instance;
    }

    /**
     * The base six plus core chat analytics.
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
     * New per call, built from a new RealmFactory and transaction handler from the parent.
     */
    private DraftsDatabase draftsDatabase() {
      return new DraftsDatabase(uIComponent.realmFactory(), uIComponent.realmTransactionHandler());
    }

    /**
     * New per call over the core prompt service provider.
     */
    private PromptRepository promptRepository() {
      return new PromptRepository(Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.promptServiceProvider()));
    }

    /**
     * Wraps a newly made prompt repository; only UrlPromptFragment uses it.
     */
    private AddPromptEventUseCase addPromptEventUseCase() {
      return new AddPromptEventUseCase(promptRepository());
    }

    /**
     * Base members, then the cached push handler, a new drafts database and chat analytics.
     */
    private ConversationFragment injectConversationFragment(ConversationFragment conversationFragment) {
      BaseFragment_MembersInjector.injectColors(conversationFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      ConversationFragment_MembersInjector.injectPushNotificationHandler(conversationFragment, (PushNotificationHandler) uIComponent.pushNotificationHandlerProvider.get());
      // Drafts come from this subcomponent's own draftsDatabase(), as the activity subcomponent
      // does it.
      ConversationFragment_MembersInjector.injectDrafts(conversationFragment, draftsDatabase());
      ConversationFragment_MembersInjector.injectChatAnalytics(conversationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return conversationFragment;
    }

    /**
     * Only the base six.
     */
    private ConversationsArchiveFragment injectConversationsArchiveFragment(
        ConversationsArchiveFragment conversationsArchiveFragment) {
      BaseFragment_MembersInjector.injectColors(conversationsArchiveFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationsArchiveFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationsArchiveFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationsArchiveFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationsArchiveFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationsArchiveFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return conversationsArchiveFragment;
    }

    /**
     * The base six plus the cached push handler, the same one ConversationFragment gets.
     */
    private ConversationsInboxFragment injectConversationsInboxFragment(
        ConversationsInboxFragment conversationsInboxFragment) {
      BaseFragment_MembersInjector.injectColors(conversationsInboxFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationsInboxFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationsInboxFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationsInboxFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationsInboxFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationsInboxFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      ConversationsInboxFragment_MembersInjector.injectPushNotificationHandler(conversationsInboxFragment, (PushNotificationHandler) uIComponent.pushNotificationHandlerProvider.get());
      return conversationsInboxFragment;
    }

    private ConversationsShareFragment injectConversationsShareFragment(
        ConversationsShareFragment conversationsShareFragment) {
      BaseFragment_MembersInjector.injectColors(conversationsShareFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(conversationsShareFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(conversationsShareFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(conversationsShareFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(conversationsShareFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(conversationsShareFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return conversationsShareFragment;
    }

    /**
     * The base six plus a new permission checker from the parent.
     */
    private FileConfirmationFragment injectFileConfirmationFragment(
        FileConfirmationFragment fileConfirmationFragment) {
      BaseFragment_MembersInjector.injectColors(fileConfirmationFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(fileConfirmationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(fileConfirmationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(fileConfirmationFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(fileConfirmationFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(fileConfirmationFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      FileConfirmationFragment_MembersInjector.injectPermissionChecker(fileConfirmationFragment, uIComponent.permissionChecker());
      return fileConfirmationFragment;
    }

    private GroupConversationAddUserFragment injectGroupConversationAddUserFragment(
        GroupConversationAddUserFragment groupConversationAddUserFragment) {
      BaseFragment_MembersInjector.injectColors(groupConversationAddUserFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(groupConversationAddUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(groupConversationAddUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(groupConversationAddUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(groupConversationAddUserFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(groupConversationAddUserFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return groupConversationAddUserFragment;
    }

    private GroupConversationCreateFragment injectGroupConversationCreateFragment(
        GroupConversationCreateFragment groupConversationCreateFragment) {
      BaseFragment_MembersInjector.injectColors(groupConversationCreateFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(groupConversationCreateFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(groupConversationCreateFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(groupConversationCreateFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(groupConversationCreateFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(groupConversationCreateFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return groupConversationCreateFragment;
    }

    /**
     * Base members, then the web-view fragment members, then a new HomeScreenAnalytics. The core
     * connectivity service is fetched twice and stored in both the base network field and the
     * web-view field.
     */
    private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment homeScreenFragment) {
      BaseFragment_MembersInjector.injectColors(homeScreenFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(homeScreenFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(homeScreenFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      WebViewFragment_MembersInjector.injectCredentials(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      WebViewFragment_MembersInjector.injectBeekeeperConfig(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      WebViewFragment_MembersInjector.injectConnectivityService(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(homeScreenFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      HomeScreenFragment_MembersInjector.injectHomeScreenAnalytics(homeScreenFragment, new HomeScreenAnalytics());
      return homeScreenFragment;
    }

    /**
     * No base-fragment members: only credentials.
     */
    private ImageFragment injectImageFragment(ImageFragment imageFragment) {
      ImageFragment_MembersInjector.injectCredentials(imageFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      return imageFragment;
    }

    /**
     * Base members plus the four web-view fragment members, with no extra analytics.
     */
    private InternalBrowserFragment injectInternalBrowserFragment(
        InternalBrowserFragment internalBrowserFragment) {
      BaseFragment_MembersInjector.injectColors(internalBrowserFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(internalBrowserFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(internalBrowserFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      WebViewFragment_MembersInjector.injectCredentials(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      WebViewFragment_MembersInjector.injectBeekeeperConfig(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      WebViewFragment_MembersInjector.injectConnectivityService(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(internalBrowserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      return internalBrowserFragment;
    }

    private InviteUserFragment injectInviteUserFragment(InviteUserFragment inviteUserFragment) {
      BaseFragment_MembersInjector.injectColors(inviteUserFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(inviteUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(inviteUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(inviteUserFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(inviteUserFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(inviteUserFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return inviteUserFragment;
    }

    private InviteUserSuccessFragment injectInviteUserSuccessFragment(
        InviteUserSuccessFragment inviteUserSuccessFragment) {
      BaseFragment_MembersInjector.injectColors(inviteUserSuccessFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(inviteUserSuccessFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(inviteUserSuccessFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(inviteUserSuccessFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(inviteUserSuccessFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(inviteUserSuccessFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return inviteUserSuccessFragment;
    }

    private LoadingContentFragment injectLoadingContentFragment(
        LoadingContentFragment loadingContentFragment) {
      BaseFragment_MembersInjector.injectColors(loadingContentFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(loadingContentFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(loadingContentFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(loadingContentFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(loadingContentFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(loadingContentFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return loadingContentFragment;
    }

    /**
     * The base six plus chat analytics.
     */
    private MessageInfoFragment injectMessageInfoFragment(MessageInfoFragment messageInfoFragment) {
      BaseFragment_MembersInjector.injectColors(messageInfoFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(messageInfoFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(messageInfoFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      MessageInfoFragment_MembersInjector.injectChatAnalytics(messageInfoFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return messageInfoFragment;
    }

    private MoreFragment injectMoreFragment(MoreFragment moreFragment) {
      BaseFragment_MembersInjector.injectColors(moreFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(moreFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(moreFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(moreFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(moreFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(moreFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return moreFragment;
    }

    /**
     * The base six plus a new StreamsAnalytics.
     */
    private MovePostStreamSelectorFragment injectMovePostStreamSelectorFragment(
        MovePostStreamSelectorFragment movePostStreamSelectorFragment) {
      BaseFragment_MembersInjector.injectColors(movePostStreamSelectorFragment, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(movePostStreamSelectorFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(movePostStreamSelectorFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(movePostStreamSelectorFragment, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(movePostStreamSelectorFragment, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(movePostStreamSelectorFragment, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      MovePostStreamSelectorFragment_MembersInjector.injectStreamsAnalytics(movePostStreamSelectorFragment, new StreamsAnalytics());
      return movePostStreamSelectorFragment;
    }

    private OnboardingStartFragment injectOnboardingStartFragment(OnboardingStartFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * The base six plus a new StreamsAnalytics.
     */
    private StreamFragment injectStreamFragment(StreamFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      StreamFragment_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      return instance;
    }

    private StreamWrapperFragment injectStreamWrapperFragment(StreamWrapperFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private StreamCommentLikesFragment injectStreamCommentLikesFragment(StreamCommentLikesFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private StreamPostLikesFragment injectStreamPostLikesFragment(StreamPostLikesFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * The base six plus the profile service.
     */
    private StreamPostEditorFragment injectStreamPostEditorFragment(
        StreamPostEditorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      StreamPostEditorFragment_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.profileServiceProvider()));
      return instance;
    }

    /**
     * The base six plus a new StreamPickerAnalytics.
     */
    private StreamSelectorFragment injectStreamSelectorFragment(StreamSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      StreamSelectorFragment_MembersInjector.injectStreamPickerAnalytics(instance, new StreamPickerAnalytics());
      return instance;
    }

    private UserSelectorFragment injectUserSelectorFragment(UserSelectorFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private UsersShareFragment injectUsersShareFragment(UsersShareFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private UserDirectoryFragment injectUserDirectoryFragment(UserDirectoryFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private StreamsTabFragment injectStreamsTabFragment(StreamsTabFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private RetiredConversationsFragment injectRetiredConversationsFragment(
        RetiredConversationsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private StreamDetailsFragment injectStreamDetailsFragment(StreamDetailsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * Base and web-view members, then a prompt-event use case with its own new repository.
     */
    private UrlPromptFragment injectUrlPromptFragment(UrlPromptFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      WebViewFragment_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      WebViewFragment_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      WebViewFragment_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      WebViewFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      UrlPromptFragment_MembersInjector.injectAddPromptEventUseCase(instance, addPromptEventUseCase());
      return instance;
    }

    /**
     * The base six plus credentials.
     */
    private QrOnboardingFragment injectQrOnboardingFragment(QrOnboardingFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      QrOnboardingFragment_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      return instance;
    }
  }

  // Injects background services and the sync worker; it holds only the parent reference.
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
     * A new RealmFactory and connectivity set through the service's own injector, not the shared
     * background-Realm one.
     */
    private FileDownloadService injectFileDownloadService(FileDownloadService instance) {
      FileDownloadService_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      FileDownloadService_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      return instance;
    }

    /**
     * The background-Realm members only: a new RealmFactory and connectivity.
     */
    private FileUploadService injectFileUploadService(FileUploadService instance) {
      BackgroundRealmService_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BackgroundRealmService_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      return instance;
    }

    /**
     * The background-Realm members first, then credentials and the client.
     */
    private MessageSendingService injectMessageSendingService(MessageSendingService instance) {
      BackgroundRealmService_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BackgroundRealmService_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      MessageSendingService_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      MessageSendingService_MembersInjector.injectClient(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperClient()));
      return instance;
    }

    /**
     * Both use cases are new per worker, built from the parent's direct helpers.
     */
    private NavigationExtensionSyncWorker injectNavigationExtensionSyncWorker(
        NavigationExtensionSyncWorker instance) {
      NavigationExtensionSyncWorker_MembersInjector.injectUpdateNavigationExtensionsIfNeededUseCase(instance, uIComponent.updateNavigationExtensionsIfNeededUseCase());
      NavigationExtensionSyncWorker_MembersInjector.injectFetchNavigationExtensionsUseCase(instance, uIComponent.fetchNavigationExtensionsUseCase());
      return instance;
    }

    /**
     * Preferences, client, credentials, a new PushNotificationsAnalytics and the clock.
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

  // Injects broadcast receivers and the file-download monitor; it holds only the parent reference.
  private static final class UIBroadcastReceiverSubcomponentImpl implements UIBroadcastReceiverSubcomponent {
    private final UIBroadcastReceiverSubcomponentImpl uIBroadcastReceiverSubcomponentImpl = this;

    private final DaggerUIComponent uIComponent;

    private UIBroadcastReceiverSubcomponentImpl(DaggerUIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public void inject(PushNotificationDismissReceiver broadcastReceiver) {
      injectPushNotificationDismissReceiver(broadcastReceiver);
    }

    @Override
    public void inject(FileDownloadService.FileDownloadMonitor monitor) {
      injectFileDownloadMonitor(monitor);
    }

    /**
     * Gets the cached push handler, so dismissals act on the same handler activities use.
     */
    private PushNotificationDismissReceiver injectPushNotificationDismissReceiver(
        PushNotificationDismissReceiver instance) {
      PushNotificationDismissReceiver_MembersInjector.injectPushNotificationHandler(instance, uIComponent.pushNotificationHandlerProvider.get());
      return instance;
    }

    /**
     * Only the core lifecycle observer.
     */
    private FileDownloadService.FileDownloadMonitor injectFileDownloadMonitor(
        FileDownloadService.FileDownloadMonitor instance) {
      FileDownloadService_FileDownloadMonitor_MembersInjector.injectAppLifecycleObserver(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.appLifecycleObserver()));
      return instance;
    }
  }

  // Injects activities. Most get twelve shared members, three from the Activity injector and nine
  // from BaseActivity, plus per-activity extras; per-injection objects such as the RealmFactory
  // are new each time.
  private static final class UIActivitySubcomponentImpl implements UIActivitySubcomponent {
    private final UIActivitySubcomponentImpl uIActivitySubcomponentImpl = this;
    private final DaggerUIComponent uIComponent;

    private UIActivitySubcomponentImpl(DaggerUIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public void inject(AnnouncementActivity activity) {
      injectAnnouncementActivity(activity);
    }

    @Override
    public void inject(ArtifactActivity activity) {
      injectArtifactActivity(activity);
    }

    @Override
    public void inject(AttachmentActivity activity) {
      injectAttachmentActivity(activity);
    }

    @Override
    public void inject(AuthenticatorActivity activity) {
      injectAuthenticatorActivity(activity);
    }

    @Override
    public void inject(ChangePinCodeActivity activity) {
      injectChangePinCodeActivity(activity);
    }

    @Override
    public void inject(CommentEditorActivity activity) {
      injectCommentEditorActivity(activity);
    }

    @Override
    public void inject(ComposerMediumActivity activity) {
      injectComposerMediumActivity(activity);
    }

    @Override
    public void inject(ConversationActivity activity) {
      injectConversationActivity(activity);
    }

    @Override
    public void inject(ConversationCreateActivity activity) {
      injectConversationCreateActivity(activity);
    }

    @Override
    public void inject(ConversationsArchiveActivity activity) {
      injectConversationsArchiveActivity(activity);
    }

    @Override
    public void inject(ConversationShareActivity activity) {
      injectConversationShareActivity(activity);
    }

    @Override
    public void inject(EnableBiometricsActivity activity) {
      injectEnableBiometricsActivity(activity);
    }

    @Override
    public void inject(FileConfirmationActivity activity) {
      injectFileConfirmationActivity(activity);
    }

    @Override
    public void inject(ForgotPinCodeActivity activity) {
      injectForgotPinCodeActivity(activity);
    }

    @Override
    public void inject(GroupConversationAddUserActivity activity) {
      injectGroupConversationAddUserActivity(activity);
    }

    @Override
    public void inject(GroupConversationCreateActivity activity) {
      injectGroupConversationCreateActivity(activity);
    }

    @Override
    public void inject(GroupConversationDetailsActivity activity) {
      injectGroupConversationDetailsActivity(activity);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public void inject(ImagesActivity activity) {
      injectImagesActivity(activity);
    }

    @Override
    public void inject(InformationActivity activity) {
      injectInformationActivity(activity);
    }

    @Override
    public void inject(InternalBrowserActivity activity) {
      injectInternalBrowserActivity(activity);
    }

    @Override
    public void inject(InviteUserActivity activity) {
      injectInviteUserActivity(activity);
    }

    @Override
    public void inject(MandatoryCreatePinCodeActivity activity) {
      injectMandatoryCreatePinCodeActivity(activity);
    }

    @Override
    public void inject(MessageInfoActivity activity) {
      injectMessageInfoActivity(activity);
    }

    @Override
    public void inject(MissingProfileActivity activity) {
      injectMissingProfileActivity(activity);
    }

    @Override
    public void inject(MovePostStreamSelectorActivity activity) {
      injectMovePostStreamSelectorActivity(activity);
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
      injectNotificationSettingsActivity(activity);
    }

    @Override
    public void inject(OnboardingVideoActivity activity) {
      injectOnboardingVideoActivity(activity);
    }

    @Override
    public void inject(PinCodeActivity activity) {
      injectPinCodeActivity(activity);
    }

    @Override
    public void inject(PinCodeSettingsActivity activity) {
      injectPinCodeSettingsActivity(activity);
    }

    @Override
    public void inject(PollEditorActivity activity) {
      injectPollEditorActivity(activity);
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    @Override
    public void inject(ProfileEditorActivity activity) {
      injectProfileEditorActivity(activity);
    }

    @Override
    public void inject(UrlPromptActivity activity) {
      injectUrlPromptActivity(activity);
    }

    @Override
    public void inject(QrOnboardingActivity activity) {
      injectQrOnboardingActivity(activity);
    }

    @Override
    public void inject(QrReaderActivity activity) {
      injectQrReaderActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    @Override
    public void inject(StreamActivity activity) {
      injectStreamActivity(activity);
    }

    @Override
    public void inject(StreamCommentLikesActivity activity) {
      injectStreamCommentLikesActivity(activity);
    }

    @Override
    public void inject(StreamDetailsActivity activity) {
      injectStreamDetailsActivity(activity);
    }

    @Override
    public void inject(StreamPostActivity activity) {
      injectStreamPostActivity(activity);
    }

    @Override
    public void inject(StreamPostEditorActivity activity) {
      injectStreamPostEditorActivity(activity);
    }

    @Override
    public void inject(StreamPostLikesActivity activity) {
      injectStreamPostLikesActivity(activity);
    }

    @Override
    public void inject(StreamSelectorActivity activity) {
      injectStreamSelectorActivity(activity);
    }

    @Override
    public void inject(SupportActivity activity) {
      injectSupportActivity(activity);
    }

    @Override
    public void inject(UserDirectoryActivity activity) {
      injectUserDirectoryActivity(activity);
    }

    @Override
    public void inject(UserSelectorActivity activity) {
      injectUserSelectorActivity(activity);
    }

    @Override
    public void inject(VideoActivity activity) {
      injectVideoActivity(activity);
    }

    /**
     * New per call over the core prompt service provider.
     */
    private PromptRepository promptRepository() {
      return new PromptRepository(Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.promptServiceProvider()));
    }

    /**
     * A new use case with a new repository per call; only HomeActivity uses it.
     */
    private FetchPromptsUseCase fetchPromptsUseCase() {
      return new FetchPromptsUseCase(promptRepository());
    }

    /**
     * Despite sharing the name with the parent's starter(), this makes a
     * NavigationExtensionSyncWorker.Starter from the core WorkUtil, new per call.
     */
    private NavigationExtensionSyncWorker.Starter starter() {
      return new NavigationExtensionSyncWorker.Starter(Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.workUtil()));
    }

    /**
     * New per call from the parent's RealmFactory and transaction handler; StreamPostActivity uses
     * it.
     */
    private DraftsDatabase draftsDatabase() {
      return new DraftsDatabase(uIComponent.realmFactory(), uIComponent.realmTransactionHandler());
    }

    /**
     * The twelve shared activity members: colors, analytics and view-model factory, then config,
     * preferences, flags, error handler, network, credentials, a new RealmFactory, the
     * authentication error manager and the cached app lock controller.
     */
    private AnnouncementActivity injectAnnouncementActivity(AnnouncementActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The twelve shared members plus the core artifact repository.
     */
    private ArtifactActivity injectArtifactActivity(ArtifactActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      ArtifactActivity_MembersInjector.injectArtifactRepository(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.artifactRepository()));
      return instance;
    }

    private AttachmentActivity injectAttachmentActivity(AttachmentActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * No Activity or BaseActivity members: six fields from its own injector, including the cached
     * AppStateHelper.
     */
    private AuthenticatorActivity injectAuthenticatorActivity(AuthenticatorActivity instance) {
      AuthenticatorActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      AuthenticatorActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      AuthenticatorActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      AuthenticatorActivity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      AuthenticatorActivity_MembersInjector.injectAppState(instance, uIComponent.appStateHelperProvider.get());
      AuthenticatorActivity_MembersInjector.injectConnectivityService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      return instance;
    }

    private ChangePinCodeActivity injectChangePinCodeActivity(ChangePinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members plus a new PinCodeAnalytics, not the PinCodeAnalytics factory used in
     * initialize.
     */
    private EnableBiometricsActivity injectEnableBiometricsActivity(
        EnableBiometricsActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      EnableBiometricsActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    private CommentEditorActivity injectCommentEditorActivity(CommentEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members plus a new PinCodeAnalytics.
     */
    private ForgotPinCodeActivity injectForgotPinCodeActivity(ForgotPinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      ForgotPinCodeActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    private ConversationActivity injectConversationActivity(ConversationActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private ConversationCreateActivity injectConversationCreateActivity(
        ConversationCreateActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private ConversationsArchiveActivity injectConversationsArchiveActivity(
        ConversationsArchiveActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private ComposerMediumActivity injectComposerMediumActivity(ComposerMediumActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private ConversationShareActivity injectConversationShareActivity(
        ConversationShareActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private FileConfirmationActivity injectFileConfirmationActivity(
        FileConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private GroupConversationAddUserActivity injectGroupConversationAddUserActivity(
        GroupConversationAddUserActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private GroupConversationCreateActivity injectGroupConversationCreateActivity(
        GroupConversationCreateActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members plus chat analytics.
     */
    private GroupConversationDetailsActivity injectGroupConversationDetailsActivity(
        GroupConversationDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      GroupConversationDetailsActivity_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      return instance;
    }

    /**
     * The shared members plus eight more: the push handler, app preferences, home-tab provider, a
     * fetch-prompts use case, two new analytics objects, the sync-worker starter and a new
     * PromptHandler.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      HomeActivity_MembersInjector.injectPushNotificationHandler(instance, uIComponent.pushNotificationHandlerProvider.get());
      HomeActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.appPreferences()));
      HomeActivity_MembersInjector.injectHomeTabProvider(instance, uIComponent.provideHomeTabProvider.get());
      HomeActivity_MembersInjector.injectFetchPromptsUseCase(instance, fetchPromptsUseCase());
      HomeActivity_MembersInjector.injectPushNotificationsAnalytics(instance, new PushNotificationsAnalytics());
      HomeActivity_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      HomeActivity_MembersInjector.injectNavigationExtensionUpdateSyncStarter(instance, starter());
      HomeActivity_MembersInjector.injectPromptHandler(instance, new PromptHandler());
      return instance;
    }

    private ImagesActivity injectImagesActivity(ImagesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private InformationActivity injectInformationActivity(InformationActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private InternalBrowserActivity injectInternalBrowserActivity(
        InternalBrowserActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private InviteUserActivity injectInviteUserActivity(InviteUserActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private MandatoryCreatePinCodeActivity injectMandatoryCreatePinCodeActivity(
        MandatoryCreatePinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private MessageInfoActivity injectMessageInfoActivity(MessageInfoActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private MissingProfileActivity injectMissingProfileActivity(MissingProfileActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private MovePostStreamSelectorActivity injectMovePostStreamSelectorActivity(MovePostStreamSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members plus a new SettingsAnalytics.
     */
    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      NotificationSettingsActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      return instance;
    }

    /**
     * The shared members plus app preferences and a new OnboardingAnalytics.
     */
    private OnboardingVideoActivity injectOnboardingVideoActivity(OnboardingVideoActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      OnboardingVideoActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.appPreferences()));
      OnboardingVideoActivity_MembersInjector.injectOnboardingAnalytics(instance, new OnboardingAnalytics());
      return instance;
    }

    private PinCodeActivity injectPinCodeActivity(PinCodeActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members plus a new PinCodeAnalytics.
     */
    private PinCodeSettingsActivity injectPinCodeSettingsActivity(PinCodeSettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      PinCodeSettingsActivity_MembersInjector.injectPinCodeAnalytics(instance, new PinCodeAnalytics());
      return instance;
    }

    private PollEditorActivity injectPollEditorActivity(PollEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members plus new ProfilesAnalytics and MiscAnalytics objects and chat analytics.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      ProfileActivity_MembersInjector.injectProfilesAnalytics(instance, new ProfilesAnalytics());
      ProfileActivity_MembersInjector.injectChatAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.legacyChatAnalytics()));
      ProfileActivity_MembersInjector.injectMiscAnalytics(instance, new MiscAnalytics());
      return instance;
    }

    /**
     * The shared members plus new SettingsAnalytics and ProfilesAnalytics objects.
     */
    private ProfileEditorActivity injectProfileEditorActivity(ProfileEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      ProfileEditorActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      ProfileEditorActivity_MembersInjector.injectProfilesAnalytics(instance, new ProfilesAnalytics());
      return instance;
    }

    private QrOnboardingActivity injectQrOnboardingActivity(QrOnboardingActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * Only the three Activity members, then the cached error handler through its own injector and
     * a new QrScannerAnalytics; no BaseActivity members such as the app lock controller are set.
     */
    private QrReaderActivity injectQrReaderActivity(QrReaderActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      QrReaderActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      QrReaderActivity_MembersInjector.injectQrScannerAnalytics(instance, new QrScannerAnalytics());
      return instance;
    }

    /**
     * The shared members plus a new SettingsAnalytics.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      SettingsActivity_MembersInjector.injectSettingsAnalytics(instance, new SettingsAnalytics());
      return instance;
    }

    private UrlPromptActivity injectUrlPromptActivity(UrlPromptActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private StreamActivity injectStreamActivity(StreamActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private StreamDetailsActivity injectStreamDetailsActivity(StreamDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    /**
     * The shared members, then a new drafts database, the cached push handler, the profile service
     * and a new StreamsAnalytics.
     */
    private StreamPostActivity injectStreamPostActivity(StreamPostActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      StreamPostActivity_MembersInjector.injectDrafts(instance, draftsDatabase());
      StreamPostActivity_MembersInjector.injectPushNotificationHandler(instance, uIComponent.pushNotificationHandlerProvider.get());
      StreamPostActivity_MembersInjector.injectProfileService(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.profileServiceProvider()));
      StreamPostActivity_MembersInjector.injectStreamsAnalytics(instance, new StreamsAnalytics());
      return instance;
    }

    private StreamPostEditorActivity injectStreamPostEditorActivity(StreamPostEditorActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private StreamCommentLikesActivity injectStreamCommentLikesActivity(
        StreamCommentLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private StreamPostLikesActivity injectStreamPostLikesActivity(StreamPostLikesActivity instance) {
      Activity_MembersInjector.injectColors(instance, uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private StreamSelectorActivity injectStreamSelectorActivity(StreamSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private SupportActivity injectSupportActivity(SupportActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private UserDirectoryActivity injectUserDirectoryActivity(UserDirectoryActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private UserSelectorActivity injectUserSelectorActivity(UserSelectorActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

    private VideoActivity injectVideoActivity(VideoActivity instance) {
      Activity_MembersInjector.injectColors(instance, (BeekeeperColors) uIComponent.beekeeperColorsProvider.get());
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, (ViewModelProvider.Factory) uIComponent.provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, (ErrorHandler) uIComponent.errorHandlerProvider.get());
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, uIComponent.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.coreComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, (AppLockController) uIComponent.appLockControllerProvider.get());
      return instance;
    }

  }

  // Adapts one CoreComponent accessor to Provider so factories in initialize can take it. get()
  // asks the core again on every call and throws NullPointerException if it returns null, so no
  // value is held here; the bridges below all follow this pattern.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_context implements Provider<Context> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_context(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.context());
    }
  }

  // Analytics bridge, captured by the AppLockController and LogoutManager factories.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_analytics implements Provider<Analytics> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_analytics(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.analytics());
    }
  }

  // Preferences bridge; the colors factory needs it.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_userPreferences implements Provider<UserPreferences> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_userPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.userPreferences());
    }
  }

  // Feature-flag bridge.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_featureFlags implements Provider<FeatureFlags> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_featureFlags(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.featureFlags());
    }
  }

  // Credentials bridge.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperCredentials implements Provider<BeekeeperCredentials> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperCredentials(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BeekeeperCredentials get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperCredentials());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_pendoWrapper implements Provider<PendoWrapper> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_pendoWrapper(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public PendoWrapper get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.pendoWrapper());
    }
  }

  // Connectivity bridge for the error handler, controllers and update use cases.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_connectivityService implements Provider<ConnectivityService> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_connectivityService(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ConnectivityService get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.connectivityService());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperClient implements Provider<BeekeeperClient> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperClient(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BeekeeperClient get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperClient());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_apiManager implements Provider<APIManager> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_apiManager(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public APIManager get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.apiManager());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperConfig implements Provider<BeekeeperConfig> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_beekeeperConfig(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public BeekeeperConfig get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.beekeeperConfig());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_appPreferences implements Provider<AppPreferences> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_appPreferences(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.appPreferences());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_profileServiceProvider implements Provider<ProfileServiceProvider> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_profileServiceProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ProfileServiceProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.profileServiceProvider());
    }
  }

  // File-repository bridge for both upload use cases.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_fileRepository implements Provider<FileRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_fileRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public FileRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.fileRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_schedulerProvider implements Provider<SchedulerProvider> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_schedulerProvider(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.schedulerProvider());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_configRepository implements Provider<ConfigRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_configRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.configRepository());
    }
  }

  // Navigation-extension repository bridge for the four More-screen use cases.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_navigationExtensionRepository implements Provider<NavigationExtensionRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_navigationExtensionRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NavigationExtensionRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.navigationExtensionRepository());
    }
  }

  // Notification-repository bridge.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_notificationRepository implements Provider<NotificationRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_notificationRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public NotificationRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.notificationRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_statusRepository implements Provider<StatusRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_statusRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StatusRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.statusRepository());
    }
  }

  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_streamRepository implements Provider<StreamRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_streamRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public StreamRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.streamRepository());
    }
  }

  // Video-repository bridge for both position use cases.
  private static final class ch_beekeeper_sdk_core_dagger_components_CoreComponent_videoRepository implements Provider<VideoRepository> {
    private final CoreComponent coreComponent;

    ch_beekeeper_sdk_core_dagger_components_CoreComponent_videoRepository(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public VideoRepository get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.videoRepository());
    }
  }
}
