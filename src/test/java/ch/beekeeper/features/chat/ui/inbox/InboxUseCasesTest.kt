/*
 * Runs the inbox use cases against the repository of ChatStandInSessions while BEN's connection
 * sends real messages to ANNA. The first test fills the inbox with FetchInboxUseCase, marks a chat
 * failed through an outgoing message, then clears it with CancelMessageSendingUseCase. The second
 * applies mute and read, refetches, then disconnects ANNA so that the reverting calls fail and the
 * stored values stay as they were. Every read goes through inbox().
 */
package ch.beekeeper.features.chat.ui.inbox

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.ui.chat.usecases.CancelMessageSendingUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.GetChatsWithFailedMessagesUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MarkAsReadUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.MuteUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import me.sargunvohra.lib.ktunits.hours
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The inbox as its use cases fill and change it, against the XMPP stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InboxUseCasesTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)

    @After
    fun tearDown() = chat.close()

    /**
     * Reads the stored unarchived rows synchronously and is called again for each check, so every
     * check sees the current store.
     */
    private fun inbox() = repository.getInboxItems(archive = false).blockingGet()

    @Test
    fun theInboxIsSortedByLastMessageWithUnreadCountsAndFailedChatsMarkedUntilCancelled() {
        // ANNA's chat actions are connected before BEN sends, so his messages arrive.
        chat.connectAnnasChatActions()
        val ben = chat.ben.connect()
        // Creating the group with BEN as a member gives BEN a group JID he can post to.
        val groupChat = ChatId.GroupChatId(repository.createGroupChat("Plans", null, setOf(BEN)).blockingGet())
        // Group messages are not acked; the acked 1:1 messages after it on the same stream are handled later.
        ben.sendMessage(chat.jidTranslator.getJIDForGroupChat(groupChat.groupChatId), true, OutgoingMessage("g1", "To all"))
        (1..2).forEach { ben.sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("u$it", "Hi $it")) }

        // Invoking the use case returns a Completable, and blocking on it makes sure the store is
        // filled before the rows are read.
        FetchInboxUseCase(repository, archive = false)().blockingAwait()

        // BEN's 1:1 chat sorts first because "Hi 2" was sent after the group message. Its count is
        // 2 (u1 and u2) and the group's is 1 (g1).
        assertEquals(listOf<ChatId>(benChat, groupChat), inbox().map { it.chatId })
        assertEquals(listOf("Hi 2", "To all"), inbox().map { it.messageBody })
        assertEquals(listOf(2, 1), inbox().map { it.unreadMessageCount })

        // An outgoing message in benChat set to FAILED is what makes
        // GetChatsWithFailedMessagesUseCase report that chat.
        repository.createOutgoingMessage(benChat, body = "Lost").blockingAwait()
        repository.updateOutgoingMessageStatus(benChat, newStatus = OutgoingChatMessageStatus.FAILED).blockingAwait()
        val failedChats = GetChatsWithFailedMessagesUseCase(repository)().test()
        // Idling the main looper lets any emission posted there reach the observer before its last
        // value is read.
        shadowOf(getMainLooper()).idle()
        assertEquals(setOf<ChatId>(benChat), failedChats.values().last())

        // Cancelling removes benChat's outgoing messages, which is the empty list checked next.
        CancelMessageSendingUseCase(repository)(CancelMessageSendingUseCase.Params(benChat)).blockingAwait()
        assertEquals(emptyList<Any>(), repository.getOutgoingMessages(benChat).blockingGet())
        // The subscription is disposed before tearDown closes the sessions.
        failedChats.dispose()
    }

    @Test
    fun muteAndReadSurviveARefetchAndAFailedChangeIsRolledBack() {
        // The manager is kept so its connection can be cut later in the test.
        val annasManager = chat.connectAnnasChatActions()
        chat.ben.connect().sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("u1", "Hi"))
        FetchInboxUseCase(repository, archive = false)().blockingAwait()

        // The params take a mute duration, here eight hours, and a list of chat ids.
        MuteUseCase(repository)(MuteUseCase.Params(8.hours, listOf(benChat))).blockingAwait()
        MarkAsReadUseCase(repository)(MarkAsReadUseCase.Params(true, listOf(benChat))).blockingAwait()
        // A new fetch replaces the stored inbox with the server's.
        FetchInboxUseCase(repository, archive = false)().blockingAwait()
        // Mute and read still hold after a fresh fetch, so they reached the server and not just
        // the local store.
        assertNotNull(inbox().single().mutedUntil)
        assertEquals(0, inbox().single().unreadMessageCount)

        // With ANNA disconnected, the unmute and mark-unread calls end in errors. test() plus
        // await() waits for them to terminate, and the stored values are then checked to be
        // unchanged.
        annasManager.connection.disconnect()
        val unmute = MuteUseCase(repository)(MuteUseCase.Params(null, listOf(benChat))).test()
        unmute.await()
        unmute.assertError(Throwable::class.java)
        // The failed unmute leaves mutedUntil set.
        assertNotNull(inbox().single().mutedUntil)
        val markUnread = MarkAsReadUseCase(repository)(MarkAsReadUseCase.Params(false, listOf(benChat))).test()
        markUnread.await()
        markUnread.assertError(Throwable::class.java)
        // The failed mark-unread leaves the unread count at 0.
        assertEquals(0, inbox().single().unreadMessageCount)
    }
}
