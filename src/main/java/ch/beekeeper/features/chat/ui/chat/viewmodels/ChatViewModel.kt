/*
 * Drives the chat screen. It turns user input, scroll positions, dialog results and audio
 * callbacks into partial view-state updates and one-off events. Work starts with initialize, which
 * bootstraps the chat once; only after that succeeds does onInitialized subscribe to the message
 * list, message-bar state, progress, unread badge, floating date, audio players and file-open
 * streams. Voice recording follows a fixed path: hold starts recording, release stops it, and a
 * long enough result is loaded into the local player and uploaded, leaving fileUploadId for the
 * next send. Text, recording and upload fields are private mutable state, shared by the send,
 * draft and typing paths.
 */
package ch.beekeeper.features.chat.ui.chat.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.dbmodels.innerText
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.AudioRecorderUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMetaLookupUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CreateTaskLinkUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FileAttachmentClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.HasUnreadMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessageEllipsisButtonClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessagesPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OnFilesPickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.OpenFileWhenDownloadedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ProgressBarUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RefetchOwnMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemotePlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.RemovedFromChatUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendFileMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackChatOpenedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageContextMenuUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackMessageReceiptsOpenedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.UserTypingUseCase
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewStateReducer
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.Dialog.ActionType
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.xmpp.XMPPConnectionMonitor
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.compareTo
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.subscribeWithExceptionLogging
import ch.beekeeper.sdk.core.utils.html.toEscapedHtmlWithHyperlinks
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked.Button
import ch.beekeeper.sdk.ui.dialogs.events.MenuItemSelected
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.utils.ClipboardUtils
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithDialog
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import ly.iterative.itly.ChatMessageContextMenuOpened
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds
import javax.inject.Inject

/**
 * Every UI callback of the chat screen enters through this class, and each forwards to one of the
 * injected use cases. Subscriptions are handed to destroyer via ownedBy or own, so they share the
 * view model's lifetime.
 */
@Suppress("TooManyFunctions")
internal class ChatViewModel @Inject constructor(
    application: Application,
    private val preferences: UserPreferences,
    private val permissionChecker: PermissionChecker,
    private val chatMetaLookupUseCase: ChatMetaLookupUseCase,
    private val xmppConnectionMonitor: XMPPConnectionMonitor,
    private val sendMessageUseCase: SendMessageUseCase,
    private val sendImageMessagesUseCase: SendFileMessagesUseCase,
    private val markMessagesAsReadUseCase: MarkMessagesAsReadUseCase,
    private val refetchOwnMessagesUseCase: RefetchOwnMessagesUseCase,
    private val messageEllipsisButtonClickedUseCase: MessageEllipsisButtonClickedUseCase,
    private val resendMessageDialogUseCase: ResendMessageDialogUseCase,
    private val resendMessageUseCase: ResendMessagesUseCase,
    private val cancelMessageSendingUseCase: CancelMessageSendingUseCase,
    private val checkFailedMessagesUseCase: CheckFailedMessagesUseCase,
    private val trackMessageContextMenuUseCase: TrackMessageContextMenuUseCase,
    private val trackMessageReceiptsOpenedUseCase: TrackMessageReceiptsOpenedUseCase,
    private val trackChatOpenedUseCase: TrackChatOpenedUseCase,
    private val removedFromChatUseCase: RemovedFromChatUseCase,
    private val userTypingUseCase: UserTypingUseCase,
    private val chatMessagesUseCase: ChatMessagesUseCase,
    private val hasUnreadMessagesUseCase: HasUnreadMessagesUseCase,
    private val loadMessageDraftUseCase: LoadMessageDraftUseCase,
    private val storeMessageDraftUseCase: StoreMessageDraftUseCase,
    private val floatingDateUseCase: FloatingDateUseCase,
    private val chatBootstrappingUseCase: ChatBootstrappingUseCase,
    private val attachmentTypeOptionsUseCase: AttachmentTypeOptionsUseCase,
    private val determineMessageBarStateUseCase: DetermineMessageBarStateUseCase,
    private val customKeyboardOptionSelectedUseCase: CustomKeyboardOptionSelectedUseCase,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val progressBarUseCase: ProgressBarUseCase,
    private val audioRecorderUseCase: AudioRecorderUseCase,
    private val fileUploadUseCase: FileUploadUseCase,
    private val voiceRecordingPlayerUseCase: LocalPlayerUseCase,
    private val messagesPlayerUseCase: MessagesPlayerUseCase,
    private val fileAttachmentClickedUseCase: FileAttachmentClickedUseCase,
    private val openFileWhenDownloadedUseCase: OpenFileWhenDownloadedUseCase,
    private val onFilesPickedUseCase: OnFilesPickedUseCase,
    private val createTaskLinkUseCase: CreateTaskLinkUseCase,
    private val messageLengthValidator: MessageLengthValidator,
    private val emojiConverter: EmojiConverter
) : BaseActivityViewModel<ChatViewState, PartialChatViewState>(application),
    WithPagination,
    WithDialog {

    // Set once by initialize; reading it before then throws, so every method using chatId relies
    // on initialize having run first.
    private lateinit var chatId: ChatId
    // Stanza id of the message to scroll to on first display; null means no target, and the list
    // opens wherever the messages use case places it.
    private var initialMessageStanzaId: String? = null
    // Always holds trimmed text, because onMessageTextChanged trims before calling setMessageText;
    // the empty string means nothing to send.
    private var messageText = ""
    // Position of the newest visible list item. Index 0 is the newest message, so a larger value
    // means the user has scrolled further away from the bottom.
    private var newestVisibleMessageIndex = 0
    // Index into currentViewState.messages of the oldest visible item; it picks the item whose
    // time drives the floating date.
    private var oldestVisibleMessageIndex = 0
    // Cached copy of the button visibility, so the view state is only pushed when the value
    // actually flips.
    private var jumpToBottomButtonVisible = false
    // Guards the initial-message scroll so it fires at most once, even though the message list is
    // emitted again on every change.
    private var scrolledToInitialMessage = false
    // Kept so that each onStart can dispose the previous lookup before subscribing a new one,
    // instead of stacking them.
    private var chatMetaLookupDisposable: Disposable? = null
    // Id of an uploaded voice recording. Only the upload success callback sets it; sending a
    // message and cancelling the recording clear it.
    private var fileUploadId: String? = null
    // Handle on the running voice upload, so cancelVoiceRecording can abort it; cleared when the
    // upload terminates.
    private var fileUploadDestroyable: Destroyable? = null

    // Read from preferences on every access rather than cached.
    private val currentUserId: String
        get() = preferences.userId

    private val isAttachmentPickerVisible: Boolean
        get() = currentViewState.attachmentPickerOptions.visible

    // True while recording or while a finished recording is shown for playback; null data means no
    // voice recording at all.
    private val hasVoiceRecording
        get() = currentViewState.voiceRecordingState.data != null

    override val viewStateReducer
        get() = ChatViewStateReducer

    // Starting state: the page shows as loading with an empty list, the message bar is full, and
    // no dialog, recording or playback is set. onInitialized's subscriptions replace these values
    // later.
    override fun initNewViewState() =
        ChatViewState(
            pageLoading = PartialChatViewState.PageLoading(true),
            messages = PartialChatViewState.Messages(emptyList()),
            toolbar = PartialChatViewState.Toolbar(null, null, null),
            hasTextToSend = PartialChatViewState.HasTextToSend(false),
            messageBarStateFromChatState = PartialChatViewState.MessageBarState(MessageBarState.Full),
            selectedInputOptionIndex = PartialChatViewState.SelectedInputOptionIndex(null),
            voiceRecordingState = PartialChatViewState.VoiceRecordingState(null),
            progressBar = PartialChatViewState.ProgressBar(null),
            contextMenuDialog = PartialChatViewState.Dialog(null),
            jumpToBottomButtonVisible = PartialChatViewState.JumpToBottomButtonVisible(false),
            jumpToBottomButtonBadgeVisible = PartialChatViewState.JumpToBottomButtonBadgeVisible(false),
            floatingDate = PartialChatViewState.FloatingDate(Localizable.EMPTY),
            attachmentPickerOptions = PartialChatViewState.AttachmentPickerOptions(false, emptyList()),
            voiceMessagePlaybackState = PartialChatViewState.VoiceMessagePlaybackState(null, null),
            errorState = PartialChatViewState.ErrorState(null)
        )

    // Repeated calls with the same chat id are ignored, and a different id throws
    // IllegalStateException through check. Ids are stored before bootstrapping so that
    // onInitialized and the observers it starts can read them.
    fun initialize(
        chatId: ChatId,
        initialMessageStanzaId: String?
    ) {
        // isInitialized on the lateinit property is the only marker of a prior call.
        if (this::chatId.isInitialized) {
            check(this.chatId == chatId) { "Already initialized" }
            return
        }

        this.chatId = chatId
        this.initialMessageStanzaId = initialMessageStanzaId

        // Nothing else is subscribed until bootstrapping completes, so a failure leaves the screen
        // without data and closes it.
        chatBootstrappingUseCase(
            ChatBootstrappingUseCase.Params(chatId)
        )
            .subscribe(
                { onInitialized() },
                {
                    // Closes the screen first, then reports the error with the offline message as
                    // the text to show.
                    hideWindow()
                    handleError(it, R.string.error_message_cannot_open_chat_while_offline)
                }
            )
            .ownedBy(destroyer)
    }

    // Re-emits the cached text, since the recreated view no longer has what was typed.
    fun onViewReloaded() {
        // reload message input bar text
        emitEvent(ChatEvent.SetMessageBarText(messageText))
    }

    // Refreshes the toolbar each time the screen becomes visible, so title, subtitle and disabled
    // status stay current.
    fun onStart() {
        fetchChatMetaInformation()
    }

    // Both success and error of the paused-state send are ignored: the result is not needed when
    // leaving the screen.
    @Suppress("EmptyFunctionBlock")
    fun onStop(isChangingConfiguration: Boolean) {
        userTypingUseCase.sendPausedStateIfNeeded()
            .subscribe({}, {})

        // On a configuration change such as rotation, playback keeps running; it only pauses when
        // the screen really stops.
        if (isChangingConfiguration.not()) {
            pauseMessageVoiceRecordingPlayback()
            pauseVoiceRecordingPlayback()
        }
    }

    // Older messages sit at the top, so top fetches history and bottom fetches newer messages.
    override fun onScrolledCloseToTop() = fetchMoreMessages(true)

    override fun onScrolledCloseToBottom() = fetchMoreMessages(false)

    // Messages that are not visible, or have no sender id, are ignored.
    fun onMessageAvatarClicked(messageId: MessageId) {
        val message = getMessageById(messageId)
        val senderUserId = message?.senderUserId ?: return

        openLink(UrlRepository.profileUrl(senderUserId))
    }

    // The when is exhaustive over the two ChatId kinds: a one-to-one chat opens the other user's
    // profile, a group chat opens its details page.
    fun onToolbarClicked() {
        val detailsUrl = when (val currentChatId = chatId) {
            is ChatId.UserChatId -> UrlRepository.profileUrl(currentChatId.userId)
            is ChatId.GroupChatId -> UrlRepository.groupChatDetailsUrl(currentChatId.groupChatId)
        }

        openLink(detailsUrl)
    }

    /**
     * Called when user clicks on the message.
     * Displays the resend dialog for the message, if there is one.
     */
    fun onMessageClicked(messageId: MessageId) {
        // The message is looked up again by id because the list may have changed since it was
        // rendered.
        val message = getMessageById(messageId) ?: return

        // A null dialog means the message needs no resend prompt, so the click does nothing.
        val dialog = resendMessageDialogUseCase(ResendMessageDialogUseCase.Params(message))
            ?: return

        updatePartialViewState(dialog)
    }

    // Long press and ellipsis button open the same menu; only the open method recorded for
    // tracking differs.
    fun onMessageLongPressed(messageId: MessageId) =
        openContextMenuForMessage(messageId, ChatMessageContextMenuOpened.OpenMethod.LONG_PRESS)

    fun onMessageEllipsisButtonClicked(messageId: MessageId) =
        openContextMenuForMessage(messageId, ChatMessageContextMenuOpened.OpenMethod.ELLIPSIS)

    private fun openContextMenuForMessage(
        messageId: MessageId,
        openMethod: ChatMessageContextMenuOpened.OpenMethod
    ) {
        // The message must still be visible; otherwise neither tracking nor the menu happens.
        val message = getMessageById(messageId) ?: return

        // Tracking runs on its own and does not delay or block the menu.
        trackMessageContextMenuUseCase(TrackMessageContextMenuUseCase.Params(messageId, openMethod))
            .subscribe()
            .ownedBy(destroyer)

        // The current user id is passed along so the use case can tell the user's own messages
        // from others when building the menu.
        val buttonClicked = messageEllipsisButtonClickedUseCase(
            MessageEllipsisButtonClickedUseCase.Params(message, currentUserId)
        )

        updatePartialViewState(buttonClicked)
    }

    // Cancelling any dialog clears the dialog slot in the view state.
    override fun onDialogCancelled() {
        hideContextMenuDialog()
    }

    // The dialog slot is cleared before dispatching, so a new dialog set by a handler, such as the
    // file attachment menu's follow-up, is not wiped afterwards. Dialog ids not listed here are
    // ignored.
    override fun onDialogEvent(event: WithDialog.DialogEvent) {
        hideContextMenuDialog()

        when (event) {
            is MenuItemSelected<*, *> -> {
                // The casts assume the menu action's dataId and type carry the types set by
                // whoever built the menu under that id; a mismatch throws ClassCastException.
                when (event.dialogId) {
                    "message_context_menu" -> {
                        onContextMenuButtonClicked(
                            event.action.dataId as MessageId?,
                            event.action.type as ActionType
                        )
                    }

                    "file_attachment_menu" -> {
                        // Without a message id the selection cannot be linked to a message and is
                        // dropped.
                        val messageId = event.action.dataId as MessageId? ?: return
                        onFileAttachmentClicked(messageId, event.action.type as FileAttachmentClickedUseCase.Action)
                    }
                }
            }

            is AlertDialogButtonClicked -> {
                when (event.dialogId) {
                    "resend_message" -> {
                        // The safe cast drops the event if the data is not a MessageId.
                        val messageId = event.data as? MessageId ?: return
                        onResendDialogOptionSelected(event.button, messageId)
                    }

                    "failed_messages_before_sending" -> {
                        // No message id: the choice applies to all failed messages of the chat,
                        // because resendMessages and cancelMessageSending pass null on.
                        onResendDialogOptionSelected(event.button)
                    }
                }
            }
        }
    }

    /**
     * Called when user clicks on the send button.
     * Sends message if there is no failed message. When there is a failed message, then
     * displays dialog to ask user if failed message should be resend.
     */
    fun onSendButtonClicked() {
        // The button's role comes from view state: SEND goes through the failed-message check
        // before sending, RECORD only reacts to a tap, and any other state ignores the click.
        when (currentViewState.sendButtonState) {
            SendButtonState.SEND -> prepareForSending(::createAndSendMessageIfPossible)
            SendButtonState.RECORD -> onVoiceRecordingButtonClicked()
            else -> {}
        }
    }

    // Runs the failed-message check before any send. If the check returns a partial state, usually
    // the failed-messages dialog, that state is shown and onSuccess is skipped. If it returns no
    // value, onSuccess runs, so sending and the attachment picker wait until there are no unsent
    // failures.
    @Suppress("EmptyFunctionBlock")
    private fun prepareForSending(onSuccess: () -> Unit = {}) {
        checkFailedMessagesUseCase(CheckFailedMessagesUseCase.Params(chatId))
            .subscribe(
                {
                    it.value?.run { updatePartialViewState(this) } ?: onSuccess()
                },
                { handleError(it) }
            )
            .ownedBy(destroyer)
    }

    // Recording starts only on hold and only in RECORD state; a tap in RECORD state just shows the
    // hint or asks for permission.
    fun onSendButtonHeld() {
        if (currentViewState.sendButtonState == SendButtonState.RECORD) {
            onVoiceRecordingButtonHeld()
        }
    }

    // Safe to call in any state, because stopVoiceRecording acts only while recording.
    fun onSendButtonReleased() {
        stopVoiceRecording()
    }

    // Trimming means whitespace-only input counts as empty, e.g. "  " becomes "" and does not
    // enable sending.
    fun onMessageTextChanged(text: String) {
        setMessageText(text.trim())
    }

    // Maps adapter positions to message models in three steps. It keeps RegularMessage items in
    // the range, takes their stanza ids, and looks each id up in the use case's visible messages.
    // Example: positions 3..6 holding a date header, two sent messages and one pending message
    // without stanza id give two models. Those models are marked read, their own messages
    // refetched, and they are handed to the file opener.
    fun onVisibleMessageRangeChanged(firstPosition: Int, lastPosition: Int) {
        // If the use case has no visible messages yet, nothing is marked or refetched.
        val messagesForIndex = chatMessagesUseCase.getVisibleMessages() ?: return
        val visibleMessages = currentViewState.messages.data.filterIndexed { index, _ ->
            index in firstPosition..lastPosition
        }.filterIsInstance<MessageListItem.RegularMessage>()
            .mapNotNull { it.messageId.stanzaId }
            .mapNotNull { id -> messagesForIndex.firstOrNull { id == it.stanzaId } }

        openFileWhenDownloadedUseCase.setVisibleMessage(visibleMessages)

        // Read-marking and refetching errors are only logged, so scrolling never shows an error.
        markMessagesAsReadUseCase(
            MarkMessagesAsReadUseCase.Params(chatId, visibleMessages, currentUserId)
        )
            .subscribe({}, { logException(it) })
            .ownedBy(destroyer)

        refetchOwnMessagesUseCase(
            RefetchOwnMessagesUseCase.Params(chatId, visibleMessages, currentUserId)
        )
            .subscribe({}, { logException(it) })
            .ownedBy(destroyer)
    }

    /**
     * Jump to the last message.
     */
    fun onJumpToBottomButtonClicked() {
        // Tells the messages use case first, so it can load the newest page before the list
        // scrolls.
        chatMessagesUseCase.onJumpToBottom()
        emitEvent(ChatEvent.ScrollToBottom)
    }

    // Because index 0 is the newest item, the first index is the newest visible message and the
    // last index the oldest.
    fun onPartiallyVisibleMessageRangeChanged(firstIndex: Int, lastIndex: Int) {
        setNewestVisibleMessageIndex(firstIndex)
        setOldestVisibleMessageIndex(lastIndex)
    }

    fun onScrollingStateChanged(isScrolling: Boolean) {
        floatingDateUseCase.onScrollingStateChanged(isScrolling)
    }

    // The toolbar title, localized, is passed as the group name; it is null while the toolbar has
    // no title. When the use case returns no event, nothing is emitted.
    fun onFilesPicked(
        files: List<Uri>
    ) {
        val groupName = currentViewState.toolbar.title?.localize(context)?.toString()
        onFilesPickedUseCase(OnFilesPickedUseCase.Params(context, files, groupName))
            ?.let { emitEvent(it) }
    }

    // An empty list is a no-op and the picker stays open. Otherwise the picker closes before the
    // send starts.
    fun onFilesConfirmed(
        fileUploadIds: List<String>,
        caption: String?
    ) {
        if (fileUploadIds.isEmpty()) return
        closeAttachmentPicker()
        sendAttachments(fileUploadIds, caption)
    }

    // Builds a gallery of every visible message with an attachment that converts to a medium, and
    // selects the clicked one. If the clicked message is not visible or has no such attachment,
    // nothing opens.
    fun onMessageImageClicked(
        messageId: MessageId,
        imageWidth: Int
    ) {
        val messagesForIndex = chatMessagesUseCase.getVisibleMessages() ?: return

        val selectedMessage = messagesForIndex.firstOrNull { it.id == messageId } ?: return
        val selectedFileAttachmentModel = selectedMessage.attachment?.toMedium() ?: return

        val allImageMessages = messagesForIndex.mapNotNull { it.attachment?.toMedium() }

        val intent = ImagesActivity.IntentBuilder(context)
            .images(allImageMessages, imageWidth)
            .selected(selectedFileAttachmentModel)
            .build()

        sendIntent(intent)
    }

    // Plays or pauses a received voice message through the remote player. Local draft playback is
    // paused first so two sources never play together. Cases: this message playing leads to Pause;
    // another message playing leads to Pause then Play(uri); this message loading does nothing;
    // anything else leads to Play(uri).
    fun onMessageVoiceRecordingPlayClicked(
        messageId: MessageId,
        uri: Uri
    ) {
        pauseVoiceRecordingPlayback()

        val playbackState = currentViewState.voiceMessagePlaybackState

        val actions = mutableListOf<RemotePlayerUseCase.Action>()
        val data = playbackState.data

        // The messageId check decides whether the tap is on the message already playing or on a
        // different one.
        if (data?.state == MessageVoiceRecordingState.PlaybackState.PLAYING &&
            playbackState.messageId == messageId
        ) {
            // pressed on current playing voice message
            actions.add(RemotePlayerUseCase.Action.Pause)
        } else if (data?.state == MessageVoiceRecordingState.PlaybackState.PLAYING) {
            // pressed on another voice message
            actions.add(RemotePlayerUseCase.Action.Pause)
            // The pause goes out first, so the other message stops before the new one starts.
            actions.add(RemotePlayerUseCase.Action.Play(uri))
        } else {
            when {
                // A repeated tap while this message is still loading is swallowed, so play is not
                // requested twice.
                data?.state == MessageVoiceRecordingState.PlaybackState.LOADING &&
                    playbackState.messageId == messageId -> {
                    // make sure even if user clicks multiple times on play button only one thing happens
                }

                else -> {
                    actions.add(RemotePlayerUseCase.Action.Play(uri))
                }
            }
        }

        // Actions are sent in list order, every one tagged with the tapped message's id.
        actions.forEach { messagesPlayerUseCase.onNewAction(messageId, it) }
    }

    @Suppress("EmptyFunctionBlock")
    fun onMessageVoiceRecordingSeekBarDragged(messageId: MessageId) {
        // Pauses only the dragged message while the user scrubs; playback restarts on release.
        pauseMessageVoiceRecordingPlayback(messageId)
    }

    // Seek comes before Play so playback resumes at the released position, e.g. 40 plays from 40%
    // of the message. Draft playback is paused first.
    fun onMessageVoiceRecordingSeekBarReleased(
        messageId: MessageId,
        uri: Uri,
        percentage: Int
    ) {
        pauseVoiceRecordingPlayback()
        val actions = listOf(
            RemotePlayerUseCase.Action.SeekTo(uri, percentage),
            RemotePlayerUseCase.Action.Play(uri)
        )
        actions.forEach { messagesPlayerUseCase.onNewAction(messageId, it) }
    }

    fun onSelectAttachmentButtonClicked() {
        if (isAttachmentPickerVisible) {
            closeAttachmentPicker()
        } else {
            openAttachmentPicker()
        }
    }

    // With a null argument the message id comes from the view state's current playback, so callers
    // can pause whatever is playing without knowing its id.
    @Suppress("EmptyFunctionBlock")
    private fun pauseMessageVoiceRecordingPlayback(messageId: MessageId? = null) {
        messagesPlayerUseCase.onNewAction(
            // without a messageId the message currently in playback is paused
            messageId ?: currentViewState.voiceMessagePlaybackState.messageId, RemotePlayerUseCase.Action.Pause
        )
    }

    private fun openAttachmentPicker() {
        updateAttachmentPicker(visible = true)
    }

    private fun closeAttachmentPicker() {
        updateAttachmentPicker(visible = false)
    }

    // Options are fetched again on every open and close, so the picker always shows the current
    // attachment types.
    private fun updateAttachmentPicker(visible: Boolean) {
        val types = attachmentTypeOptionsUseCase()
        updatePartialViewState(
            PartialChatViewState.AttachmentPickerOptions(visible, types)
        )
    }

    // Priority order: an open picker closes first, then a draft recording is cancelled, and only
    // then does the screen close.
    fun onBackPressed() {
        when {
            isAttachmentPickerVisible -> closeAttachmentPicker()
            hasVoiceRecording -> cancelVoiceRecording()
            else -> emitEvent(BaseActivityEvent.HideWindow)
        }
    }

    // Picking a type also goes through the failed-message check, so the picker for that type only
    // opens once no failed messages are waiting.
    fun onAttachmentTypePicked(attachmentType: AttachmentType) {
        prepareForSending { emitEvent(ChatEvent.ShowAttachmentPicker(attachmentType)) }
    }

    // The use case receives the tapped index and the current selection and returns the new
    // selection plus actions. The selection is applied at once.
    @Suppress("EmptyFunctionBlock")
    fun onCustomKeyboardOptionSelected(index: Int) {
        customKeyboardOptionSelectedUseCase(
            CustomKeyboardOptionSelectedUseCase.Params(
                chatId,
                index,
                currentViewState.selectedInputOptionIndex.data
            )
        )
            .subscribe(
                { result ->
                    selectInputOption(index = result.selectedIndex)

                    // concat runs the actions one after another, each starting after the previous
                    // completes; an error stops the remaining ones and is only logged.
                    Completable.concat(
                        result.actions.map { action -> performAction(action) }
                    )
                        .subscribeWithExceptionLogging()
                        .ownedBy(destroyer)
                },
                { handleError(it) }
            )
            .ownedBy(destroyer)
    }

    // Discarding removes the recording, its upload and any upload id.
    fun onDiscardButtonClicked() {
        cancelVoiceRecording()
    }

    // Toggles playback of the recorded draft. Only Playback state is handled; while LOADING the
    // tap does nothing. Before playing, any received voice message is paused so the draft is the
    // only audio.
    fun onVoiceRecordingPlayButtonClicked() {
        val state = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return
        when (state.state) {
            MessageVoiceRecordingState.PlaybackState.PAUSED -> {
                pauseMessageVoiceRecordingPlayback()
                performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Play(state.uri))
                updatePartialViewState(
                    PartialChatViewState.VoiceRecordingState(
                        state.copy(state = MessageVoiceRecordingState.PlaybackState.PLAYING)
                    )
                )
            }

            MessageVoiceRecordingState.PlaybackState.PLAYING -> {
                performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Pause)
                updatePartialViewState(
                    PartialChatViewState.VoiceRecordingState(
                        state.copy(state = MessageVoiceRecordingState.PlaybackState.PAUSED)
                    )
                )
            }

            else -> {}
        }
    }

    // Pauses the draft while scrubbing; onVoiceRecordingSeekBarReleased restarts it.
    fun onVoiceRecordingSeekBarDragStarted() {
        pauseVoiceRecordingPlayback()
    }

    // Seeks the draft, then plays it, and writes PLAYING with the released percentage right away,
    // so the bar does not jump back before the next progress event.
    fun onVoiceRecordingSeekBarReleased(percentage: Int) {
        val state = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return
        pauseMessageVoiceRecordingPlayback()
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.SeekTo(state.uri, percentage))
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Play(state.uri))
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                state.copy(
                    state = MessageVoiceRecordingState.PlaybackState.PLAYING,
                    percentage = percentage
                )
            )
        )
    }

    // A null action means a first tap, and the use case can answer with a dialog of choices.
    // Choosing from that dialog comes back through onDialogEvent with an action. Attachments of
    // messages no longer visible are ignored.
    fun onFileAttachmentClicked(
        messageId: MessageId,
        action: FileAttachmentClickedUseCase.Action? = null
    ) {
        val attachment = getMessageById(messageId)?.attachment ?: return

        fileAttachmentClickedUseCase(
            FileAttachmentClickedUseCase.Params(
                messageId,
                attachment.uri,
                attachment.name,
                attachment.mediaType,
                action
            )
        )
            .subscribe(
                {
                    // A dialog goes into view state; an intent goes out as an event carrying the
                    // message to show when no app can handle the file.
                    when (it) {
                        is FileAttachmentClickedUseCase.Event.OpenDialog -> {
                            updatePartialViewState(
                                PartialChatViewState.Dialog(it.dialogConfig)
                            )
                        }

                        is FileAttachmentClickedUseCase.Event.OpenIntent -> {
                            emitEvent(
                                BaseActivityEvent.ActionIntent(
                                    it.intent,
                                    errorMessage = StringResLocalizable(R.string.error_no_application_for_file)
                                )
                            )
                        }
                    }
                },
                { handleError(it) }
            )
            .ownedBy(destroyer)
    }

    // Runs only after bootstrapping succeeded. Data observers start first, then chat-opened
    // tracking, typing state, draft loading and draft storing.
    private fun onInitialized() {
        initDataObserver()

        trackChatOpenedUseCase(
            TrackChatOpenedUseCase.Params(chatId)
        )
            .subscribe()
            .ownedBy(destroyer)

        // The typing use case is owned by destroyer, so it stops together with the view model.
        userTypingUseCase.initializeAndStart(chatId)
        destroyer.own(userTypingUseCase)

        // The loaded draft goes through setMessageText like typed text, so the send state, length
        // error and typing notice are updated too. Then it is pushed into the input bar.
        loadMessageDraftUseCase(
            LoadMessageDraftUseCase.Params(chatId)
        )
            .subscribe(
                {
                    setMessageText(it)
                    emitEvent(ChatEvent.SetMessageBarText(messageText))
                },
                { logException(it) }
            )
            .ownedBy(destroyer)

        // This subscription keeps the draft store running; the text reaches it through
        // onMessageChanged in setMessageText.
        storeMessageDraftUseCase(
            StoreMessageDraftUseCase.Params(chatId)
        )
            .subscribe()
            .ownedBy(destroyer)
    }

    // While XMPP is disconnected, scrolling near an edge fetches nothing; the next near-edge
    // scroll after reconnecting tries again.
    private fun fetchMoreMessages(topDirection: Boolean) {
        if (xmppConnectionMonitor.isConnected().not()) return

        if (topDirection) {
            chatMessagesUseCase.onScrolledCloseToTop()
        } else {
            chatMessagesUseCase.onScrolledCloseToBottom()
        }
    }

    // Updates the toolbar from the chat's meta data. For a disabled chat it also shows the
    // disabled avatar and disables the message bar with an explanation.
    private fun fetchChatMetaInformation() {
        // Disposing the previous lookup keeps repeated onStart calls from leaving several lookups
        // updating the toolbar.
        chatMetaLookupDisposable?.dispose()

        chatMetaLookupDisposable = chatMetaLookupUseCase(
            ChatMetaLookupUseCase.Params(chatId)
        )
            .subscribe(
                {
                    val avatarAsset = if (it.isDisabled) {
                        PartialChatViewState.Toolbar.ChatAvatar.Disabled
                    } else {
                        PartialChatViewState.Toolbar.ChatAvatar.Avatar(it.avatar)
                    }

                    // listOfNotNull drops the message-bar entry for an enabled chat, so an enabled
                    // chat only updates the toolbar and leaves the current bar state alone.
                    updatePartialViewState(
                        *listOfNotNull(
                            PartialChatViewState.Toolbar(it.title, it.subtitle, avatarAsset),
                            it.isDisabled.takeIf { it }?.run {
                                PartialChatViewState.MessageBarState(
                                    MessageBarState.Disabled(
                                        StringResLocalizable(R.string.error_send_message_for_inactive_user)
                                    )
                                )
                            }
                        ).toTypedArray()
                    )
                },
                { logException(it) }
            )
            .also { it.ownedBy(destroyer) }
    }

    // Every stream is keyed by chatId. Stream errors differ: list, bar and progress errors go to
    // handleError, while player errors are only logged.
    private fun initDataObserver() {
        chatMessagesUseCase(ChatMessagesUseCase.Params(chatId, initialMessageStanzaId))
            .subscribe({ updateMessageListInViewState(it) }, { handleError(it) })
            .ownedBy(destroyer)

        determineMessageBarStateUseCase(DetermineMessageBarStateUseCase.Params(chatId))
            .subscribe({ updateMessageBarState(it) }, { handleError(it) })
            .ownedBy(destroyer)

        progressBarUseCase(ProgressBarUseCase.Params(chatId))
            .subscribe({ updatePartialViewState(it) }, { handleError(it) })
            .ownedBy(destroyer)

        // Any emission means the user left the group chat: the screen closes and a snackbar
        // explains why.
        removedFromChatUseCase(RemovedFromChatUseCase.Params(chatId))
            .subscribe {
                hideWindow()
                showSnackbar(R.string.message_removed_from_group_chat)
            }
            .ownedBy(destroyer)

        hasUnreadMessagesUseCase(HasUnreadMessagesUseCase.Params(chatId))
            .subscribe {
                updatePartialViewState(PartialChatViewState.JumpToBottomButtonBadgeVisible(it))
            }
            .ownedBy(destroyer)

        floatingDateUseCase()
            .subscribe {
                updatePartialViewState(PartialChatViewState.FloatingDate(it))
            }
            .ownedBy(destroyer)

        // Local-player events drive the draft's playback state; events not listed here are
        // ignored.
        voiceRecordingPlayerUseCase()
            .subscribe(
                {
                    when (it) {
                        is AudioPlayer.Event.AudioLoadFailed -> onAudioLoadFailed()
                        is AudioPlayer.Event.AudioLoaded -> onAudioLoaded()
                        is AudioPlayer.Event.PlaybackComplete -> onAudioPlaybackComplete()
                        is AudioPlayer.Event.PlaybackProgressChanged -> onAudioPlaybackProgressChanged(
                            it.percentage,
                            it.offset
                        )

                        else -> {}
                    }
                },
                { logException(it) }
            )
            .ownedBy(destroyer)

        // The use case for received voice messages reports both view-state changes and one-off
        // events, and each is routed to its own sink.
        messagesPlayerUseCase()
            .subscribe({
                when (it) {
                    is MessagesPlayerUseCase.Update.ViewState -> updatePartialViewState(it.viewState)
                    is MessagesPlayerUseCase.Update.Event -> emitEvent(it.event)
                }
            })
            .ownedBy(destroyer)

        openFileWhenDownloadedUseCase(OpenFileWhenDownloadedUseCase.Params(chatId))
            .subscribe { emitEvent(it) }
            .ownedBy(destroyer)
    }

    // Any state other than Full closes the attachment picker and discards a draft recording. The
    // keyboard also hides unless text input is still allowed, as with TextOnly.
    private fun updateMessageBarState(newState: MessageBarState) {
        if (newState != MessageBarState.Full) {
            closeAttachmentPicker()
            cancelVoiceRecording()
        }
        if (newState != MessageBarState.Full && newState != MessageBarState.TextOnly) {
            emitEvent(BaseActivityEvent.HideSoftKeyboard)
        }

        updatePartialViewState(
            PartialChatViewState.MessageBarState(newState)
        )
    }

    // Each new list also ends the loading state.
    private fun updateMessageListInViewState(messages: List<MessageListItem>) {
        updatePartialViewState(
            PartialChatViewState.Messages(messages),
            PartialChatViewState.PageLoading(false)
        )

        // Scrolls once to the requested message. If it is not in this emission, index -1 returns
        // early and the flag stays false, so a later emission that contains it still triggers the
        // scroll.
        if (scrolledToInitialMessage.not() && initialMessageStanzaId != null) {
            val index = messages.indexOfFirst {
                it is MessageListItem.RegularMessage && it.messageId.stanzaId == initialMessageStanzaId
            }

            if (index == -1) return

            scrolledToInitialMessage = true
            emitEvent(ChatEvent.ScrollToMessage(index))
        }
    }

    // A null messageId means all failed messages of the chat.
    private fun resendMessages(messageId: MessageId? = null) {
        resendMessageUseCase(ResendMessagesUseCase.Params(chatId, messageId))
            .subscribe({}, { handleError(it) })
            .ownedBy(destroyer)
    }

    // A null messageId applies to all failed messages, as in resendMessages.
    private fun cancelMessageSending(messageId: MessageId? = null) {
        cancelMessageSendingUseCase(CancelMessageSendingUseCase.Params(chatId, messageId))
            .subscribe({}, { handleError(it) })
            .ownedBy(destroyer)
    }

    /*
        context menu was opened longer time ago, means messages might be already edited or removed
        we can't be sure that message we find now based on messageId is the same as it was
        when the context menu was open, so we have to search a message again
    */
    private fun onContextMenuButtonClicked(messageId: MessageId?, type: ActionType) {
        // A message no longer visible makes the action a no-op.
        val message = messageId?.let { getMessageById(messageId = it) } ?: return

        if (messageId == null) return

        when (type) {
            ActionType.COPY -> {
                // Copy only happens when the message has inner text; otherwise there is no
                // clipboard change and no snackbar.
                message.innerText?.also {
                    ClipboardUtils.copyToClipboard(context, it)
                    showSnackbar(StringResLocalizable(R.string.message_text_copied))
                }
            }

            ActionType.SHOW_MESSAGE_INFO -> {
                trackMessageReceiptsOpenedUseCase(
                    TrackMessageReceiptsOpenedUseCase.Params(messageId)
                )
                    .subscribe()
                    .ownedBy(destroyer)

                // Message info needs a stanza id, so messages not yet acknowledged by the server
                // cannot show it.
                message.stanzaId?.also {
                    showMessageInfo(chatId, messageStanzaId = it)
                }
            }

            ActionType.RESEND -> resendMessages(messageId = message.id)

            ActionType.CANCEL_SENDING -> cancelMessageSending(messageId = message.id)

            // Needs both a stanza id for the task link and inner text for the task title; a
            // missing one returns from the method without opening anything.
            ActionType.CREATE_TASK -> {
                val taskLink = createTaskLinkUseCase(
                    CreateTaskLinkUseCase.Params(
                        chatId = chatId,
                        stanzaId = message.stanzaId ?: return
                    )
                )

                val url = UrlRepository.newTaskUrl(
                    title = message.innerText ?: return,
                    link = taskLink
                )

                openLink(uri = url)
            }

            else -> {}
        }
    }

    // Uses the chat feature's routing UrlRepository, not the core one imported above.
    private fun showMessageInfo(chatId: ChatId, messageStanzaId: String) {
        openLink(ch.beekeeper.features.chat.routing.UrlRepository.chatMessageInfoUrl(chatId, messageStanzaId))
    }

    // Positive resends and negative cancels sending; any other button does nothing.
    private fun onResendDialogOptionSelected(button: Button, messageId: MessageId? = null) {
        when (button) {
            Button.POSITIVE -> resendMessages(messageId)
            Button.NEGATIVE -> cancelMessageSending(messageId)
            else -> {}
        }
    }

    // Sends the typed text, or an empty text with an uploaded voice recording. The text has emojis
    // converted and is escaped to HTML with hyperlinks. If both text and upload id are empty,
    // nothing happens. A voice recording whose upload has not finished has no upload id yet and is
    // not attached.
    private fun createAndSendMessageIfPossible() {
        val messageText = messageText.run(emojiConverter::convert).run(::toEscapedHtmlWithHyperlinks)
        // Captured before cancelVoiceRecording clears the field, so the upload id still reaches
        // the send below.
        val fileUploadId = fileUploadId

        if (messageText.isEmpty() && fileUploadId == null) return

        // Typing is stopped, the input reset, then typing restarted, so the text clear is not
        // reported as a typing change of the sent message.
        userTypingUseCase.stop()
        setMessageText("")
        this.fileUploadId = null
        // Clears the draft recording and its state after the send captured the id; the upload
        // itself already finished.
        cancelVoiceRecording()
        userTypingUseCase.start()
        emitEvent(ChatEvent.SetMessageBarText(""))

        sendMessage(SendMessageUseCase.Params(chatId, messageText, fileUploadId = fileUploadId))
            .subscribeWithExceptionLogging()
            .ownedBy(destroyer)
    }

    private fun notifyUserTypingUseCase(messageText: String) = userTypingUseCase(
        UserTypingUseCase.Params(messageText)
    )

    private fun updateHasTextToSend(messageText: String) {
        updatePartialViewState(
            PartialChatViewState.HasTextToSend(messageText.isNotEmpty())
        )
    }

    // The caller subscribes; the list scrolls to the bottom only after the send completes.
    private fun sendMessage(params: SendMessageUseCase.Params): Completable {
        return sendMessageUseCase(params)
            .doOnComplete { emitEvent(ChatEvent.ScrollToBottom) }
    }

    // On success the list scrolls to the bottom. The caption may be null, which becomes an empty
    // string.
    private fun sendAttachments(fileUploadIds: List<String>, caption: String?) {
        sendImageMessagesUseCase(
            SendFileMessagesUseCase.Params(chatId, fileUploadIds, caption.orEmpty())
        )
            .subscribe({ emitEvent(ChatEvent.ScrollToBottom) }, { handleError(it) })
            .ownedBy(destroyer)
    }

    // Looks only among messages the use case currently exposes as visible, so ids of unloaded
    // messages give null.
    private fun getMessageById(messageId: MessageId) =
        chatMessagesUseCase.getVisibleMessageById(messageId)

    private fun selectInputOption(index: Int?) {
        updatePartialViewState(PartialChatViewState.SelectedInputOptionIndex(index))
    }

    // Updates the draft's bar and elapsed time text. It is ignored when no draft playback is
    // shown, e.g. after cancelling.
    private fun onAudioPlaybackProgressChanged(percentage: Int, offset: TimeValue) {
        val state = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                state.copy(
                    percentage = percentage,
                    localizable = DateUtils.formatDuration(offset).toLocalizable()
                )
            )
        )
    }

    // Pauses the player and resets the draft display to 0% with the full duration, so the next
    // play starts from a stopped state.
    private fun onAudioPlaybackComplete() {
        val state = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Pause)
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                state.copy(
                    state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                    percentage = 0,
                    localizable = DateUtils.formatDuration(state.duration).toLocalizable()
                )
            )
        )
    }

    // LOADING becomes PAUSED once the file is ready; playback only starts on the user's play tap.
    private fun onAudioLoaded() {
        val state = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return
        updatePartialViewState(
            PartialChatViewState.VoiceRecordingState(
                state.copy(
                    state = MessageVoiceRecordingState.PlaybackState.PAUSED
                )
            )
        )
    }

    private fun onAudioLoadFailed() {
        showSnackbar(R.string.error_failed_to_load_voice_recording)
    }

    private fun performVoiceRecordingPlayerAction(action: LocalPlayerUseCase.Action) {
        voiceRecordingPlayerUseCase.onNewActon(action)
    }

    // Only acts while the draft is PLAYING, so calling it when paused, loading or recording
    // changes nothing.
    @Suppress("EmptyFunctionBlock")
    private fun pauseVoiceRecordingPlayback() {
        val state = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback ?: return
        if (state.state == MessageVoiceRecordingState.PlaybackState.PLAYING) {
            performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Pause)
            updatePartialViewState(
                PartialChatViewState.VoiceRecordingState(
                    state.copy(
                        state = MessageVoiceRecordingState.PlaybackState.PAUSED
                    )
                )
            )
        }
    }

    // A tap in RECORD state never records: it asks for microphone access, or tells the user to
    // hold the button.
    private fun onVoiceRecordingButtonClicked() {
        if (permissionChecker.hasMicrophoneAccess().not()) {
            emitEvent(ChatEvent.RequestMicrophoneAccess)
        } else {
            showSnackbar(R.string.message_press_to_record_voice_message)
        }
    }

    /**
     * Requests microphone access if it is missing.
     * Starts to record a voice message otherwise.
     */
    private fun onVoiceRecordingButtonHeld() {
        if (permissionChecker.hasMicrophoneAccess().not()) {
            emitEvent(ChatEvent.RequestMicrophoneAccess)
        } else {
            startVoiceRecording()
        }
    }

    /**
     * Starts recording a voice message.
     */
    private fun startVoiceRecording() {
        // A second hold while recording or while a draft exists does nothing, so there is only one
        // draft at a time.
        if (hasVoiceRecording) return

        // Received voice messages stop before the microphone opens.
        pauseMessageVoiceRecordingPlayback()
        // Recording with null duration marks the recording as started before the first tick
        // arrives.
        updatePartialViewState(PartialChatViewState.VoiceRecordingState(VoiceRecordingState.Recording(null)))

        audioRecorderUseCase()
            .subscribe(
                { status ->
                    if (currentViewState.voiceRecordingState.data !is VoiceRecordingState.Recording) return@subscribe
                    // Statuses that arrive after the state left Recording, e.g. after cancelling,
                    // are ignored; each status type has its own handler.
                    when (status) {
                        is AudioRecorderUseCase.RecordingStatus.Finished -> onVoiceRecordingFinished(status)
                        is AudioRecorderUseCase.RecordingStatus.Recording -> onVoiceRecordingTick(status)
                    }
                },
                {
                    // A recorder error discards everything recorded so far before reporting.
                    cancelVoiceRecording()
                    handleError(it)
                }
            )
            .ownedBy(destroyer)
    }

    // Stops only while recording, so releasing the button in playback state or without a recording
    // is harmless.
    private fun stopVoiceRecording() {
        if (currentViewState.voiceRecordingState.data is VoiceRecordingState.Recording) {
            audioRecorderUseCase.stop()
        }
    }

    /**
     * Removes any recorded audio data and resets the voice recording state.
     */
    private fun cancelVoiceRecording() {
        // Order: unload the local player, abort any running upload, clear the upload id, clear the
        // state, then stop the recorder. It is called even when there is no recording, e.g. when
        // the bar leaves Full, so every step has to tolerate that.
        performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Unload)
        fileUploadDestroyable?.destroy()
        fileUploadDestroyable = null
        fileUploadId = null
        resetVoiceRecordingState()
        audioRecorderUseCase.stop()
    }

    private fun resetVoiceRecordingState() {
        updatePartialViewState(PartialChatViewState.VoiceRecordingState(null))
    }

    // Recordings shorter than MIN_VOICE_RECORDING_LENGTH are dropped: at 0.8 s the state resets
    // and nothing is loaded or uploaded. At 1 s or more, the file is loaded for playback, shown as
    // LOADING and uploaded in parallel.
    private fun onVoiceRecordingFinished(status: AudioRecorderUseCase.RecordingStatus.Finished) {
        if (status.duration >= MIN_VOICE_RECORDING_LENGTH) {
            performVoiceRecordingPlayerAction(LocalPlayerUseCase.Action.Load(status.file))
            val state = VoiceRecordingState.Playback(
                duration = status.duration,
                uploaded = false,
                state = MessageVoiceRecordingState.PlaybackState.LOADING,
                localizable = DateUtils.formatDuration(status.duration).toLocalizable(),
                uri = status.file
            )
            updatePartialViewState(
                PartialChatViewState.VoiceRecordingState(
                    state
                )
            )

            // Cleared before the upload starts, so a send made during the upload cannot attach an
            // older id.
            fileUploadId = null
            // The returned handle lets cancelVoiceRecording abort the upload; doOnTerminate clears
            // it once the upload succeeds or fails.
            fileUploadDestroyable = fileUploadUseCase(
                FileUploadUseCase.Params(
                    uri = status.file,
                    usageType = FileUsageType.VOICE_RECORDING,
                    duration = status.duration
                )
            )
                .doOnTerminate { fileUploadDestroyable = null }
                .subscribe(
                    {
                        // If the draft was discarded meanwhile there is no Playback state and the
                        // result is dropped without setting an id.
                        val playbackState = currentViewState.voiceRecordingState.data as? VoiceRecordingState.Playback
                            ?: return@subscribe

                        fileUploadId = it.id
                        updatePartialViewState(
                            PartialChatViewState.VoiceRecordingState(
                                playbackState.copy(
                                    uploaded = true
                                )
                            )
                        )
                    },
                    { handleError(it) }
                )
                .ownedBy(destroyer)
        } else {
            resetVoiceRecordingState()
        }
    }

    // Each tick replaces the state with the new elapsed duration for display.
    private fun onVoiceRecordingTick(status: AudioRecorderUseCase.RecordingStatus.Recording) {
        updatePartialViewState(PartialChatViewState.VoiceRecordingState(VoiceRecordingState.Recording(status.duration)))
    }

    // The dialog slot holds at most one dialog.
    private fun hideContextMenuDialog() {
        updatePartialViewState(
            PartialChatViewState.Dialog(null) // null resets the currently shown dialog
        )
    }

    // Two checks limit view updates. The send flag updates only when text turns from empty to
    // non-empty or back, e.g. "" to "a" but not "a" to "ab". Typing notice, draft store and length
    // validation run on every actual change.
    private fun setMessageText(value: String) {
        val hasTextChanged = messageText.isEmpty() != value.isEmpty()
        val messageTextChanged = messageText != value

        messageText = value

        // only update if flag empty/filled changed
        if (hasTextChanged) updateHasTextToSend(value)

        // only update text-related stuff if value really changed
        if (messageTextChanged) {
            notifyUserTypingUseCase(value)
            storeMessageDraftUseCase.onMessageChanged(value)
            updatePartialViewState(
                PartialChatViewState.ErrorState(
                    messageLengthValidator.validateWithMessage(value)
                )
            )
        }
    }

    // Shows the jump button once the newest visible item is past the threshold: index 3 shows it,
    // index 2 or lower hides it. Unchanged indexes cause no update.
    private fun setNewestVisibleMessageIndex(value: Int) {
        if (newestVisibleMessageIndex != value) {
            newestVisibleMessageIndex = value
            setJumpToBottomButtonVisible(value > JUMP_TO_BOTTOM_MESSAGE_THRESHOLD)
        }
    }

    // The floating date is recalculated only when the oldest visible index changes.
    private fun setOldestVisibleMessageIndex(value: Int) {
        if (oldestVisibleMessageIndex != value) {
            oldestVisibleMessageIndex = value
            updateFloatingDate()
        }
    }

    // Items without a time, or an index beyond the current list, leave the floating date
    // unchanged.
    private fun updateFloatingDate() {
        val message = currentViewState.messages.data.getOrNull(oldestVisibleMessageIndex)
                as? MessageListItem.WithTime ?: return
        floatingDateUseCase.setOldestVisibleMessage(message)
    }

    // Pushes view state only when the value flips, so scroll callbacks do not cause repeated
    // updates.
    private fun setJumpToBottomButtonVisible(value: Boolean) {
        if (jumpToBottomButtonVisible != value) {
            jumpToBottomButtonVisible = value
            updatePartialViewState(PartialChatViewState.JumpToBottomButtonVisible(value))
        }
    }

    // Each custom keyboard action becomes a Completable, so onCustomKeyboardOptionSelected can
    // chain them. A send reuses sendMessage and its scroll-to-bottom, adding the action's
    // chat-state and message addons.
    private fun performAction(action: CustomKeyboardOptionSelectedUseCase.Action) = when (action) {
        is CustomKeyboardOptionSelectedUseCase.Action.SendMessage ->
            sendMessage(
                SendMessageUseCase.Params(
                    chatId,
                    action.text,
                    action.chatStateAddons,
                    action.messageAddons
                )
            )

        is CustomKeyboardOptionSelectedUseCase.Action.ArchiveChat -> archiveAndCloseChat()
    }

    // The screen closes only after archiving completes; on error it stays open.
    private fun archiveAndCloseChat(): Completable {
        return archiveChatUseCase(ArchiveChatUseCase.Params(chatId, true))
            .doOnComplete(::hideWindow)
    }

    companion object {
        /**
         * Compared with the newest visible index in setNewestVisibleMessageIndex.
         */
        private const val JUMP_TO_BOTTOM_MESSAGE_THRESHOLD = 2
        /**
         * Compared with the finished recording's duration in onVoiceRecordingFinished; shorter
         * recordings are discarded.
         */
        private val MIN_VOICE_RECORDING_LENGTH = 1.seconds

        /**
         * Public, unlike the constants above, so code outside this class can read them.
         */
        const val REQUEST_SEND_PHOTOS_CONFIRMATION = 13
        const val REQUEST_SEND_FILES_CONFIRMATION = 14
    }
}
