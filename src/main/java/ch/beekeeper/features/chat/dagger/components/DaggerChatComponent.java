/*
 * Assembles the chat feature's dependency graph from an Application and a UIComponent that
 * supplies SDK and platform services. The Builder collects both inputs. The constructor then runs
 * initialize and initialize2 to chain Provider fields, ending in a map from eleven ViewModel
 * classes to their providers, wrapped by two memoized ViewModelProvider.Factory providers.
 * Activities and fragments receive that factory through the inner subcomponents, views and helpers
 * get single values from the inject methods, and services get use cases built fresh per injection.
 * Only providers wrapped in DoubleCheck share one instance per component; the rest build anew on
 * every request.
 */
package ch.beekeeper.features.chat.dagger.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ch.beekeeper.features.chat.dagger.ChatViewModelProviderFactory;
import ch.beekeeper.features.chat.dagger.ChatViewModelProviderFactory_Factory;
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatActivitySubcomponent;
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatFragmentSubcomponent;
import ch.beekeeper.features.chat.dagger.components.subcomponents.ChatServiceSubcomponent;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideChatDAOFactory;
import ch.beekeeper.features.chat.dagger.modules.ChatModule_ProvideViewModelProviderFactoryFactory;
import ch.beekeeper.features.chat.data.ChatDAO;
import ch.beekeeper.features.chat.data.ChatRepository;
import ch.beekeeper.features.chat.data.ChatRepository_Factory;
import ch.beekeeper.features.chat.data.ChatServiceProvider;
import ch.beekeeper.features.chat.data.ChatServiceProvider_Factory;
import ch.beekeeper.features.chat.initialization.TabRegistrator;
import ch.beekeeper.features.chat.initialization.TabRegistrator_MembersInjector;
import ch.beekeeper.features.chat.routing.RoutingInitializer;
import ch.beekeeper.features.chat.routing.RoutingInitializer_MembersInjector;
import ch.beekeeper.features.chat.services.sending.FileUploadBroadcastReceiver;
import ch.beekeeper.features.chat.services.sending.FileUploadBroadcastReceiver_MembersInjector;
import ch.beekeeper.features.chat.services.sending.MessageSendingService;
import ch.beekeeper.features.chat.services.sending.MessageSendingService_MembersInjector;
import ch.beekeeper.features.chat.services.sending.MessageSendingService_Starter_Factory;
import ch.beekeeper.features.chat.services.sending.usecases.FileUploadToAttachmentUseCase;
import ch.beekeeper.features.chat.services.sending.usecases.GetOutgoingMessagesUseCase;
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessageUseCase;
import ch.beekeeper.features.chat.services.sending.usecases.ProcessOutgoingMessagesUseCase;
import ch.beekeeper.features.chat.services.sending.usecases.ServiceSchedulerUseCase;
import ch.beekeeper.features.chat.services.sending.usecases.ServiceSchedulerUseCase_StartMessageSendingServiceWorker_MembersInjector;
import ch.beekeeper.features.chat.services.sending.usecases.UpdateMessageStatusUseCase;
import ch.beekeeper.features.chat.ui.chat.ChatActivity;
import ch.beekeeper.features.chat.ui.chat.ChatFragment;
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FetchMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FetchMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FileDownloadTagUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FilesUploadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.GetNextMessageParametersUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.GetNextMessageParametersUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageEllipsisButtonClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageEllipsisButtonClickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagePaginatorFactory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagePaginatorFactory_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageSourceUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageSourceUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageFileDownloadsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageFileDownloadsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveOutgoingChatMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveOutgoingChatMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveTypingNotificationsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveTypingNotificationsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageContextMenuUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageContextMenuUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.usecases.VoiceRecordingDownloadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.VoiceRecordingDownloadUseCase_Factory;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator_Factory;
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel;
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel_Factory;
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard;
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView;
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView;
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessagePhotoView;
import ch.beekeeper.features.chat.ui.chat.views.MessagePhotoView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingPlayButton;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingPlayButton_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView;
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView_MembersInjector;
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar;
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar_MembersInjector;
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity;
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberFragment;
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity;
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsFragment;
import ch.beekeeper.features.chat.ui.chatdetails.EditGroupChatDescriptionActivity;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.AddChatMemberUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatMemberUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.EditGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatMembersUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatMembersUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.FetchGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetAndFetchChatStateUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMemberMenuOptionsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.GetMutingOptionsUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.LeaveChatConfirmationUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.MuteChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ObserveGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.RemoveMemberUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.TrackChatInfoWindowOpenedUseCase_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel_Factory;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel;
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel_Factory;
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity;
import ch.beekeeper.features.chat.ui.creation.ChatCreationFragment;
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel;
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel_Factory;
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity;
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationFragment;
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase;
import ch.beekeeper.features.chat.ui.groupcreation.usecases.CreateGroupChatUseCase_Factory;
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel;
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.ArchiveFragment;
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment;
import ch.beekeeper.features.chat.ui.inbox.InboxFragment;
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.ArchiveUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase;
import ch.beekeeper.features.chat.ui.inbox.usecases.UpdateInboxIfNeededUseCase_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel_Factory;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel;
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel_Factory;
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity;
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoFragment;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.FetchMessageDetailsUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.FetchMessageDetailsUseCase_Factory;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageUseCase;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageUseCase_Factory;
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase_Factory;
import ch.beekeeper.features.chat.ui.messageinfo.viewmodels.MessageInfoViewModel;
import ch.beekeeper.features.chat.ui.messageinfo.viewmodels.MessageInfoViewModel_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationFragment;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.UpdateFilesListUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel;
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationActivity;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationFragment;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdateActivePreviewUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdateActivePreviewUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdatePhotosListUseCase;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.usecases.UpdatePhotosListUseCase_Factory;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewmodels.SendPhotoConfirmationViewModel;
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewmodels.SendPhotoConfirmationViewModel_Factory;
import ch.beekeeper.features.chat.xmpp.ChatActions;
import ch.beekeeper.features.chat.xmpp.ChatActions_Factory;
import ch.beekeeper.features.chat.xmpp.ChatEventHandler_Factory;
import ch.beekeeper.features.chat.xmpp.ChatSyncService;
import ch.beekeeper.features.chat.xmpp.ChatSyncService_MembersInjector;
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor;
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor_Factory;
import ch.beekeeper.features.chat.xmpp.XMPPSessionService;
import ch.beekeeper.features.chat.xmpp.XMPPSessionService_MembersInjector;
import ch.beekeeper.features.chat.xmpp.usecases.GetXMPPConfigUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.HandleChatEventUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.SyncChatsUseCase;
import ch.beekeeper.features.chat.xmpp.usecases.WaitForNetworkWithBackoffUseCase;
import ch.beekeeper.sdk.core.client.v2.APIManager;
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient;
import ch.beekeeper.sdk.core.database.RealmFactory;
import ch.beekeeper.sdk.core.database.RealmFactory_Factory;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler;
import ch.beekeeper.sdk.core.database.RealmTransactionHandler_Factory;
import ch.beekeeper.sdk.core.domains.config.ConfigDAO;
import ch.beekeeper.sdk.core.domains.config.ConfigRepository;
import ch.beekeeper.sdk.core.domains.files.FileDAO;
import ch.beekeeper.sdk.core.domains.files.FileRepository;
import ch.beekeeper.sdk.core.domains.profiles.ProfileRepository;
import ch.beekeeper.sdk.core.network.ConnectivityService;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.core.utils.CacheFileManager;
import ch.beekeeper.sdk.core.utils.Clock;
import ch.beekeeper.sdk.core.utils.FeatureFlags;
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils;
import ch.beekeeper.sdk.core.utils.file.FileUtils;
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider;
import ch.beekeeper.sdk.ui.activities.Activity_MembersInjector;
import ch.beekeeper.sdk.ui.activities.BaseActivity_MembersInjector;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics;
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics_Factory;
import ch.beekeeper.sdk.ui.dagger.components.UIComponent;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase_Factory;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils;
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils_Factory;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase;
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase_Factory;
import ch.beekeeper.sdk.ui.fragments.BaseFragment_MembersInjector;
import ch.beekeeper.sdk.ui.services.FileDownloadService;
import ch.beekeeper.sdk.ui.services.FileDownloadService_Starter_Factory;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.VibrationUtils;
import ch.beekeeper.sdk.ui.utils.VibrationUtils_Factory;
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer;
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory;
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils;
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter_Factory;
import ch.beekeeper.sdk.ui.utils.resources.ResourceUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The raw Provider casts in the view-model map need these suppressions. Under Java generics a
 * Provider<ChatViewModel> is not a Provider<ViewModel>, so each map entry is cast through the raw
 * type to fit the map's value type.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerChatComponent implements ChatComponent {
  // Bridge to uIComponent.apiManager(). Its only consumer is the memoized ChatServiceProvider
  // factory, so within one component it feeds the building of a single ChatServiceProvider.
  private Provider<APIManager> apiManagerProvider;

  // Holds the Application handed to the Builder and returns that same object on every get; unlike
  // contextProvider, it never goes back to the UIComponent. Each of the eleven view-model
  // factories takes it as its first dependency.
  private Provider<Application> applicationProvider;

  // Bridge to uIComponent.audioPlayer(); its one consumer is LocalPlayerUseCase.
  private Provider<AudioPlayer> audioPlayerProvider;

  private Provider<AudioRecorderFactory> audioRecorderFactoryProvider;

  // Bridge to uIComponent.beekeeperClient(); like apiManagerProvider, it is consumed only when the
  // memoized ChatServiceProvider is built.
  private Provider<BeekeeperClient> beekeeperClientProvider;

  private Provider<CacheFileManager> cacheFileManagerProvider;

  // Bridge to uIComponent.clock(). The send, resend and audio-recording use cases take it. The
  // service subcomponent reads the same accessor directly for ProcessOutgoingMessageUseCase.
  private Provider<Clock> clockProvider;

  private Provider<ConfigDAO> configDAOProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  // Asks uIComponent.context() on every get. The Realm factory and transaction handler providers,
  // both service starters, VibrationUtils and FileDownloadUIUtils are built from it.
  private Provider<Context> contextProvider;

  private Provider<DeviceUtils> deviceUtilsProvider;

  private Provider<FeatureFlags> featureFlagsProvider;

  private Provider<FileDAO> fileDAOProvider;

  private Provider<FileDownloadUtils> fileDownloadUtilsProvider;

  private Provider<FileDownloadUseCase> fileDownloadUseCaseProvider;

  private Provider<FileRepository> fileRepositoryProvider;

  private Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  private Provider<FileUtils> fileUtilsProvider;

  private Provider<PermissionChecker> permissionCheckerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  // Unscoped: every get builds a new RealmFactory, so each ChatDAO produced by
  // provideChatDAOProvider has its own factory object.
  private Provider<RealmFactory> realmFactoryProvider;

  private Provider<RemotePlayerUseCase> remotePlayerUseCaseProvider;

  private Provider<ResourceUtils> resourceUtilsProvider;

  // Despite the name, this field is a Provider of SchedulerProvider. It is assigned first in
  // initialize because the ChatActions factory created on the next step captures it. A field still
  // null at that point would be captured as null.
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ObserveFileDownloadsUseCase> observeFileDownloadsUseCaseProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<VoiceRecordingDownloadUseCase> voiceRecordingDownloadUseCaseProvider;

  // Memoized with DoubleCheck. The inbox update use case, the chat view model and every injected
  // XMPPSessionService therefore see one XMPPConnectionMonitor per component.
  private Provider<XMPPConnectionMonitor> xMPPConnectionMonitorProvider;

  private Provider<RealmTransactionHandler> realmTransactionHandlerProvider;

  // Memoized: one ChatActions per component. It is shared by every ChatRepository built here, by
  // each injected XMPPSessionService and by the public chatActions() accessor.
  private Provider<ChatActions> chatActionsProvider;

  // Provider of the ChatServiceProvider type, not of a chat service. It is memoized, so all
  // ChatRepository objects share one ChatServiceProvider even though the repositories themselves
  // are rebuilt.
  private Provider<ChatServiceProvider> chatServiceProvider;

  // Unscoped module provider: each get runs the module's DAO method with a RealmFactory and a
  // RealmTransactionHandler freshly obtained from their unscoped providers.
  private Provider<ChatDAO> provideChatDAOProvider;

  private Provider<ConnectivityService> connectivityServiceProvider;

  // Unscoped: each use case or view model built through this provider receives its own
  // ChatRepository. What those repositories have in common comes only from the memoized
  // ChatActions and ChatServiceProvider passed into each.
  private Provider<ChatRepository> chatRepositoryProvider;

  // Memoized. The chat-info, context-menu, receipts, chat-opened and message-sending use cases all
  // share one TrackingHelper per component.
  private Provider<TrackingHelper> trackingHelperProvider;

  private Provider<AddChatMemberViewModel> addChatMemberViewModelProvider;

  private Provider<UpdateInboxIfNeededUseCase> updateInboxIfNeededUseCaseProvider;

  private Provider<SimpleProfileLookupUseCase> simpleProfileLookupUseCaseProvider;

  private Provider<GroupChatLookupUseCase> groupChatLookupUseCaseProvider;

  // Memoized: one ChatAnalytics per component. It is shared by the archive, tracking, sending and
  // group-creation use cases and by every TabRegistrator injection.
  private Provider<ChatAnalytics> chatAnalyticsProvider;

  private Provider<ArchiveUseCase> archiveUseCaseProvider;

  private Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  private Provider<MuteUseCase> muteUseCaseProvider;

  private Provider<GetChatsWithFailedMessagesUseCase> getChatsWithFailedMessagesUseCaseProvider;

  private Provider<ArchiveViewModel> archiveViewModelProvider;

  private Provider<ChatCreationViewModel> chatCreationViewModelProvider;

  private Provider<ObserveGroupChatUseCase> observeGroupChatUseCaseProvider;

  private Provider<FetchGroupChatUseCase> fetchGroupChatUseCaseProvider;

  private Provider<GetAndFetchChatStateUseCase> getAndFetchChatStateUseCaseProvider;

  private Provider<MuteChatUseCase> muteChatUseCaseProvider;

  private Provider<ArchiveChatUseCase> archiveChatUseCaseProvider;

  private Provider<EditGroupChatUseCase> editGroupChatUseCaseProvider;

  private Provider<FetchGroupChatMembersUseCase> fetchGroupChatMembersUseCaseProvider;

  private Provider<EditGroupChatMemberUseCase> editGroupChatMemberUseCaseProvider;

  private Provider<AddChatMemberUseCase> addChatMemberUseCaseProvider;

  private Provider<RemoveMemberUseCase> removeMemberUseCaseProvider;

  private Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider;

  private Provider<TrackChatInfoWindowOpenedUseCase> trackChatInfoWindowOpenedUseCaseProvider;

  private Provider<ChatDetailsViewModel> chatDetailsViewModelProvider;

  private Provider<ChatsTabViewModel> chatsTabViewModelProvider;

  private Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider;

  // Provider of MessageSendingService.Starter, unscoped; the send and resend use cases each
  // receive their own starter.
  private Provider<MessageSendingService.Starter> starterProvider;

  // Provider of FileDownloadService.Starter, distinct from starterProvider, which yields
  // MessageSendingService starters. FileDownloadUseCase is its sole consumer.
  private Provider<FileDownloadService.Starter> starterProvider2;

  private Provider<GetNextMessageParametersUseCase> getNextMessageParametersUseCaseProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<SendFileMessagesUseCase> sendFileMessagesUseCaseProvider;

  private Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider;

  private Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider;

  private Provider<MessageEllipsisButtonClickedUseCase> messageEllipsisButtonClickedUseCaseProvider;

  private Provider<ResendMessagesUseCase> resendMessagesUseCaseProvider;

  private Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider;

  private Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider;

  private Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider;

  private Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider;

  private Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider;

  private Provider<UserTypingUseCase> userTypingUseCaseProvider;

  private Provider<ObserveTypingNotificationsUseCase> observeTypingNotificationsUseCaseProvider;

  private Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider;

  private Provider<MessagePaginatorFactory> messagePaginatorFactoryProvider;

  private Provider<MessageSourceUseCase> messageSourceUseCaseProvider;

  private Provider<ObserveOutgoingChatMessagesUseCase> observeOutgoingChatMessagesUseCaseProvider;

  private Provider<ObserveMessageFileDownloadsUseCase> observeMessageFileDownloadsUseCaseProvider;

  private Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider;

  private Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider;

  private Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider;

  private Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider;

  private Provider<FloatingDateUseCase> floatingDateUseCaseProvider;

  private Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider;

  private Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider;

  private Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider;

  private Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider;

  private Provider<ProgressBarUseCase> progressBarUseCaseProvider;

  private Provider<VibrationUtils> vibrationUtilsProvider;

  private Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider;

  private Provider<LocalPlayerUseCase> localPlayerUseCaseProvider;

  private Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider;

  private Provider<FileDownloadUIUtils> fileDownloadUIUtilsProvider;

  private Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider;

  private Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider;

  private Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider;

  private Provider<ChatViewModel> chatViewModelProvider;

  private Provider<CreateGroupChatUseCase> createGroupChatUseCaseProvider;

  private Provider<GroupChatCreationViewModel> groupChatCreationViewModelProvider;

  private Provider<InboxViewModel> inboxViewModelProvider;

  private Provider<GetOrFetchMessageUseCase> getOrFetchMessageUseCaseProvider;

  private Provider<FetchMessageDetailsUseCase> fetchMessageDetailsUseCaseProvider;

  private Provider<MessageInfoViewModel> messageInfoViewModelProvider;

  private Provider<CheckFileSizeUseCase> checkFileSizeUseCaseProvider;

  private Provider<FilesUploadUseCase> filesUploadUseCaseProvider;

  private Provider<UpdateFilesListUseCase> updateFilesListUseCaseProvider;

  private Provider<SendFilesConfirmationViewModel> sendFilesConfirmationViewModelProvider;

  private Provider<UpdatePhotosListUseCase> updatePhotosListUseCaseProvider;

  private Provider<UpdateActivePreviewUseCase> updateActivePreviewUseCaseProvider;

  private Provider<SendPhotoConfirmationViewModel> sendPhotoConfirmationViewModelProvider;

  // Maps each of the eleven ViewModel classes to the unscoped provider that builds it. Both
  // factory providers below are built from this one map, so a new view model needs an entry in the
  // map built at the end of initialize2.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Memoized factory returned by chatViewModelProviderFactory(); none of the inject methods in
  // this component hand it out.
  private Provider<ChatViewModelProviderFactory> chatViewModelProviderFactoryProvider;

  // Memoized module-provided factory that every activity and fragment injection receives. It is a
  // separate object from the one in chatViewModelProviderFactoryProvider, though both are built
  // from the same map.
  private Provider<ViewModelProvider.Factory> provideViewModelProviderFactoryProvider;

  // Kept after construction because the Realm, starter and repository helpers, the inject methods
  // and the inner subcomponents call its accessors on demand rather than through stored providers.
  private final UIComponent uIComponent;

  // Only Builder.build calls this, and only after both arguments have passed their null and
  // presence checks.
  private DaggerChatComponent(UIComponent uIComponent, Application applicationParam) {
    // Assigned before the initialize calls, so any helper that reads the field already sees it
    // set; the initialize methods themselves work from their parameter.
    this.uIComponent = uIComponent;
    // initialize must run before initialize2. The second method reads providers that only the
    // first assigns, such as applicationProvider, chatRepositoryProvider and
    // createGroupChatUseCaseProvider, and would otherwise pass null into the factories it creates.
    initialize(uIComponent, applicationParam);
    initialize2(uIComponent, applicationParam);
  }

  // Returns a fresh Builder on each call; both application and uiComponent must be set on it
  // before build.
  public static ChatComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new RealmFactory on every call from the UIComponent's context. chatDAO() and each
  // activity injection use it, so no two callers share one.
  private RealmFactory realmFactory() {
    return new RealmFactory(Preconditions.checkNotNullFromComponent(uIComponent.context()));
  }

  // Builds a new RealmTransactionHandler per call, paired with realmFactory() inside chatDAO().
  private RealmTransactionHandler realmTransactionHandler() {
    return new RealmTransactionHandler(Preconditions.checkNotNullFromComponent(uIComponent.context()));
  }

  // Builds a MessageSendingService.Starter. The service subcomponent declares its own starter()
  // returning a ChatSyncService.Starter, so code in that inner class must write
  // DaggerChatComponent.this.starter() to reach this one.
  private MessageSendingService.Starter starter() {
    return new MessageSendingService.Starter(Preconditions.checkNotNullFromComponent(uIComponent.context()));
  }

  // Builds a ChatRepository directly instead of through chatRepositoryProvider, with arguments in
  // the same order as the ChatRepository_Factory call in initialize. Each call makes a new
  // repository with a new ChatDAO, while ChatActions and ChatServiceProvider come from their
  // memoized providers and so are shared. A null from any UIComponent accessor throws
  // NullPointerException here.
  private ChatRepository chatRepository() {
    return new ChatRepository(chatActionsProvider.get(), chatDAO(), chatServiceProvider.get(), Preconditions.checkNotNullFromComponent(uIComponent.configDAO()), Preconditions.checkNotNullFromComponent(uIComponent.fileDAO()), Preconditions.checkNotNullFromComponent(uIComponent.schedulerProvider()));
  }

  // Each step stores a provider that later steps capture as a reference, so a line may only use
  // fields assigned above it. Moving a line below one of its consumers would hand that consumer a
  // null provider.
  private void initialize(final UIComponent uIComponent, final Application applicationParam) {
    this.schedulerProvider = new SchedulerProviderProvider(uIComponent);
    // ChatEventHandler takes no dependencies here, so its factory is created inline and passed
    // straight into ChatActions; DoubleCheck makes the first get build the only ChatActions.
    this.chatActionsProvider = DoubleCheck.provider(ChatActions_Factory.create(ChatEventHandler_Factory.create(), schedulerProvider));
    // Wraps the already-checked Application so it can be passed wherever a Provider<Application>
    // is needed.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.userPreferencesProvider = new UserPreferencesProvider(uIComponent);
    this.profileRepositoryProvider = new ProfileRepositoryProvider(uIComponent);
    // View-model providers like this one are unscoped: each get builds a new
    // AddChatMemberViewModel from preferences and the profile repository.
    this.addChatMemberViewModelProvider = AddChatMemberViewModel_Factory.create(applicationProvider, userPreferencesProvider, profileRepositoryProvider);
    this.contextProvider = new ContextProvider(uIComponent);
    // Both Realm helpers are built from contextProvider here, while realmFactory() and
    // realmTransactionHandler() call uIComponent.context() directly; both routes end at the same
    // accessor.
    this.realmFactoryProvider = RealmFactory_Factory.create(contextProvider);
    this.realmTransactionHandlerProvider = RealmTransactionHandler_Factory.create(contextProvider);
    // The DAO provider depends on the two Realm providers just above, so it must follow them.
    this.provideChatDAOProvider = ChatModule_ProvideChatDAOFactory.create(realmFactoryProvider, realmTransactionHandlerProvider);
    this.apiManagerProvider = new APIManagerProvider(uIComponent);
    this.beekeeperClientProvider = new BeekeeperClientProvider(uIComponent);
    // DoubleCheck keeps the first ChatServiceProvider built from these two bridges for the life of
    // the component.
    this.chatServiceProvider = DoubleCheck.provider(ChatServiceProvider_Factory.create(apiManagerProvider, beekeeperClientProvider));
    this.configDAOProvider = new ConfigDAOProvider(uIComponent);
    this.fileDAOProvider = new FileDAOProvider(uIComponent);
    // Mirrors chatRepository(): it uses the same six dependencies in the same order, but as
    // providers, so each get yields a new repository.
    this.chatRepositoryProvider = ChatRepository_Factory.create(chatActionsProvider, provideChatDAOProvider, chatServiceProvider, configDAOProvider, fileDAOProvider, schedulerProvider);
    // Takes no dependencies; DoubleCheck makes it a per-component singleton.
    this.xMPPConnectionMonitorProvider = DoubleCheck.provider(XMPPConnectionMonitor_Factory.create());
    // Inbox refresh combines the repository with the shared connection monitor.
    this.updateInboxIfNeededUseCaseProvider = UpdateInboxIfNeededUseCase_Factory.create(chatRepositoryProvider, xMPPConnectionMonitorProvider);
    this.simpleProfileLookupUseCaseProvider = SimpleProfileLookupUseCase_Factory.create(profileRepositoryProvider, schedulerProvider);
    this.groupChatLookupUseCaseProvider = GroupChatLookupUseCase_Factory.create(chatRepositoryProvider, schedulerProvider);
    // Takes no dependencies; memoized so every consumer in this component reaches the same
    // analytics object.
    this.chatAnalyticsProvider = DoubleCheck.provider(ChatAnalytics_Factory.create());
    this.archiveUseCaseProvider = ArchiveUseCase_Factory.create(chatRepositoryProvider, chatAnalyticsProvider);
    this.markAsReadUseCaseProvider = MarkAsReadUseCase_Factory.create(chatRepositoryProvider);
    this.muteUseCaseProvider = MuteUseCase_Factory.create(chatRepositoryProvider);
    this.getChatsWithFailedMessagesUseCaseProvider = GetChatsWithFailedMessagesUseCase_Factory.create(chatRepositoryProvider);
    // ArchiveViewModel here and InboxViewModel in initialize2 take the same eleven dependencies in
    // the same order, from the same providers.
    this.archiveViewModelProvider = ArchiveViewModel_Factory.create(applicationProvider, chatRepositoryProvider, updateInboxIfNeededUseCaseProvider, userPreferencesProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveUseCaseProvider, markAsReadUseCaseProvider, muteUseCaseProvider, getChatsWithFailedMessagesUseCaseProvider, schedulerProvider);
    // Takes the same three dependencies as AddChatMemberViewModel.
    this.chatCreationViewModelProvider = ChatCreationViewModel_Factory.create(applicationProvider, userPreferencesProvider, profileRepositoryProvider);
    this.observeGroupChatUseCaseProvider = ObserveGroupChatUseCase_Factory.create(chatRepositoryProvider);
    this.fetchGroupChatUseCaseProvider = FetchGroupChatUseCase_Factory.create(chatRepositoryProvider);
    this.getAndFetchChatStateUseCaseProvider = GetAndFetchChatStateUseCase_Factory.create(chatRepositoryProvider);
    this.muteChatUseCaseProvider = MuteChatUseCase_Factory.create(chatRepositoryProvider);
    this.archiveChatUseCaseProvider = ArchiveChatUseCase_Factory.create(chatRepositoryProvider, chatAnalyticsProvider);
    // Bridge to uIComponent.fileUploadUseCase(). The chat details, chat, group creation and
    // files-upload paths all take it.
    this.fileUploadUseCaseProvider = new FileUploadUseCaseProvider(uIComponent);
    this.editGroupChatUseCaseProvider = EditGroupChatUseCase_Factory.create(chatRepositoryProvider);
    this.fetchGroupChatMembersUseCaseProvider = FetchGroupChatMembersUseCase_Factory.create(chatRepositoryProvider);
    this.editGroupChatMemberUseCaseProvider = EditGroupChatMemberUseCase_Factory.create(chatRepositoryProvider);
    this.addChatMemberUseCaseProvider = AddChatMemberUseCase_Factory.create(chatRepositoryProvider);
    this.removeMemberUseCaseProvider = RemoveMemberUseCase_Factory.create(chatRepositoryProvider, userPreferencesProvider);
    this.removedFromChatUseCaseProvider = RemovedFromChatUseCase_Factory.create(chatRepositoryProvider, userPreferencesProvider);
    // Bridge to uIComponent.fileRepository(). It is assigned just before TrackingHelper, which is
    // the first provider to capture it.
    this.fileRepositoryProvider = new FileRepositoryProvider(uIComponent);
    // Memoized: the first get builds the one TrackingHelper per component from the repository and
    // file repository providers.
    this.trackingHelperProvider = DoubleCheck.provider(TrackingHelper_Factory.create(chatRepositoryProvider, fileRepositoryProvider));
    this.trackChatInfoWindowOpenedUseCaseProvider = TrackChatInfoWindowOpenedUseCase_Factory.create(trackingHelperProvider, chatAnalyticsProvider);
    // Twenty dependencies. The muting-options, member-menu-options and leave-confirmation use
    // cases take no dependencies and are passed as fresh inline factories instead of stored
    // fields.
    this.chatDetailsViewModelProvider = ChatDetailsViewModel_Factory.create(applicationProvider, chatRepositoryProvider, userPreferencesProvider, observeGroupChatUseCaseProvider, fetchGroupChatUseCaseProvider, getAndFetchChatStateUseCaseProvider, GetMutingOptionsUseCase_Factory.create(), muteChatUseCaseProvider, archiveChatUseCaseProvider, fileUploadUseCaseProvider, editGroupChatUseCaseProvider, simpleProfileLookupUseCaseProvider, fetchGroupChatMembersUseCaseProvider, GetMemberMenuOptionsUseCase_Factory.create(), editGroupChatMemberUseCaseProvider, addChatMemberUseCaseProvider, removeMemberUseCaseProvider, LeaveChatConfirmationUseCase_Factory.create(), removedFromChatUseCaseProvider, trackChatInfoWindowOpenedUseCaseProvider);
    this.featureFlagsProvider = new FeatureFlagsProvider(uIComponent);
    // Chats tab only needs the application and feature flags.
    this.chatsTabViewModelProvider = ChatsTabViewModel_Factory.create(applicationProvider, featureFlagsProvider);
    this.permissionCheckerProvider = new PermissionCheckerProvider(uIComponent);
    // Chat meta lookup layers on the group chat lookup defined earlier, plus profiles and
    // schedulers.
    this.chatMetaLookupUseCaseProvider = ChatMetaLookupUseCase_Factory.create(groupChatLookupUseCaseProvider, profileRepositoryProvider, schedulerProvider);
    // The MessageSendingService starter provider is built from contextProvider, so each starter
    // reads the context anew.
    this.starterProvider = MessageSendingService_Starter_Factory.create(contextProvider);
    this.getNextMessageParametersUseCaseProvider = GetNextMessageParametersUseCase_Factory.create(chatRepositoryProvider);
    this.clockProvider = new ClockProvider(uIComponent);
    // Sending is wired with the repository, the shared TrackingHelper and ChatAnalytics, the
    // MessageSendingService starter, schedulers, next-message parameters and the clock. The next
    // line reuses this provider for file messages rather than repeating the list.
    this.sendMessageUseCaseProvider = SendMessageUseCase_Factory.create(chatRepositoryProvider, trackingHelperProvider, starterProvider, chatAnalyticsProvider, schedulerProvider, getNextMessageParametersUseCaseProvider, clockProvider);
    this.sendFileMessagesUseCaseProvider = SendFileMessagesUseCase_Factory.create(sendMessageUseCaseProvider);
    this.markMessagesAsReadUseCaseProvider = MarkMessagesAsReadUseCase_Factory.create(chatRepositoryProvider);
    this.refetchOwnMessagesUseCaseProvider = RefetchOwnMessagesUseCase_Factory.create(chatRepositoryProvider);
    this.messageEllipsisButtonClickedUseCaseProvider = MessageEllipsisButtonClickedUseCase_Factory.create(featureFlagsProvider);
    // Resending needs only the repository, the starter and the clock, a subset of what sending
    // takes.
    this.resendMessagesUseCaseProvider = ResendMessagesUseCase_Factory.create(chatRepositoryProvider, starterProvider, clockProvider);
    this.cancelMessageSendingUseCaseProvider = CancelMessageSendingUseCase_Factory.create(chatRepositoryProvider);
    this.checkFailedMessagesUseCaseProvider = CheckFailedMessagesUseCase_Factory.create(chatRepositoryProvider);
    // The context-menu tracker is the only tracking use case that also reads user preferences.
    this.trackMessageContextMenuUseCaseProvider = TrackMessageContextMenuUseCase_Factory.create(userPreferencesProvider, chatRepositoryProvider, trackingHelperProvider, chatAnalyticsProvider);
    this.trackMessageReceiptsOpenedUseCaseProvider = TrackMessageReceiptsOpenedUseCase_Factory.create(chatRepositoryProvider, trackingHelperProvider, chatAnalyticsProvider);
    this.trackChatOpenedUseCaseProvider = TrackChatOpenedUseCase_Factory.create(trackingHelperProvider, chatAnalyticsProvider);
    this.userTypingUseCaseProvider = UserTypingUseCase_Factory.create(chatRepositoryProvider, userPreferencesProvider, schedulerProvider);
    this.observeTypingNotificationsUseCaseProvider = ObserveTypingNotificationsUseCase_Factory.create(chatRepositoryProvider, simpleProfileLookupUseCaseProvider);
    this.fetchMessagesUseCaseProvider = FetchMessagesUseCase_Factory.create(chatRepositoryProvider);
    this.messagePaginatorFactoryProvider = MessagePaginatorFactory_Factory.create(chatRepositoryProvider);
    // The message source combines the repository with the fetch use case and the paginator
    // factory, both of which must be assigned above it.
    this.messageSourceUseCaseProvider = MessageSourceUseCase_Factory.create(chatRepositoryProvider, fetchMessagesUseCaseProvider, messagePaginatorFactoryProvider);
    this.observeOutgoingChatMessagesUseCaseProvider = ObserveOutgoingChatMessagesUseCase_Factory.create(chatRepositoryProvider);
    // Bridge to uIComponent.observeFileDownloadsUseCase(); it feeds both the message file-download
    // observer and the open-when-downloaded use case.
    this.observeFileDownloadsUseCaseProvider = new ObserveFileDownloadsUseCaseProvider(uIComponent);
    // FileDownloadTagUseCase takes no dependencies. A new factory for it is created inline here,
    // and again for the attachment-click and open-when-downloaded use cases, rather than kept in a
    // field.
    this.observeMessageFileDownloadsUseCaseProvider = ObserveMessageFileDownloadsUseCase_Factory.create(observeFileDownloadsUseCaseProvider, FileDownloadTagUseCase_Factory.create(), featureFlagsProvider);
    // Chat messages pull together the four streams assembled just above (typing, source, outgoing,
    // file downloads), plus profile lookup, flags, preferences and schedulers.
    this.chatMessagesUseCaseProvider = ChatMessagesUseCase_Factory.create(simpleProfileLookupUseCaseProvider, observeTypingNotificationsUseCaseProvider, messageSourceUseCaseProvider, observeOutgoingChatMessagesUseCaseProvider, observeMessageFileDownloadsUseCaseProvider, featureFlagsProvider, userPreferencesProvider, schedulerProvider);
    this.hasUnreadMessagesUseCaseProvider = HasUnreadMessagesUseCase_Factory.create(chatRepositoryProvider);
    this.loadMessageDraftUseCaseProvider = LoadMessageDraftUseCase_Factory.create(chatRepositoryProvider);
    this.storeMessageDraftUseCaseProvider = StoreMessageDraftUseCase_Factory.create(chatRepositoryProvider, schedulerProvider);
    this.floatingDateUseCaseProvider = FloatingDateUseCase_Factory.create(schedulerProvider);
    this.chatBootstrappingUseCaseProvider = ChatBootstrappingUseCase_Factory.create(chatRepositoryProvider);
    this.deviceUtilsProvider = new DeviceUtilsProvider(uIComponent);
    // Attachment type options depend on device utilities and feature flags only.
    this.attachmentTypeOptionsUseCaseProvider = AttachmentTypeOptionsUseCase_Factory.create(deviceUtilsProvider, featureFlagsProvider);
    this.determineMessageBarStateUseCaseProvider = DetermineMessageBarStateUseCase_Factory.create(chatRepositoryProvider);
    this.customKeyboardOptionSelectedUseCaseProvider = CustomKeyboardOptionSelectedUseCase_Factory.create(chatRepositoryProvider);
    this.progressBarUseCaseProvider = ProgressBarUseCase_Factory.create(chatRepositoryProvider, schedulerProvider);
    this.audioRecorderFactoryProvider = new AudioRecorderFactoryProvider(uIComponent);
    this.cacheFileManagerProvider = new CacheFileManagerProvider(uIComponent);
    this.fileUtilsProvider = new FileUtilsProvider(uIComponent);
    this.vibrationUtilsProvider = VibrationUtils_Factory.create(contextProvider);
    // Audio recording has seven dependencies. Six are bridged from the UIComponent; only
    // VibrationUtils is built in this component, from contextProvider.
    this.audioRecorderUseCaseProvider = AudioRecorderUseCase_Factory.create(audioRecorderFactoryProvider, cacheFileManagerProvider, fileUtilsProvider, vibrationUtilsProvider, schedulerProvider, userPreferencesProvider, clockProvider);
    this.audioPlayerProvider = new AudioPlayerProvider(uIComponent);
    this.localPlayerUseCaseProvider = LocalPlayerUseCase_Factory.create(audioPlayerProvider);
    this.fileDownloadUtilsProvider = new FileDownloadUtilsProvider(uIComponent);
    this.starterProvider2 = FileDownloadService_Starter_Factory.create(contextProvider);
    // FileDownloadUseCase is assembled here from the file repository, file and download utilities
    // and the FileDownloadService starter. Both voice-recording downloads and attachment clicks go
    // through it.
    this.fileDownloadUseCaseProvider = FileDownloadUseCase_Factory.create(fileRepositoryProvider, fileUtilsProvider, fileDownloadUtilsProvider, starterProvider2);
    this.voiceRecordingDownloadUseCaseProvider = VoiceRecordingDownloadUseCase_Factory.create(fileDownloadUseCaseProvider, fileDownloadUtilsProvider);
    // Playback chain: VoiceRecordingDownload and LocalPlayer feed RemotePlayer, and MessagesPlayer
    // wraps RemotePlayer only. LocalPlayer is also passed straight to the chat view model.
    this.remotePlayerUseCaseProvider = RemotePlayerUseCase_Factory.create(voiceRecordingDownloadUseCaseProvider, localPlayerUseCaseProvider, schedulerProvider);
    this.messagesPlayerUseCaseProvider = MessagesPlayerUseCase_Factory.create(remotePlayerUseCaseProvider);
    // FileDownloadUIUtils is built here rather than bridged; the attachment-click and
    // open-when-downloaded use cases take it.
    this.fileDownloadUIUtilsProvider = FileDownloadUIUtils_Factory.create(contextProvider, fileDownloadUtilsProvider);
    this.fileAttachmentClickedUseCaseProvider = FileAttachmentClickedUseCase_Factory.create(fileRepositoryProvider, fileDownloadUseCaseProvider, FileDownloadTagUseCase_Factory.create(), fileDownloadUtilsProvider, fileDownloadUIUtilsProvider, featureFlagsProvider);
    this.openFileWhenDownloadedUseCaseProvider = OpenFileWhenDownloadedUseCase_Factory.create(observeFileDownloadsUseCaseProvider, FileDownloadTagUseCase_Factory.create(), fileDownloadUIUtilsProvider);
    this.onFilesPickedUseCaseProvider = OnFilesPickedUseCase_Factory.create(fileUtilsProvider);
    // The largest consumer: forty dependencies in the order ChatViewModel_Factory.create expects,
    // so every provider it names must already be assigned above. ResendMessageDialog,
    // CreateTaskLink, MessageLengthValidator and EmojiConverter take no dependencies and are
    // created inline.
    this.chatViewModelProvider = ChatViewModel_Factory.create(applicationProvider, userPreferencesProvider, permissionCheckerProvider, chatMetaLookupUseCaseProvider, xMPPConnectionMonitorProvider, sendMessageUseCaseProvider, sendFileMessagesUseCaseProvider, markMessagesAsReadUseCaseProvider, refetchOwnMessagesUseCaseProvider, messageEllipsisButtonClickedUseCaseProvider, ResendMessageDialogUseCase_Factory.create(), resendMessagesUseCaseProvider, cancelMessageSendingUseCaseProvider, checkFailedMessagesUseCaseProvider, trackMessageContextMenuUseCaseProvider, trackMessageReceiptsOpenedUseCaseProvider, trackChatOpenedUseCaseProvider, removedFromChatUseCaseProvider, userTypingUseCaseProvider, chatMessagesUseCaseProvider, hasUnreadMessagesUseCaseProvider, loadMessageDraftUseCaseProvider, storeMessageDraftUseCaseProvider, floatingDateUseCaseProvider, chatBootstrappingUseCaseProvider, attachmentTypeOptionsUseCaseProvider, determineMessageBarStateUseCaseProvider, customKeyboardOptionSelectedUseCaseProvider, archiveChatUseCaseProvider, progressBarUseCaseProvider, audioRecorderUseCaseProvider, fileUploadUseCaseProvider, localPlayerUseCaseProvider, messagesPlayerUseCaseProvider, fileAttachmentClickedUseCaseProvider, openFileWhenDownloadedUseCaseProvider, onFilesPickedUseCaseProvider, CreateTaskLinkUseCase_Factory.create(), MessageLengthValidator_Factory.create(), EmojiConverter_Factory.create());
    this.configRepositoryProvider = new ConfigRepositoryProvider(uIComponent);
    // Last step of initialize because initialize2 starts with the group creation view model that
    // consumes it.
    this.createGroupChatUseCaseProvider = CreateGroupChatUseCase_Factory.create(chatRepositoryProvider, profileRepositoryProvider, configRepositoryProvider, chatAnalyticsProvider);
  }

  // Continues the wiring with the remaining view models and the file and photo confirmation
  // chains, then builds the map and the two factories. The map must come last since it captures
  // every view-model provider.
  private void initialize2(final UIComponent uIComponent, final Application applicationParam) {
    // Group creation reuses the profile repository, file upload and profile lookup bridges
    // alongside the create use case assigned at the end of initialize.
    this.groupChatCreationViewModelProvider = GroupChatCreationViewModel_Factory.create(applicationProvider, userPreferencesProvider, profileRepositoryProvider, createGroupChatUseCaseProvider, fileUploadUseCaseProvider, simpleProfileLookupUseCaseProvider, schedulerProvider);
    // Same eleven dependencies, in the same order, as ArchiveViewModel in initialize.
    this.inboxViewModelProvider = InboxViewModel_Factory.create(applicationProvider, chatRepositoryProvider, updateInboxIfNeededUseCaseProvider, userPreferencesProvider, simpleProfileLookupUseCaseProvider, groupChatLookupUseCaseProvider, archiveUseCaseProvider, markAsReadUseCaseProvider, muteUseCaseProvider, getChatsWithFailedMessagesUseCaseProvider, schedulerProvider);
    this.getOrFetchMessageUseCaseProvider = GetOrFetchMessageUseCase_Factory.create(chatRepositoryProvider);
    this.fetchMessageDetailsUseCaseProvider = FetchMessageDetailsUseCase_Factory.create(chatRepositoryProvider, simpleProfileLookupUseCaseProvider);
    // Only MessageInfoViewModel takes connectivity through a provider. The activity, fragment and
    // service injections call uIComponent.connectivityService() directly instead.
    this.connectivityServiceProvider = new ConnectivityServiceProvider(uIComponent);
    this.messageInfoViewModelProvider = MessageInfoViewModel_Factory.create(applicationProvider, getOrFetchMessageUseCaseProvider, fetchMessageDetailsUseCaseProvider, HideEmptyTabUseCase_Factory.create(), connectivityServiceProvider);
    // One CheckFileSize provider feeds the files list, photos list and active preview use cases.
    // Being unscoped, it still gives each of them its own instance.
    this.checkFileSizeUseCaseProvider = CheckFileSizeUseCase_Factory.create(schedulerProvider, fileUtilsProvider, userPreferencesProvider);
    // FilesUpload feeds both the files list and the photos list use cases.
    this.filesUploadUseCaseProvider = FilesUploadUseCase_Factory.create(fileUploadUseCaseProvider, fileUtilsProvider);
    this.resourceUtilsProvider = new ResourceUtilsProvider(uIComponent);
    this.updateFilesListUseCaseProvider = UpdateFilesListUseCase_Factory.create(schedulerProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, fileUtilsProvider, resourceUtilsProvider);
    // MessageLengthValidator is created inline three times, for this view model, the photo
    // confirmation view model and ChatViewModel; each receives a separate factory reference.
    this.sendFilesConfirmationViewModelProvider = SendFilesConfirmationViewModel_Factory.create(applicationProvider, updateFilesListUseCaseProvider, MessageLengthValidator_Factory.create());
    this.updatePhotosListUseCaseProvider = UpdatePhotosListUseCase_Factory.create(schedulerProvider, checkFileSizeUseCaseProvider, filesUploadUseCaseProvider, fileRepositoryProvider, resourceUtilsProvider);
    this.updateActivePreviewUseCaseProvider = UpdateActivePreviewUseCase_Factory.create(schedulerProvider, checkFileSizeUseCaseProvider, fileUtilsProvider, fileRepositoryProvider);
    this.sendPhotoConfirmationViewModelProvider = SendPhotoConfirmationViewModel_Factory.create(applicationProvider, updatePhotosListUseCaseProvider, updateActivePreviewUseCaseProvider, MessageLengthValidator_Factory.create());
    // builder(11) sizes the map for exactly the eleven entries put below. Each value is cast
    // through the raw Provider type because the map's values are Provider<ViewModel>.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(11)
        .put(AddChatMemberViewModel.class, (Provider) addChatMemberViewModelProvider)
        .put(ArchiveViewModel.class, (Provider) archiveViewModelProvider)
        .put(ChatCreationViewModel.class, (Provider) chatCreationViewModelProvider)
        .put(ChatDetailsViewModel.class, (Provider) chatDetailsViewModelProvider)
        .put(ChatsTabViewModel.class, (Provider) chatsTabViewModelProvider)
        .put(ChatViewModel.class, (Provider) chatViewModelProvider)
        .put(GroupChatCreationViewModel.class, (Provider) groupChatCreationViewModelProvider)
        .put(InboxViewModel.class, (Provider) inboxViewModelProvider)
        .put(MessageInfoViewModel.class, (Provider) messageInfoViewModelProvider)
        .put(SendFilesConfirmationViewModel.class, (Provider) sendFilesConfirmationViewModelProvider)
        .put(SendPhotoConfirmationViewModel.class, (Provider) sendPhotoConfirmationViewModelProvider)
        .build();
    // DoubleCheck keeps one ChatViewModelProviderFactory per component, built from the same map
    // provider as the next line.
    this.chatViewModelProviderFactoryProvider = DoubleCheck.provider(ChatViewModelProviderFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Separate memoized factory from the module method; this is the one every activity and
    // fragment injection receives.
    this.provideViewModelProviderFactoryProvider = DoubleCheck.provider(ChatModule_ProvideViewModelProviderFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Returns the per-component ChatActions; repeated calls give the same object.
  @Override
  public ChatActions chatActions() {
    return chatActionsProvider.get();
  }

  // Calls the module method directly with new Realm helpers, bypassing provideChatDAOProvider.
  // Every call therefore returns a DAO built from a fresh RealmFactory and
  // RealmTransactionHandler.
  @Override
  public ChatDAO chatDAO() {
    return ChatModule_ProvideChatDAOFactory.provideChatDAO(realmFactory(), realmTransactionHandler());
  }

  // Returns the memoized factory from chatViewModelProviderFactoryProvider, not the one injected
  // into activities and fragments.
  @Override
  public ChatViewModelProviderFactory chatViewModelProviderFactory() {
    return chatViewModelProviderFactoryProvider.get();
  }

  // This inject overload and the others below only forward to private helpers, which write the
  // members and return the same instance.
  @Override
  public void inject(CustomKeyboard customKeyboard) {
    injectCustomKeyboard(customKeyboard);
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
  public void inject(MessagePhotoView messagePhotoView) {
    injectMessagePhotoView(messagePhotoView);
  }

  @Override
  public void inject(MessageVoiceRecordingPlayButton messageVoiceRecordingPlayButton) {
    injectMessageVoiceRecordingPlayButton(messageVoiceRecordingPlayButton);
  }

  @Override
  public void inject(MessageVoiceRecordingView messageVoiceRecordingView) {
    injectMessageVoiceRecordingView(messageVoiceRecordingView);
  }

  @Override
  public void inject(ProgressBar progressBar) {
    injectProgressBar(progressBar);
  }

  @Override
  public void inject(RoutingInitializer routingInitializer) {
    injectRoutingInitializer(routingInitializer);
  }

  // Worker injection supplies a MessageSendingService.Starter built per call from the context.
  @Override
  public void inject(ServiceSchedulerUseCase.StartMessageSendingServiceWorker startMessageSendingServiceWorker) {
    injectStartMessageSendingServiceWorker(startMessageSendingServiceWorker);
  }

  // TabRegistrator is the only target here that receives a memoized value from this component,
  // ChatAnalytics, alongside a UIComponent value.
  @Override
  public void inject(TabRegistrator tabRegistrator) {
    injectTabRegistrator(tabRegistrator);
  }

  // Each call returns a new inner instance. The subcomponents hold no fields of their own and read
  // everything from this component, so separate instances behave alike.
  @Override
  public ChatActivitySubcomponent getChatActivitySubcomponent() {
    return new ChatActivitySubcomponentImpl();
  }

  @Override
  public ChatFragmentSubcomponent getChatFragmentSubcomponent() {
    return new ChatFragmentSubcomponentImpl();
  }

  @Override
  public ChatServiceSubcomponent getChatServiceSubcomponent() {
    return new ChatServiceSubcomponentImpl();
  }

  // Receives only the colors object, which the UIComponent must supply non-null or the call
  // throws.
  private CustomKeyboard injectCustomKeyboard(CustomKeyboard instance) {
    CustomKeyboard_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
    return instance;
  }

  // The message bar gets the UIComponent's scheduler provider, read at injection time.
  private MessageBarView injectMessageBarView(MessageBarView instance) {
    MessageBarView_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponent.schedulerProvider()));
    return instance;
  }

  private MessageBubbleView injectMessageBubbleView(MessageBubbleView instance) {
    MessageBubbleView_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
    return instance;
  }

  // The photo view receives the credentials object from the UIComponent, the only member written
  // on it.
  private MessagePhotoView injectMessagePhotoView(MessagePhotoView instance) {
    MessagePhotoView_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
    return instance;
  }

  private MessageVoiceRecordingPlayButton injectMessageVoiceRecordingPlayButton(
      MessageVoiceRecordingPlayButton instance) {
    MessageVoiceRecordingPlayButton_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
    return instance;
  }

  private MessageVoiceRecordingView injectMessageVoiceRecordingView(
      MessageVoiceRecordingView instance) {
    MessageVoiceRecordingView_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
    return instance;
  }

  private ProgressBar injectProgressBar(ProgressBar instance) {
    ProgressBar_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
    return instance;
  }

  // Routing initialization receives the router accessor's result; nothing from this component's
  // own providers is involved.
  private RoutingInitializer injectRoutingInitializer(RoutingInitializer instance) {
    RoutingInitializer_MembersInjector.injectRouter(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperRouter()));
    return instance;
  }

  private ServiceSchedulerUseCase.StartMessageSendingServiceWorker injectStartMessageSendingServiceWorker(
      ServiceSchedulerUseCase.StartMessageSendingServiceWorker instance) {
    // Calls the outer starter(), so the worker gets a MessageSendingService.Starter, not a
    // ChatSyncService one.
    ServiceSchedulerUseCase_StartMessageSendingServiceWorker_MembersInjector.injectServiceStarter(instance, starter());
    return instance;
  }

  private TabRegistrator injectTabRegistrator(TabRegistrator instance) {
    TabRegistrator_MembersInjector.injectHomeTabProvider(instance, Preconditions.checkNotNullFromComponent(uIComponent.homeTabProvider()));
    // Same ChatAnalytics object the use cases use, since its provider is memoized.
    TabRegistrator_MembersInjector.injectChatAnalytics(instance, chatAnalyticsProvider.get());
    return instance;
  }

  // Collects the two required inputs. build may be called more than once, and each call yields an
  // independent component with its own memoized singletons.
  private static final class Builder implements ChatComponent.Builder {
    private Application application;

    private UIComponent uIComponent;

    @Override
    public DaggerChatComponent.Builder application(Application application) {
      // Null is rejected at once with a NullPointerException rather than at build time.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerChatComponent.Builder uiComponent(UIComponent uiComponent) {
      // The parameter is spelled uiComponent and the field uIComponent; both refer to the same
      // object once stored.
      this.uIComponent = Preconditions.checkNotNull(uiComponent);
      return this;
    }

    @Override
    public ChatComponent build() {
      // A missing application or UIComponent fails here with an IllegalStateException naming the
      // unset type, before any wiring runs.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(uIComponent, UIComponent.class);
      // The constructor takes the UIComponent first, the reverse of the setter order above.
      return new DaggerChatComponent(uIComponent, application);
    }
  }

  // Bridges a UIComponent accessor to the Provider interface the factories need. Each get calls
  // the accessor again, so caching is whatever the UIComponent applies, and a null result throws
  // NullPointerException. The bridge classes below follow the same shape.
  private static final class APIManagerProvider implements Provider<APIManager> {
    private final UIComponent uIComponent;

    APIManagerProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public APIManager get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.apiManager());
    }
  }

  // Same bridge shape for BeekeeperClient; only the ChatServiceProvider factory takes it.
  private static final class BeekeeperClientProvider implements Provider<BeekeeperClient> {
    private final UIComponent uIComponent;

    BeekeeperClientProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public BeekeeperClient get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.beekeeperClient());
    }
  }

  // Consumed by chatRepositoryProvider; chatRepository() reads uIComponent.configDAO() directly
  // instead of using this bridge.
  private static final class ConfigDAOProvider implements Provider<ConfigDAO> {
    private final UIComponent uIComponent;

    ConfigDAOProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public ConfigDAO get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.configDAO());
    }
  }

  // Consumed by chatRepositoryProvider; like ConfigDAO, the direct chatRepository() path calls the
  // accessor itself.
  private static final class FileDAOProvider implements Provider<FileDAO> {
    private final UIComponent uIComponent;

    FileDAOProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public FileDAO get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.fileDAO());
    }
  }

  // The most widely used bridge: ChatActions, many use cases, several view models and the audio
  // recorder all capture it.
  private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final UIComponent uIComponent;

    SchedulerProviderProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.schedulerProvider());
    }
  }

  // Feeds the add-member, chat-creation and group-creation view models plus the profile, chat-meta
  // and group-creation use cases. SyncChatsUseCase uses the accessor directly.
  private static final class ProfileRepositoryProvider implements Provider<ProfileRepository> {
    private final UIComponent uIComponent;

    ProfileRepositoryProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public ProfileRepository get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.profileRepository());
    }
  }

  // Feeds most view models and several use cases; the activity, fragment and XMPP service
  // injections call the accessor directly.
  private static final class UserPreferencesProvider implements Provider<UserPreferences> {
    private final UIComponent uIComponent;

    UserPreferencesProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public UserPreferences get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.userPreferences());
    }
  }

  // Context bridge; see contextProvider for its consumers.
  private static final class ContextProvider implements Provider<Context> {
    private final UIComponent uIComponent;

    ContextProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.context());
    }
  }

  // Bridge for the file upload use case shared by chat details, chat, group creation and files
  // upload.
  private static final class FileUploadUseCaseProvider implements Provider<FileUploadUseCase> {
    private final UIComponent uIComponent;

    FileUploadUseCaseProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public FileUploadUseCase get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.fileUploadUseCase());
    }
  }

  // Feeds TrackingHelper, the file download and attachment-click use cases and the three
  // confirmation-list use cases. ProcessOutgoingMessageUseCase reads the accessor directly.
  private static final class FileRepositoryProvider implements Provider<FileRepository> {
    private final UIComponent uIComponent;

    FileRepositoryProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public FileRepository get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.fileRepository());
    }
  }

  // Feeds the chats tab, ellipsis, file-download observer, chat messages, attachment-options and
  // attachment-click paths. Activities and fragments call the accessor directly.
  private static final class FeatureFlagsProvider implements Provider<FeatureFlags> {
    private final UIComponent uIComponent;

    FeatureFlagsProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public FeatureFlags get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.featureFlags());
    }
  }

  // PermissionChecker reaches only ChatViewModel through this bridge.
  private static final class PermissionCheckerProvider implements Provider<PermissionChecker> {
    private final UIComponent uIComponent;

    PermissionCheckerProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public PermissionChecker get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.permissionChecker());
    }
  }

  // Clock bridge; send, resend and audio recording use it.
  private static final class ClockProvider implements Provider<Clock> {
    private final UIComponent uIComponent;

    ClockProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public Clock get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.clock());
    }
  }

  // Feeds the message file-download observer and the open-when-downloaded use case.
  private static final class ObserveFileDownloadsUseCaseProvider implements Provider<ObserveFileDownloadsUseCase> {
    private final UIComponent uIComponent;

    ObserveFileDownloadsUseCaseProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public ObserveFileDownloadsUseCase get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.observeFileDownloadsUseCase());
    }
  }

  // DeviceUtils reaches only the attachment type options use case.
  private static final class DeviceUtilsProvider implements Provider<DeviceUtils> {
    private final UIComponent uIComponent;

    DeviceUtilsProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public DeviceUtils get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.deviceUtils());
    }
  }

  // AudioRecorderFactory reaches only AudioRecorderUseCase.
  private static final class AudioRecorderFactoryProvider implements Provider<AudioRecorderFactory> {
    private final UIComponent uIComponent;

    AudioRecorderFactoryProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public AudioRecorderFactory get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.audioRecorderFactory());
    }
  }

  // CacheFileManager also reaches only AudioRecorderUseCase.
  private static final class CacheFileManagerProvider implements Provider<CacheFileManager> {
    private final UIComponent uIComponent;

    CacheFileManagerProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public CacheFileManager get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.cacheFileManager());
    }
  }

  // Feeds audio recording, file download, file picking, size checks, files upload and the
  // files-list and preview use cases.
  private static final class FileUtilsProvider implements Provider<FileUtils> {
    private final UIComponent uIComponent;

    FileUtilsProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public FileUtils get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.fileUtils());
    }
  }

  // AudioPlayer reaches only LocalPlayerUseCase.
  private static final class AudioPlayerProvider implements Provider<AudioPlayer> {
    private final UIComponent uIComponent;

    AudioPlayerProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public AudioPlayer get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.audioPlayer());
    }
  }

  // Feeds the file download use case, voice recording download, FileDownloadUIUtils and the
  // attachment-click use case.
  private static final class FileDownloadUtilsProvider implements Provider<FileDownloadUtils> {
    private final UIComponent uIComponent;

    FileDownloadUtilsProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public FileDownloadUtils get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.fileDownloadUtils());
    }
  }

  // ConfigRepository reaches CreateGroupChatUseCase through this bridge; GetXMPPConfigUseCase
  // calls the accessor directly.
  private static final class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final UIComponent uIComponent;

    ConfigRepositoryProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public ConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.configRepository());
    }
  }

  // Only MessageInfoViewModel consumes this bridge.
  private static final class ConnectivityServiceProvider implements Provider<ConnectivityService> {
    private final UIComponent uIComponent;

    ConnectivityServiceProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public ConnectivityService get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.connectivityService());
    }
  }

  // ResourceUtils feeds the files-list and photos-list use cases.
  private static final class ResourceUtilsProvider implements Provider<ResourceUtils> {
    private final UIComponent uIComponent;

    ResourceUtilsProvider(UIComponent uIComponent) {
      this.uIComponent = uIComponent;
    }

    @Override
    public ResourceUtils get() {
      return Preconditions.checkNotNullFromComponent(uIComponent.resourceUtils());
    }
  }

  // Inner class, so it reaches the outer providers and uIComponent directly. Every activity gets
  // the same twelve members: three through Activity_MembersInjector, then nine through
  // BaseActivity_MembersInjector.
  private final class ChatActivitySubcomponentImpl implements ChatActivitySubcomponent {
    @Override
    public void inject(AddChatMemberActivity addChatMemberActivity) {
      injectAddChatMemberActivity(addChatMemberActivity);
    }

    @Override
    public void inject(ChatActivity chatActivity) {
      injectChatActivity(chatActivity);
    }

    @Override
    public void inject(ChatCreationActivity chatCreationActivity) {
      injectChatCreationActivity(chatCreationActivity);
    }

    @Override
    public void inject(ChatDetailsActivity chatDetailsActivity) {
      injectChatDetailsActivity(chatDetailsActivity);
    }

    @Override
    public void inject(EditGroupChatDescriptionActivity editGroupChatDescriptionActivity) {
      injectEditGroupChatDescriptionActivity(editGroupChatDescriptionActivity);
    }

    @Override
    public void inject(GroupChatCreationActivity groupChatCreationActivity) {
      injectGroupChatCreationActivity(groupChatCreationActivity);
    }

    @Override
    public void inject(MessageInfoActivity messageInfoActivity) {
      injectMessageInfoActivity(messageInfoActivity);
    }

    @Override
    public void inject(SendFilesConfirmationActivity sendFilesConfirmationActivity) {
      injectSendFilesConfirmationActivity(sendFilesConfirmationActivity);
    }

    @Override
    public void inject(SendPhotoConfirmationActivity sendPhotoConfirmationActivity) {
      injectSendPhotoConfirmationActivity(sendPhotoConfirmationActivity);
    }

    /**
     * Activity-level members are written first and base-activity members after, matching the two
     * injector classes.
     */
    private AddChatMemberActivity injectAddChatMemberActivity(AddChatMemberActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      // The memoized module factory; every activity and fragment shares this one object.
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      // A new RealmFactory per injected activity, not shared with any other caller.
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Identical member set to AddChatMemberActivity; ChatActivity receives nothing chat-specific
     * by injection beyond the shared view-model factory.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Same twelve members; any view model this activity needs must be one of the eleven mapped
     * classes.
     */
    private ChatCreationActivity injectChatCreationActivity(ChatCreationActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Same twelve members as the other activities.
     */
    private ChatDetailsActivity injectChatDetailsActivity(ChatDetailsActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * This activity also gets the full twelve members, including the view-model factory.
     */
    private EditGroupChatDescriptionActivity injectEditGroupChatDescriptionActivity(
        EditGroupChatDescriptionActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Same member set; the group creation view model it can request depends on
     * createGroupChatUseCaseProvider from the end of initialize.
     */
    private GroupChatCreationActivity injectGroupChatCreationActivity(
        GroupChatCreationActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Same twelve members as every activity in this subcomponent.
     */
    private MessageInfoActivity injectMessageInfoActivity(MessageInfoActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Same member set, including a fresh RealmFactory.
     */
    private SendFilesConfirmationActivity injectSendFilesConfirmationActivity(
        SendFilesConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }

    /**
     * Same twelve members as the files confirmation activity.
     */
    private SendPhotoConfirmationActivity injectSendPhotoConfirmationActivity(
        SendPhotoConfirmationActivity instance) {
      Activity_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      Activity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(uIComponent.analytics()));
      Activity_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      BaseActivity_MembersInjector.injectBeekeeperConfig(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperConfig()));
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseActivity_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseActivity_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseActivity_MembersInjector.injectCredentials(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperCredentials()));
      BaseActivity_MembersInjector.injectRealmFactory(instance, DaggerChatComponent.this.realmFactory());
      BaseActivity_MembersInjector.injectAuthenticationErrorManager(instance, Preconditions.checkNotNullFromComponent(uIComponent.authenticationErrorManager()));
      BaseActivity_MembersInjector.injectAppLockController(instance, Preconditions.checkNotNullFromComponent(uIComponent.appLockController()));
      return instance;
    }
  }

  // Fragments get six members, a smaller set than activities: no analytics, config, credentials,
  // Realm, authentication or app-lock members. The view-model factory is written last.
  private final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
    @Override
    public void inject(AddChatMemberFragment addChatMemberFragment) {
      injectAddChatMemberFragment(addChatMemberFragment);
    }

    @Override
    public void inject(ArchiveFragment archiveFragment) {
      injectArchiveFragment(archiveFragment);
    }

    @Override
    public void inject(ChatCreationFragment chatCreationFragment) {
      injectChatCreationFragment(chatCreationFragment);
    }

    @Override
    public void inject(ChatDetailsFragment chatDetailsFragment) {
      injectChatDetailsFragment(chatDetailsFragment);
    }

    @Override
    public void inject(ChatFragment chatFragment) {
      injectChatFragment(chatFragment);
    }

    @Override
    public void inject(ChatsTabFragment chatsTabFragment) {
      injectChatsTabFragment(chatsTabFragment);
    }

    @Override
    public void inject(GroupChatCreationFragment groupChatCreationFragment) {
      injectGroupChatCreationFragment(groupChatCreationFragment);
    }

    @Override
    public void inject(InboxFragment inboxFragment) {
      injectInboxFragment(inboxFragment);
    }

    @Override
    public void inject(MessageInfoFragment messageInfoFragment) {
      injectMessageInfoFragment(messageInfoFragment);
    }

    @Override
    public void inject(SendFilesConfirmationFragment sendFilesConfirmationFragment) {
      injectSendFilesConfirmationFragment(sendFilesConfirmationFragment);
    }

    @Override
    public void inject(SendPhotoConfirmationFragment sendPhotoConfirmationFragment) {
      injectSendPhotoConfirmationFragment(sendPhotoConfirmationFragment);
    }

    private AddChatMemberFragment injectAddChatMemberFragment(AddChatMemberFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      // The same factory object that activities receive, so a fragment and its activity share it.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private ArchiveFragment injectArchiveFragment(ArchiveFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private ChatCreationFragment injectChatCreationFragment(ChatCreationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private ChatDetailsFragment injectChatDetailsFragment(ChatDetailsFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    /**
     * ChatFragment receives the same six members as every other fragment here.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private ChatsTabFragment injectChatsTabFragment(ChatsTabFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private GroupChatCreationFragment injectGroupChatCreationFragment(
        GroupChatCreationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private InboxFragment injectInboxFragment(InboxFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private MessageInfoFragment injectMessageInfoFragment(MessageInfoFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private SendFilesConfirmationFragment injectSendFilesConfirmationFragment(
        SendFilesConfirmationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }

    private SendPhotoConfirmationFragment injectSendPhotoConfirmationFragment(
        SendPhotoConfirmationFragment instance) {
      BaseFragment_MembersInjector.injectColors(instance, Preconditions.checkNotNullFromComponent(uIComponent.beekeeperColors()));
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      BaseFragment_MembersInjector.injectFeatureFlags(instance, Preconditions.checkNotNullFromComponent(uIComponent.featureFlags()));
      BaseFragment_MembersInjector.injectNetwork(instance, Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()));
      BaseFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNullFromComponent(uIComponent.errorHandler()));
      BaseFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelProviderFactoryProvider.get());
      return instance;
    }
  }

  // Builds service dependencies fresh on every injection instead of through stored providers, so
  // each injected service gets its own use cases and ChatRepository objects. ChatActions and the
  // XMPP monitor still come from the outer memoized providers.
  private final class ChatServiceSubcomponentImpl implements ChatServiceSubcomponent {
    @Override
    public void inject(MessageSendingService messageSendingService) {
      injectMessageSendingService(messageSendingService);
    }

    @Override
    public void inject(ChatSyncService chatSyncService) {
      injectChatSyncService(chatSyncService);
    }

    @Override
    public void inject(FileUploadBroadcastReceiver fileUploadBroadcastReceiver) {
      injectFileUploadBroadcastReceiver(fileUploadBroadcastReceiver);
    }

    @Override
    public void inject(XMPPSessionService xMPPSessionService) {
      injectXMPPSessionService(xMPPSessionService);
    }

    /**
     * Each of these helper methods builds a new object per call; nothing is cached across
     * injections.
     */
    private GetOutgoingMessagesUseCase getOutgoingMessagesUseCase() {
      return new GetOutgoingMessagesUseCase(DaggerChatComponent.this.chatRepository());
    }

    private ProcessOutgoingMessageUseCase processOutgoingMessageUseCase() {
      // FileUploadToAttachmentUseCase is constructed with no arguments; the file repository and
      // clock come straight from UIComponent accessors.
      return new ProcessOutgoingMessageUseCase(DaggerChatComponent.this.chatRepository(), Preconditions.checkNotNullFromComponent(uIComponent.fileRepository()), new FileUploadToAttachmentUseCase(), Preconditions.checkNotNullFromComponent(uIComponent.clock()));
    }

    private UpdateMessageStatusUseCase updateMessageStatusUseCase() {
      return new UpdateMessageStatusUseCase(DaggerChatComponent.this.chatRepository());
    }

    private ProcessOutgoingMessagesUseCase processOutgoingMessagesUseCase() {
      // Composes the three use cases above. Each calls chatRepository() separately, so one
      // MessageSendingService injection creates three ChatRepository objects, each with its own
      // ChatDAO.
      return new ProcessOutgoingMessagesUseCase(getOutgoingMessagesUseCase(), processOutgoingMessageUseCase(), updateMessageStatusUseCase());
    }

    private ServiceSchedulerUseCase serviceSchedulerUseCase() {
      // Scheduling relies only on the UIComponent's work utility.
      return new ServiceSchedulerUseCase(Preconditions.checkNotNullFromComponent(uIComponent.workUtil()));
    }

    private SyncChatsUseCase syncChatsUseCase() {
      // Chat syncing combines a fresh repository with the UIComponent's profile repository.
      return new SyncChatsUseCase(DaggerChatComponent.this.chatRepository(), Preconditions.checkNotNullFromComponent(uIComponent.profileRepository()));
    }

    private GetXMPPConfigUseCase getXMPPConfigUseCase() {
      // XMPP configuration is read from the UIComponent's config repository.
      return new GetXMPPConfigUseCase(Preconditions.checkNotNullFromComponent(uIComponent.configRepository()));
    }

    private WaitForNetworkWithBackoffUseCase waitForNetworkWithBackoffUseCase() {
      // Network waiting combines connectivity and schedulers, both read from UIComponent accessors
      // at injection time.
      return new WaitForNetworkWithBackoffUseCase(Preconditions.checkNotNullFromComponent(uIComponent.connectivityService()), Preconditions.checkNotNullFromComponent(uIComponent.schedulerProvider()));
    }

    /**
     * Shadows the outer starter(): inside this class, an unqualified starter() returns a
     * ChatSyncService.Starter.
     */
    private ChatSyncService.Starter starter() {
      return new ChatSyncService.Starter(Preconditions.checkNotNullFromComponent(uIComponent.context()));
    }

    private HandleChatEventUseCase handleChatEventUseCase() {
      // Chat event handling gets its own fresh repository, separate from the one
      // XMPPSessionService receives directly.
      return new HandleChatEventUseCase(DaggerChatComponent.this.chatRepository());
    }

    /**
     * MessageSendingService gets the outgoing-message pipeline and a scheduler, both built for
     * this injection only.
     */
    private MessageSendingService injectMessageSendingService(MessageSendingService instance) {
      MessageSendingService_MembersInjector.injectProcessOutgoingMessagesUseCase(instance, processOutgoingMessagesUseCase());
      MessageSendingService_MembersInjector.injectServiceSchedulerUseCase(instance, serviceSchedulerUseCase());
      return instance;
    }

    /**
     * ChatSyncService receives only the sync use case.
     */
    private ChatSyncService injectChatSyncService(ChatSyncService instance) {
      ChatSyncService_MembersInjector.injectSyncChatsUseCase(instance, syncChatsUseCase());
      return instance;
    }

    private FileUploadBroadcastReceiver injectFileUploadBroadcastReceiver(
        FileUploadBroadcastReceiver instance) {
      // Qualified with DaggerChatComponent.this because this class's own starter() returns a
      // ChatSyncService.Starter, while the receiver needs the MessageSendingService one.
      FileUploadBroadcastReceiver_MembersInjector.injectMessageSendingServiceStarter(instance, DaggerChatComponent.this.starter());
      return instance;
    }

    /**
     * XMPPSessionService receives ten members. Only ChatActions and the connection monitor are
     * shared component-wide; the rest are built or read at injection time.
     */
    private XMPPSessionService injectXMPPSessionService(XMPPSessionService instance) {
      XMPPSessionService_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(uIComponent.userPreferences()));
      XMPPSessionService_MembersInjector.injectChatActions(instance, chatActionsProvider.get());
      // A separate repository from the one inside handleChatEventUseCase, though both share the
      // memoized ChatActions and ChatServiceProvider.
      XMPPSessionService_MembersInjector.injectChatRepository(instance, DaggerChatComponent.this.chatRepository());
      XMPPSessionService_MembersInjector.injectGetXMPPConfigUseCase(instance, getXMPPConfigUseCase());
      XMPPSessionService_MembersInjector.injectXmppConnectionMonitor(instance, xMPPConnectionMonitorProvider.get());
      XMPPSessionService_MembersInjector.injectWaitForNetworkWithBackoffUseCase(instance, waitForNetworkWithBackoffUseCase());
      // Unqualified call, so this is the ChatSyncService starter.
      XMPPSessionService_MembersInjector.injectChatSyncServiceStarter(instance, starter());
      // Qualified call, so this is the MessageSendingService starter; swapping the two would hand
      // the service the wrong starter type.
      XMPPSessionService_MembersInjector.injectMessageSendingServiceStarter(instance, DaggerChatComponent.this.starter());
      XMPPSessionService_MembersInjector.injectSchedulerProvider(instance, Preconditions.checkNotNullFromComponent(uIComponent.schedulerProvider()));
      XMPPSessionService_MembersInjector.injectChatEventUseCase(instance, handleChatEventUseCase());
      return instance;
    }
  }
}
