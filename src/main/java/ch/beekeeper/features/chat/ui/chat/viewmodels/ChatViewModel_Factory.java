/*
 * Builds ChatViewModel objects for Dagger from forty injected providers, one for each argument the
 * ChatViewModel constructor takes. The constructor and the static create method only store those
 * providers; no dependency is fetched until get() runs. Each get() call asks every provider for a
 * value, in field order, and passes the forty results to newInstance, which calls the
 * ChatViewModel constructor with them in the same positions. The fields, the constructor, create
 * and newInstance list the same dependencies in the same order, so a change to ChatViewModel's
 * constructor has to be carried into all four lists.
 */
package ch.beekeeper.features.chat.ui.chat.viewmodels;

import android.app.Application;

import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessageEllipsisButtonClickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageContextMenuUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase;
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase;
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator;
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase;
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor;
import ch.beekeeper.sdk.core.preferences.UserPreferences;
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase;
import ch.beekeeper.sdk.ui.utils.PermissionChecker;
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, whose get() is the javax.inject.Provider method, so an
 * instance can be used wherever a Provider<ChatViewModel> is expected. The class holds no changing
 * state: every field is final and set once in the constructor, so one factory can serve any number
 * of get() calls, and each call yields its own ChatViewModel.
 */
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  /**
   * Supplies the Android Application that goes first in the ChatViewModel argument list. Like
   * every provider field here, it is read only inside get(), never in the constructor.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Yields the UserPreferences passed second, under the parameter name preferences in newInstance.
   */
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  /**
   * Yields the ChatMetaLookupUseCase passed fourth, between the PermissionChecker and the
   * XMPPConnectionMonitor.
   */
  private final Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider;

  /**
   * XMPPConnectionMonitor is imported from the chat xmpp package rather than the usecases package
   * that most other dependencies here come from; its value is the fifth argument.
   */
  private final Provider<XMPPConnectionMonitor> xmppConnectionMonitorProvider;

  private final Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  /**
   * The field's type is SendFileMessagesUseCase; the value it yields fills the seventh position,
   * the parameter named sendImageMessagesUseCase in newInstance, right after the
   * SendMessageUseCase.
   */
  private final Provider<SendFileMessagesUseCase> sendImageMessagesUseCaseProvider;

  private final Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider;

  private final Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider;

  private final Provider<MessageEllipsisButtonClickedUseCase> messageEllipsisButtonClickedUseCaseProvider;

  private final Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider;

  /**
   * Holds a ResendMessagesUseCase, a different type from the ResendMessageDialogUseCase in the
   * field above; the dialog use case takes the eleventh position and this one the twelfth, and the
   * two must not trade places.
   */
  private final Provider<ResendMessagesUseCase> resendMessageUseCaseProvider;

  private final Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider;

  private final Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider;

  private final Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider;

  private final Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider;

  private final Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider;

  private final Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider;

  private final Provider<UserTypingUseCase> userTypingUseCaseProvider;

  private final Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider;

  private final Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider;

  private final Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider;

  private final Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider;

  private final Provider<FloatingDateUseCase> floatingDateUseCaseProvider;

  /**
   * Yields the ChatBootstrappingUseCase, passed twenty-fifth, between the FloatingDateUseCase and
   * the AttachmentTypeOptionsUseCase.
   */
  private final Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider;

  private final Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider;

  private final Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider;

  private final Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider;

  /**
   * ArchiveChatUseCase comes from the chatdetails usecases package, unlike the chat usecases
   * package used by most fields; it is the twenty-ninth argument.
   */
  private final Provider<ArchiveChatUseCase> archiveChatUseCaseProvider;

  private final Provider<ProgressBarUseCase> progressBarUseCaseProvider;

  private final Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider;

  /**
   * FileUploadUseCase comes from the sdk ui files usecases package; its value is the thirty-second
   * argument, between the AudioRecorderUseCase and the LocalPlayerUseCase.
   */
  private final Provider<FileUploadUseCase> fileUploadUseCaseProvider;

  /**
   * Holds a LocalPlayerUseCase, passed thirty-third under the name voiceRecordingPlayerUseCase;
   * the MessagesPlayerUseCase in the next field follows it as the thirty-fourth.
   */
  private final Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider;

  private final Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider;

  private final Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider;

  private final Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider;

  private final Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider;

  private final Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider;

  /**
   * Yields a MessageLengthValidator from the chat validator package, the thirty-ninth argument; it
   * and the EmojiConverter below are the only two dependencies at the end of the list that are not
   * use cases.
   */
  private final Provider<MessageLengthValidator> messageLengthValidatorProvider;

  /**
   * Yields the EmojiConverter, the fortieth and last argument of both newInstance and the
   * ChatViewModel constructor.
   */
  private final Provider<EmojiConverter> emojiConverterProvider;

  /**
   * Takes one provider for each ChatViewModel dependency, in the same order as newInstance. No
   * argument is checked for null here; a null provider goes unnoticed until get() calls it and
   * throws a NullPointerException.
   */
  public ChatViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider,
      Provider<XMPPConnectionMonitor> xmppConnectionMonitorProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<SendFileMessagesUseCase> sendImageMessagesUseCaseProvider,
      Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider,
      Provider<MessageEllipsisButtonClickedUseCase> messageEllipsisButtonClickedUseCaseProvider,
      Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider,
      Provider<ResendMessagesUseCase> resendMessageUseCaseProvider,
      Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider,
      Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider,
      Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider,
      Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider,
      Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<UserTypingUseCase> userTypingUseCaseProvider,
      Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider,
      Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider,
      Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider,
      Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider,
      Provider<FloatingDateUseCase> floatingDateUseCaseProvider,
      Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider,
      Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider,
      Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider,
      Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<ProgressBarUseCase> progressBarUseCaseProvider,
      Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider,
      Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider,
      Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider,
      Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider,
      Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider,
      Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<EmojiConverter> emojiConverterProvider) {
    // Only assignments happen here: no provider's get() runs, so building the factory creates none
    // of the forty dependencies and cannot fail because of them.
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.chatMetaLookupUseCaseProvider = chatMetaLookupUseCaseProvider;
    this.xmppConnectionMonitorProvider = xmppConnectionMonitorProvider;
    this.sendMessageUseCaseProvider = sendMessageUseCaseProvider;
    this.sendImageMessagesUseCaseProvider = sendImageMessagesUseCaseProvider;
    this.markMessagesAsReadUseCaseProvider = markMessagesAsReadUseCaseProvider;
    this.refetchOwnMessagesUseCaseProvider = refetchOwnMessagesUseCaseProvider;
    this.messageEllipsisButtonClickedUseCaseProvider = messageEllipsisButtonClickedUseCaseProvider;
    this.resendMessageDialogUseCaseProvider = resendMessageDialogUseCaseProvider;
    this.resendMessageUseCaseProvider = resendMessageUseCaseProvider;
    this.cancelMessageSendingUseCaseProvider = cancelMessageSendingUseCaseProvider;
    this.checkFailedMessagesUseCaseProvider = checkFailedMessagesUseCaseProvider;
    this.trackMessageContextMenuUseCaseProvider = trackMessageContextMenuUseCaseProvider;
    this.trackMessageReceiptsOpenedUseCaseProvider = trackMessageReceiptsOpenedUseCaseProvider;
    this.trackChatOpenedUseCaseProvider = trackChatOpenedUseCaseProvider;
    this.removedFromChatUseCaseProvider = removedFromChatUseCaseProvider;
    this.userTypingUseCaseProvider = userTypingUseCaseProvider;
    this.chatMessagesUseCaseProvider = chatMessagesUseCaseProvider;
    this.hasUnreadMessagesUseCaseProvider = hasUnreadMessagesUseCaseProvider;
    this.loadMessageDraftUseCaseProvider = loadMessageDraftUseCaseProvider;
    this.storeMessageDraftUseCaseProvider = storeMessageDraftUseCaseProvider;
    this.floatingDateUseCaseProvider = floatingDateUseCaseProvider;
    this.chatBootstrappingUseCaseProvider = chatBootstrappingUseCaseProvider;
    this.attachmentTypeOptionsUseCaseProvider = attachmentTypeOptionsUseCaseProvider;
    this.determineMessageBarStateUseCaseProvider = determineMessageBarStateUseCaseProvider;
    this.customKeyboardOptionSelectedUseCaseProvider = customKeyboardOptionSelectedUseCaseProvider;
    this.archiveChatUseCaseProvider = archiveChatUseCaseProvider;
    this.progressBarUseCaseProvider = progressBarUseCaseProvider;
    this.audioRecorderUseCaseProvider = audioRecorderUseCaseProvider;
    this.fileUploadUseCaseProvider = fileUploadUseCaseProvider;
    this.voiceRecordingPlayerUseCaseProvider = voiceRecordingPlayerUseCaseProvider;
    this.messagesPlayerUseCaseProvider = messagesPlayerUseCaseProvider;
    this.fileAttachmentClickedUseCaseProvider = fileAttachmentClickedUseCaseProvider;
    this.openFileWhenDownloadedUseCaseProvider = openFileWhenDownloadedUseCaseProvider;
    this.onFilesPickedUseCaseProvider = onFilesPickedUseCaseProvider;
    this.createTaskLinkUseCaseProvider = createTaskLinkUseCaseProvider;
    this.messageLengthValidatorProvider = messageLengthValidatorProvider;
    this.emojiConverterProvider = emojiConverterProvider;
  }

  /**
   * Each call builds a brand-new ChatViewModel through newInstance, and asks all forty providers
   * again. Whether two view models share a use case object depends on how each provider is bound,
   * not on anything in this class.
   */
  @Override
  public ChatViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, from the
    // Application to the EmojiConverter. If one of them throws, the providers before it have
    // already run, the ones after it are not asked, and no ChatViewModel is created. For example,
    // a failure in the fifth provider, for the XMPPConnectionMonitor, leaves the first four values
    // unused and skips the other thirty-five.
    return newInstance(applicationProvider.get(), preferencesProvider.get(), permissionCheckerProvider.get(), chatMetaLookupUseCaseProvider.get(), xmppConnectionMonitorProvider.get(), sendMessageUseCaseProvider.get(), sendImageMessagesUseCaseProvider.get(), markMessagesAsReadUseCaseProvider.get(), refetchOwnMessagesUseCaseProvider.get(), messageEllipsisButtonClickedUseCaseProvider.get(), resendMessageDialogUseCaseProvider.get(), resendMessageUseCaseProvider.get(), cancelMessageSendingUseCaseProvider.get(), checkFailedMessagesUseCaseProvider.get(), trackMessageContextMenuUseCaseProvider.get(), trackMessageReceiptsOpenedUseCaseProvider.get(), trackChatOpenedUseCaseProvider.get(), removedFromChatUseCaseProvider.get(), userTypingUseCaseProvider.get(), chatMessagesUseCaseProvider.get(), hasUnreadMessagesUseCaseProvider.get(), loadMessageDraftUseCaseProvider.get(), storeMessageDraftUseCaseProvider.get(), floatingDateUseCaseProvider.get(), chatBootstrappingUseCaseProvider.get(), attachmentTypeOptionsUseCaseProvider.get(), determineMessageBarStateUseCaseProvider.get(), customKeyboardOptionSelectedUseCaseProvider.get(), archiveChatUseCaseProvider.get(), progressBarUseCaseProvider.get(), audioRecorderUseCaseProvider.get(), fileUploadUseCaseProvider.get(), voiceRecordingPlayerUseCaseProvider.get(), messagesPlayerUseCaseProvider.get(), fileAttachmentClickedUseCaseProvider.get(), openFileWhenDownloadedUseCaseProvider.get(), onFilesPickedUseCaseProvider.get(), createTaskLinkUseCaseProvider.get(), messageLengthValidatorProvider.get(), emojiConverterProvider.get());
  }

  /**
   * Static entry point that does nothing but call the constructor with the same forty providers in
   * the same order. Each call returns a new factory; nothing is cached, so two calls with the same
   * providers give two separate factories.
   */
  public static ChatViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<ChatMetaLookupUseCase> chatMetaLookupUseCaseProvider,
      Provider<XMPPConnectionMonitor> xmppConnectionMonitorProvider,
      Provider<SendMessageUseCase> sendMessageUseCaseProvider,
      Provider<SendFileMessagesUseCase> sendImageMessagesUseCaseProvider,
      Provider<MarkMessagesAsReadUseCase> markMessagesAsReadUseCaseProvider,
      Provider<RefetchOwnMessagesUseCase> refetchOwnMessagesUseCaseProvider,
      Provider<MessageEllipsisButtonClickedUseCase> messageEllipsisButtonClickedUseCaseProvider,
      Provider<ResendMessageDialogUseCase> resendMessageDialogUseCaseProvider,
      Provider<ResendMessagesUseCase> resendMessageUseCaseProvider,
      Provider<CancelMessageSendingUseCase> cancelMessageSendingUseCaseProvider,
      Provider<CheckFailedMessagesUseCase> checkFailedMessagesUseCaseProvider,
      Provider<TrackMessageContextMenuUseCase> trackMessageContextMenuUseCaseProvider,
      Provider<TrackMessageReceiptsOpenedUseCase> trackMessageReceiptsOpenedUseCaseProvider,
      Provider<TrackChatOpenedUseCase> trackChatOpenedUseCaseProvider,
      Provider<RemovedFromChatUseCase> removedFromChatUseCaseProvider,
      Provider<UserTypingUseCase> userTypingUseCaseProvider,
      Provider<ChatMessagesUseCase> chatMessagesUseCaseProvider,
      Provider<HasUnreadMessagesUseCase> hasUnreadMessagesUseCaseProvider,
      Provider<LoadMessageDraftUseCase> loadMessageDraftUseCaseProvider,
      Provider<StoreMessageDraftUseCase> storeMessageDraftUseCaseProvider,
      Provider<FloatingDateUseCase> floatingDateUseCaseProvider,
      Provider<ChatBootstrappingUseCase> chatBootstrappingUseCaseProvider,
      Provider<AttachmentTypeOptionsUseCase> attachmentTypeOptionsUseCaseProvider,
      Provider<DetermineMessageBarStateUseCase> determineMessageBarStateUseCaseProvider,
      Provider<CustomKeyboardOptionSelectedUseCase> customKeyboardOptionSelectedUseCaseProvider,
      Provider<ArchiveChatUseCase> archiveChatUseCaseProvider,
      Provider<ProgressBarUseCase> progressBarUseCaseProvider,
      Provider<AudioRecorderUseCase> audioRecorderUseCaseProvider,
      Provider<FileUploadUseCase> fileUploadUseCaseProvider,
      Provider<LocalPlayerUseCase> voiceRecordingPlayerUseCaseProvider,
      Provider<MessagesPlayerUseCase> messagesPlayerUseCaseProvider,
      Provider<FileAttachmentClickedUseCase> fileAttachmentClickedUseCaseProvider,
      Provider<OpenFileWhenDownloadedUseCase> openFileWhenDownloadedUseCaseProvider,
      Provider<OnFilesPickedUseCase> onFilesPickedUseCaseProvider,
      Provider<CreateTaskLinkUseCase> createTaskLinkUseCaseProvider,
      Provider<MessageLengthValidator> messageLengthValidatorProvider,
      Provider<EmojiConverter> emojiConverterProvider) {
    // Passes every provider straight through by position. Since the parameters are matched by
    // place, not by name, this call must keep exactly the order of the constructor's parameter
    // list.
    return new ChatViewModel_Factory(applicationProvider, preferencesProvider, permissionCheckerProvider, chatMetaLookupUseCaseProvider, xmppConnectionMonitorProvider, sendMessageUseCaseProvider, sendImageMessagesUseCaseProvider, markMessagesAsReadUseCaseProvider, refetchOwnMessagesUseCaseProvider, messageEllipsisButtonClickedUseCaseProvider, resendMessageDialogUseCaseProvider, resendMessageUseCaseProvider, cancelMessageSendingUseCaseProvider, checkFailedMessagesUseCaseProvider, trackMessageContextMenuUseCaseProvider, trackMessageReceiptsOpenedUseCaseProvider, trackChatOpenedUseCaseProvider, removedFromChatUseCaseProvider, userTypingUseCaseProvider, chatMessagesUseCaseProvider, hasUnreadMessagesUseCaseProvider, loadMessageDraftUseCaseProvider, storeMessageDraftUseCaseProvider, floatingDateUseCaseProvider, chatBootstrappingUseCaseProvider, attachmentTypeOptionsUseCaseProvider, determineMessageBarStateUseCaseProvider, customKeyboardOptionSelectedUseCaseProvider, archiveChatUseCaseProvider, progressBarUseCaseProvider, audioRecorderUseCaseProvider, fileUploadUseCaseProvider, voiceRecordingPlayerUseCaseProvider, messagesPlayerUseCaseProvider, fileAttachmentClickedUseCaseProvider, openFileWhenDownloadedUseCaseProvider, onFilesPickedUseCaseProvider, createTaskLinkUseCaseProvider, messageLengthValidatorProvider, emojiConverterProvider);
  }

  /**
   * Takes already resolved objects instead of providers, so a caller that holds all forty
   * dependencies can build a ChatViewModel without any Provider. get() also routes through here,
   * which leaves this method as the only place in the class that calls the ChatViewModel
   * constructor.
   */
  public static ChatViewModel newInstance(Application application, UserPreferences preferences,
      PermissionChecker permissionChecker, ChatMetaLookupUseCase chatMetaLookupUseCase,
      XMPPConnectionMonitor xmppConnectionMonitor, SendMessageUseCase sendMessageUseCase,
      SendFileMessagesUseCase sendImageMessagesUseCase,
      MarkMessagesAsReadUseCase markMessagesAsReadUseCase,
      RefetchOwnMessagesUseCase refetchOwnMessagesUseCase,
      MessageEllipsisButtonClickedUseCase messageEllipsisButtonClickedUseCase,
      ResendMessageDialogUseCase resendMessageDialogUseCase,
      ResendMessagesUseCase resendMessageUseCase,
      CancelMessageSendingUseCase cancelMessageSendingUseCase,
      CheckFailedMessagesUseCase checkFailedMessagesUseCase,
      TrackMessageContextMenuUseCase trackMessageContextMenuUseCase,
      TrackMessageReceiptsOpenedUseCase trackMessageReceiptsOpenedUseCase,
      TrackChatOpenedUseCase trackChatOpenedUseCase, RemovedFromChatUseCase removedFromChatUseCase,
      UserTypingUseCase userTypingUseCase, ChatMessagesUseCase chatMessagesUseCase,
      HasUnreadMessagesUseCase hasUnreadMessagesUseCase,
      LoadMessageDraftUseCase loadMessageDraftUseCase,
      StoreMessageDraftUseCase storeMessageDraftUseCase, FloatingDateUseCase floatingDateUseCase,
      ChatBootstrappingUseCase chatBootstrappingUseCase,
      AttachmentTypeOptionsUseCase attachmentTypeOptionsUseCase,
      DetermineMessageBarStateUseCase determineMessageBarStateUseCase,
      CustomKeyboardOptionSelectedUseCase customKeyboardOptionSelectedUseCase,
      ArchiveChatUseCase archiveChatUseCase, ProgressBarUseCase progressBarUseCase,
      AudioRecorderUseCase audioRecorderUseCase, FileUploadUseCase fileUploadUseCase,
      LocalPlayerUseCase voiceRecordingPlayerUseCase, MessagesPlayerUseCase messagesPlayerUseCase,
      FileAttachmentClickedUseCase fileAttachmentClickedUseCase,
      OpenFileWhenDownloadedUseCase openFileWhenDownloadedUseCase,
      OnFilesPickedUseCase onFilesPickedUseCase, CreateTaskLinkUseCase createTaskLinkUseCase,
      MessageLengthValidator messageLengthValidator, EmojiConverter emojiConverter) {
    // Hands the forty arguments to the ChatViewModel constructor by position, so the order here
    // has to match that constructor's parameter list. Each call creates a new ChatViewModel, and
    // this method adds no checks of its own.
    return new ChatViewModel(application, preferences, permissionChecker, chatMetaLookupUseCase, xmppConnectionMonitor, sendMessageUseCase, sendImageMessagesUseCase, markMessagesAsReadUseCase, refetchOwnMessagesUseCase, messageEllipsisButtonClickedUseCase, resendMessageDialogUseCase, resendMessageUseCase, cancelMessageSendingUseCase, checkFailedMessagesUseCase, trackMessageContextMenuUseCase, trackMessageReceiptsOpenedUseCase, trackChatOpenedUseCase, removedFromChatUseCase, userTypingUseCase, chatMessagesUseCase, hasUnreadMessagesUseCase, loadMessageDraftUseCase, storeMessageDraftUseCase, floatingDateUseCase, chatBootstrappingUseCase, attachmentTypeOptionsUseCase, determineMessageBarStateUseCase, customKeyboardOptionSelectedUseCase, archiveChatUseCase, progressBarUseCase, audioRecorderUseCase, fileUploadUseCase, voiceRecordingPlayerUseCase, messagesPlayerUseCase, fileAttachmentClickedUseCase, openFileWhenDownloadedUseCase, onFilesPickedUseCase, createTaskLinkUseCase, messageLengthValidator, emojiConverter);
  }
}
