/*
 * Builds the chat screen's use cases by hand on top of the repository of a ChatStandInSessions and
 * checks what they produce. The tests cover the message list model, the ellipsis menu and dialogs
 * for pending and failed messages, a bot's custom keyboard with its two-tap confirmation, and
 * voice playback. Streams are recorded with RxJava test observers and polled with waitUntil.
 * waitUntil idles the Robolectric main looper between checks, so work posted to it gets run. Each
 * test's sessions are closed in tearDown.
 */
package ch.beekeeper.features.chat.ui.chat

import android.net.Uri
import android.os.Looper.getMainLooper
import android.app.Application
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.features.chat.ui.chat.models.InputOptions
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CheckFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.CustomKeyboardOptionSelectedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.DetermineMessageBarStateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FetchMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FileDownloadTagUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.GetNextMessageParametersUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LocalPlayerUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessageEllipsisButtonClickedUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessagePaginatorFactory
import ch.beekeeper.features.chat.ui.chat.usecases.MessageSourceUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveMessageFileDownloadsUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveOutgoingChatMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ObserveTypingNotificationsUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessageDialogUseCase
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.Dialog.ActionType
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.ui.dialogs.configs.AlertDialogConfig
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.domains.files.usecases.ObserveFileDownloadsUseCase
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayerImpl
import com.google.gson.JsonParser
import org.jivesoftware.smackx.chatstates.ChatState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The chat screen: the list the screen shows, what a failed message
 * offers, a bot's custom keyboard, and playing a voice message, through the screen's use cases
 * against the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own sessions and
     * repository.
     */
    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)

    @After
    fun tearDown() = chat.close()

    /**
     * Polls for up to 10 seconds, running pending main-looper tasks and sleeping 50 ms each round.
     * The final assertTrue checks the condition once more, so a timeout fails the test instead of
     * returning quietly.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }

    @Test
    fun theChatListsItsMessagesNewestFirstUnderADayHeaderWithBensTypingRowOnTop() {
        // ANNA is the signed-in user, so messages that BEN's connection sends to ANNA's JID show
        // up as received messages in this chat.
        chat.core.userPreferences().userId = ANNA
        chat.connectAnna()
        val ben = chat.ben.connect()
        val annaJID = chat.jidTranslator.getJIDForUserId(ANNA)
        ben.sendMessage(annaJID, false, OutgoingMessage("m1", "Hello Anna"))
        ben.sendMessage(annaJID, false, OutgoingMessage("m2", "Lunch?"))
        // Blocking on both makes the inbox fetch and the chat bootstrapping finish before the list
        // use case subscribes.
        FetchInboxUseCase(repository, archive = false)().blockingAwait()
        ChatBootstrappingUseCase(repository)(ChatBootstrappingUseCase.Params(benChat)).blockingAwait()

        val profiles = SimpleProfileLookupUseCase(chat.core.profileRepository(), chat.schedulers)
        // The list combines profile lookups, typing notifications, paged history, outgoing
        // messages and file downloads. Typing notifications get their own
        // SimpleProfileLookupUseCase.
        val messagesUseCase = ChatMessagesUseCase(
            profiles,
            ObserveTypingNotificationsUseCase(repository, SimpleProfileLookupUseCase(chat.core.profileRepository(), chat.schedulers)),
            MessageSourceUseCase(repository, FetchMessagesUseCase(repository), MessagePaginatorFactory(repository)),
            ObserveOutgoingChatMessagesUseCase(repository),
            ObserveMessageFileDownloadsUseCase(ObserveFileDownloadsUseCase(chat.core.fileRepository()), FileDownloadTagUseCase(), chat.core.featureFlags()),
            chat.core.featureFlags(),
            chat.core.userPreferences(),
            chat.schedulers
        )
        // test() keeps every emitted list in order. Earlier lists may hold fewer messages while
        // the history loads, so the wait below looks for both RegularMessage items.
        val shown = messagesUseCase(ChatMessagesUseCase.Params(benChat, null)).test()
        waitUntil { shown.values().lastOrNull()?.filterIsInstance<MessageListItem.RegularMessage>()?.size == 2 }

        val list = shown.values().last()
        val received = list.filterIsInstance<MessageListItem.RegularMessage.ReceivedMessage>()
        // The list runs newest first: m2 "Lunch?" comes before m1. The DateSeparator is the last
        // item, after the messages of its day.
        assertEquals(listOf("Lunch?", "Hello Anna"), received.map { it.body.localize(chat.app).toString() })
        assertTrue(list.last() is MessageListItem.DateSeparator)
        // Only the last message of a sender's run shows the avatar; a 1:1 chat names no sender.
        assertEquals(listOf(true, false), received.map { it.showAvatar })
        assertTrue(received.all { it.sender == null })

        // BEN sends a composing state to ANNA's JID. The typing row must then become the first
        // item of the newest list.
        ben.sendTypingNotification(ch.beekeeper.features.chat.xmpp.dto.TypingNotification.create(ChatState.composing, annaJID, null))
        waitUntil { shown.values().last().firstOrNull() is MessageListItem.TypingMessage }
        // The label is awaited separately, because the row can appear before its text is final.
        // The label uses the profile's full name, not the BEN id.
        waitUntil {
            (shown.values().last().first() as? MessageListItem.TypingMessage)?.label?.localize(chat.app)?.toString() == "Ben Berger is typing…"
        }
        shown.dispose()
    }

    @Test
    fun aFailedMessageOffersResendAndCancelUntilItIsCancelled() {
        // A newly created outgoing message is not failed. Its menu offers cancel and copy but no
        // resend, and neither dialog use case returns anything.
        repository.createOutgoingMessage(benChat, body = "Are you there?").blockingAwait()
        val pending = repository.getOutgoingMessages(benChat).blockingGet().single()
        val ellipsis = MessageEllipsisButtonClickedUseCase(chat.core.featureFlags())
        // menu() reads the message again on each call, so it sees the current status. It compares
        // only the action types of the MenuDialogConfig.
        fun menu() = (ellipsis(MessageEllipsisButtonClickedUseCase.Params(
            repository.getOutgoingMessages(benChat).blockingGet().single(), ANNA
        )).config as MenuDialogConfig<*, *>).actions.map { it.type }

        assertEquals(listOf(ActionType.CANCEL_SENDING, ActionType.COPY), menu())
        assertNull(ResendMessageDialogUseCase()(ResendMessageDialogUseCase.Params(pending)))
        assertNull(CheckFailedMessagesUseCase(repository)(CheckFailedMessagesUseCase.Params(benChat)).blockingGet().value)

        // Marking the message FAILED by its id adds RESEND at the front of the menu, ahead of
        // CANCEL_SENDING and COPY.
        repository.updateOutgoingMessageStatus(benChat, setOf(pending.id), OutgoingChatMessageStatus.FAILED).blockingAwait()
        val failed = repository.getOutgoingMessages(benChat).blockingGet().single()
        assertEquals(listOf(ActionType.RESEND, ActionType.CANCEL_SENDING, ActionType.COPY), menu())
        // The resend alert carries the message id as its data, which ties the answer to this
        // message.
        val resendDialog = ResendMessageDialogUseCase()(ResendMessageDialogUseCase.Params(failed))!!.config as AlertDialogConfig
        assertEquals(failed.id, resendDialog.data)
        // With a failed message present, the check returns a dialog whose id is
        // CheckFailedMessagesUseCase.DIALOG_ID.
        val beforeSending = CheckFailedMessagesUseCase(repository)(CheckFailedMessagesUseCase.Params(benChat)).blockingGet().value!!
        assertEquals(CheckFailedMessagesUseCase.DIALOG_ID, beforeSending.config!!.dialogId)

        // Cancelling removes the outgoing message instead of changing its status. With no failed
        // message left, the check returns null again.
        CancelMessageSendingUseCase(repository)(CancelMessageSendingUseCase.Params(benChat, failed.id)).blockingAwait()
        assertTrue(repository.getOutgoingMessages(benChat).blockingGet().isEmpty())
        assertNull(CheckFailedMessagesUseCase(repository)(CheckFailedMessagesUseCase.Params(benChat)).blockingGet().value)
    }

    @Test
    fun aBotsInputOptionsShowACustomKeyboardWhoseConfirmingOptionRunsOnTheSecondTap() {
        // The bot offers two options. "No" has no actions. "Yes" requires confirmation and carries
        // two actions: send the text "yes" and archive the chat.
        val inputOptions = JsonParser.parseString(
            """{"prompt": "Did it help?", "options": [
                 {"prompt": "No"},
                 {"prompt": "Yes", "require_confirmation": true,
                  "actions": [{"action_type": "send_message", "data": {"text": "yes"}}, {"action_type": "archive_chat"}]}]}"""
        ).asJsonObject
        // The next_message_parameters addon holds its own addon list, here one
        // await_incoming_message.
        val nextMessage = JsonParser.parseString("""{"chat_state_addons": [{"type": "await_incoming_message"}]}""").asJsonObject
        // Subscribed before the addons change, so every bar state is recorded.
        val barStates = DetermineMessageBarStateUseCase(repository)(DetermineMessageBarStateUseCase.Params(benChat)).test()

        repository.updateChatStateAddons(
            benChat, listOf(ChatStateAddon("input_options", inputOptions), ChatStateAddon("next_message_parameters", nextMessage))
        ).blockingAwait()
        waitUntil { barStates.values().lastOrNull() is MessageBarState.CustomKeyboard }
        // The keyboard's options are compared by their prompt text only. Actions and
        // require_confirmation do not appear in the expected state.
        assertEquals(
            MessageBarState.CustomKeyboard(InputOptions("Did it help?", null, listOf(InputOption("No"), InputOption("Yes")))),
            barStates.values().last()
        )

        val selected = CustomKeyboardOptionSelectedUseCase(repository)
        // First tap on index 1, "Yes", with nothing selected before. Because the option requires
        // confirmation, no actions run and index 1 comes back as the selection.
        val firstTap = selected(CustomKeyboardOptionSelectedUseCase.Params(benChat, 1, null)).blockingGet()
        assertEquals(CustomKeyboardOptionSelectedUseCase.Result(emptyList(), 1), firstTap)
        // Tapping the same index again and passing the returned selection runs both actions in
        // their JSON order and clears the selection to null.
        val confirmed = selected(CustomKeyboardOptionSelectedUseCase.Params(benChat, 1, firstTap.selectedIndex)).blockingGet()
        assertEquals(
            listOf(CustomKeyboardOptionSelectedUseCase.Action.SendMessage("yes"), CustomKeyboardOptionSelectedUseCase.Action.ArchiveChat),
            confirmed.actions
        )
        assertNull(confirmed.selectedIndex)
        // The next-message parameters are the addons nested inside next_message_parameters.
        assertEquals(
            listOf(ChatStateAddon("await_incoming_message")),
            GetNextMessageParametersUseCase(repository)(GetNextMessageParametersUseCase.Params(benChat)).blockingGet().value
        )

        // Writing only text_only_input switches the bar to TextOnly. The next-message parameters
        // become null, which shows that the earlier addons were replaced rather than merged.
        repository.updateChatStateAddons(benChat, listOf(ChatStateAddon("text_only_input"))).blockingAwait()
        waitUntil { barStates.values().last() == MessageBarState.TextOnly }
        assertNull(GetNextMessageParametersUseCase(repository)(GetNextMessageParametersUseCase.Params(benChat)).blockingGet().value)
        barStates.dispose()
    }

    @Test
    fun playingAVoiceMessageThatIsNotLoadedLoadsItFirstAndAnotherOneReplacesIt() {
        val first = Uri.parse("file:///voice/first.opus")
        val second = Uri.parse("file:///voice/second.opus")
        listOf(first, second).forEach {
            // Robolectric's player needs media info registered for each data source it plays. Both
            // files get a 4000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat.app, it), ShadowMediaPlayer.MediaInfo(4000, 0))
        }
        val player = LocalPlayerUseCase(AudioPlayerImpl(chat.app))
        // Subscribed before any action, so every player event is recorded.
        val events = player().test()

        // A seek is sent while nothing is loaded. Play then loads the audio and starts it:
        // AudioLoaded comes before PlaybackStarted, and both are for the first file.
        player.onNewActon(LocalPlayerUseCase.Action.SeekTo(first, 50))
        player.onNewActon(LocalPlayerUseCase.Action.Play(first))
        waitUntil { events.values().any { it is AudioPlayer.Event.PlaybackStarted } }
        assertEquals(
            listOf(AudioPlayer.Event.AudioLoaded(first), AudioPlayer.Event.PlaybackStarted(first)),
            events.values().filter { it is AudioPlayer.Event.AudioLoaded || it is AudioPlayer.Event.PlaybackStarted }
        )

        // Playing a different file unloads the first one. AudioUnloaded(first) is among the events
        // once the second file has started.
        player.onNewActon(LocalPlayerUseCase.Action.Play(second))
        waitUntil { events.values().contains(AudioPlayer.Event.PlaybackStarted(second)) }
        assertTrue(events.values().contains(AudioPlayer.Event.AudioUnloaded(first)))
        events.dispose()
    }
}
