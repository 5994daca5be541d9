/*
 * Builds a ChatViewModel by hand with every use case it takes, wired to the repository, core
 * services and schedulers of a ChatStandInSessions, and checks a full round trip. ANNA connects
 * and the test waits for MessageSendingService to start. BEN then sends a message, and the view
 * model, opened on BEN's chat, must show it. Text typed and sent through the view model must reach
 * BEN's incoming stream and appear at the top of the list. Sending goes through
 * MessageSendingService, so the test has to run that started service itself before BEN can receive
 * anything.
 */
package ch.beekeeper.features.chat.ui.chat

import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import android.app.Application
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.usecases.*
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.chatdetails.usecases.ArchiveChatUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GroupChatLookupUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import ch.beekeeper.sdk.ui.domains.files.usecases.FileDownloadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.FileUploadUseCase
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.domains.files.utils.FileDownloadUIUtils
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.services.FileDownloadService
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.VibrationUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayerImpl
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat screen's view model, built as the chat graph builds it: opening
 * the chat with ben shows the history the XMPP stand-in keeps, and a text typed and sent reaches
 * ben and joins the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {

    /**
     * Each test instance gets its own sessions, and tearDown closes them.
     */
    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    /**
     * Several instances are shared between use cases. sendMessage feeds both SendMessageUseCase
     * and SendFileMessagesUseCase, the messageSending starter serves both sending and resending,
     * fileDownload backs both voice recording downloads and file attachment clicks, and player is
     * used for local playback and by the remote player. A fresh Clock and a fresh
     * FileDownloadTagUseCase are created wherever one is needed.
     */
    private fun chatViewModel(): ChatViewModel {
        val core = chat.core
        val repository = chat.repository
        val schedulers = chat.schedulers
        val preferences = core.userPreferences()
        val flags = core.featureFlags()
        val analytics = ChatAnalytics()
        // One TrackingHelper, built from the chat repository and the file repository, is handed to
        // sending and to every tracking use case.
        val tracking = TrackingHelper(repository, core.fileRepository())
        val messageSending = MessageSendingService.Starter(chat.app)
        val profiles = SimpleProfileLookupUseCase(core.profileRepository(), schedulers)
        val sendMessage = SendMessageUseCase(
            repository, tracking, messageSending, analytics, schedulers, GetNextMessageParametersUseCase(repository), Clock()
        )
        val fileDownload = FileDownloadUseCase(
            core.fileRepository(), core.fileUtils(), core.fileDownloadUtils(), FileDownloadService.Starter(chat.app)
        )
        val fileDownloadUI = FileDownloadUIUtils(chat.app, core.fileDownloadUtils())
        val fileDownloads = ObserveFileDownloadsUseCase(core.fileRepository())
        val player = LocalPlayerUseCase(AudioPlayerImpl(chat.app))
        return ChatViewModel(
            chat.app, preferences, PermissionChecker(chat.app),
            ChatMetaLookupUseCase(GroupChatLookupUseCase(repository, schedulers), core.profileRepository(), schedulers),
            chat.monitor, sendMessage, SendFileMessagesUseCase(sendMessage), MarkMessagesAsReadUseCase(repository),
            RefetchOwnMessagesUseCase(repository), MessageEllipsisButtonClickedUseCase(flags), ResendMessageDialogUseCase(),
            ResendMessagesUseCase(repository, messageSending, Clock()), CancelMessageSendingUseCase(repository),
            CheckFailedMessagesUseCase(repository), TrackMessageContextMenuUseCase(preferences, repository, tracking, analytics),
            TrackMessageReceiptsOpenedUseCase(repository, tracking, analytics), TrackChatOpenedUseCase(tracking, analytics),
            RemovedFromChatUseCase(repository, preferences), UserTypingUseCase(repository, preferences, schedulers),
            ChatMessagesUseCase(
                profiles, ObserveTypingNotificationsUseCase(repository, profiles),
                MessageSourceUseCase(repository, FetchMessagesUseCase(repository), MessagePaginatorFactory(repository)),
                ObserveOutgoingChatMessagesUseCase(repository),
                ObserveMessageFileDownloadsUseCase(fileDownloads, FileDownloadTagUseCase(), flags), flags, preferences, schedulers
            ),
            HasUnreadMessagesUseCase(repository), LoadMessageDraftUseCase(repository), StoreMessageDraftUseCase(repository, schedulers),
            FloatingDateUseCase(schedulers), ChatBootstrappingUseCase(repository), AttachmentTypeOptionsUseCase(DeviceUtils(chat.app), flags),
            DetermineMessageBarStateUseCase(repository), CustomKeyboardOptionSelectedUseCase(repository),
            ArchiveChatUseCase(repository, analytics), ProgressBarUseCase(repository, schedulers),
            AudioRecorderUseCase(
                AudioRecorderFactory(), core.cacheFileManager(), core.fileUtils(), VibrationUtils(chat.app), schedulers, preferences, Clock()
            ),
            FileUploadUseCase(chat.app, core.fileRepository(), FileUploadService.Starter(chat.app), schedulers), player,
            MessagesPlayerUseCase(
                RemotePlayerUseCase(VoiceRecordingDownloadUseCase(fileDownload, core.fileDownloadUtils()), player, schedulers)
            ),
            FileAttachmentClickedUseCase(
                core.fileRepository(), fileDownload, FileDownloadTagUseCase(), core.fileDownloadUtils(), fileDownloadUI, flags
            ),
            OpenFileWhenDownloadedUseCase(fileDownloads, FileDownloadTagUseCase(), fileDownloadUI), OnFilesPickedUseCase(core.fileUtils()),
            CreateTaskLinkUseCase(), MessageLengthValidator(), EmojiConverter()
        )
    }

    @Test
    fun openingTheChatWithBenShowsItsHistoryAndATextSentThereReachesBen() {
        // The user id is set to ANNA before connecting, so the preferences given to the view model
        // and its use cases identify her as the signed-in user.
        chat.core.userPreferences().userId = ANNA
        chat.connectAnna()
        // Connecting ANNA is expected to start MessageSendingService, and the test waits for that
        // start before BEN connects.
        chat.awaitStartedService(MessageSendingService::class.java)
        val ben = chat.ben.connect()
        // BEN's message is sent before the view model exists, so it has to come from the chat
        // history when the chat opens.
        ben.sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("m1", "Hello Anna"))
        // The observer subscribes only after BEN's own send, so awaitCount(1) and single() below
        // expect just the message sent from the view model.
        val benIncoming = ben.incomingMessages.test()

        val viewModel = chatViewModel()
        val viewState = viewModel.viewState.test()
        viewModel.initialize(ChatId.UserChatId(BEN), null)
        // Takes the regular message items of the latest view state and localizes them with the
        // application context into plain strings, so other item types don't count.
        fun bodies() = viewState.values().last().messages.data.filterIsInstance<MessageListItem.RegularMessage>()
            .map { it.body.localize(chat.app).toString() }
        chat.awaitUntil { bodies() == listOf("Hello Anna") }

        viewModel.onMessageTextChanged("Lunch at noon?")
        viewModel.onSendButtonClicked()
        // Delivery to BEN waits on this call, which runs the MessageSendingService that the send
        // button started.
        chat.runStartedService(MessageSendingService::class.java)
        benIncoming.awaitCount(1)
        assertEquals("Lunch at noon?", benIncoming.values().single().body)
        // The list is newest first, so the sent text sits above BEN's earlier message.
        chat.awaitUntil { bodies() == listOf("Lunch at noon?", "Hello Anna") }
        viewState.dispose()
    }
}
