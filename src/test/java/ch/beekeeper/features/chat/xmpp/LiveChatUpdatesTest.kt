/*
 * Connects ANNA and BEN over XMPP and checks two live paths. BEN's typing and read marks, sent
 * through his chat actions, reach ANNA's repository. A group chat's creation and rename, made
 * through ANNA's repository, arrive as events on BEN's side and in the stored group chat. Streams
 * are observed with test() and awaitCount, and stored state with chat.awaitUntil.
 */
package ch.beekeeper.features.chat.xmpp

import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import android.app.Application
import ch.beekeeper.features.chat.data.models.TypingNotification
import ch.beekeeper.features.chat.xmpp.dto.ChatEvent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import org.jivesoftware.smackx.chatstates.ChatState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What ben's device does reaches anna's app live (typing, read marks), and group chat
 * changes made over REST arrive as events that update the stored group chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatUpdatesTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)
    /**
     * A getter, so the JID is worked out on each access.
     */
    private val annaJID get() = chat.jidTranslator.getJIDForUserId(ANNA)

    @After
    fun tearDown() = chat.close()

    @Test
    fun bensTypingAndReadMarkReachAnna() {
        chat.connectAnna()
        chat.ben.connect()
        // Subscribing before any typing lets the counts 2 and 3 below include one emission made
        // before typing arrives.
        val typing = repository.getTypingNotifications(benChat).test()

        // Sends the DTO TypingNotification, written fully qualified, while the checks compare
        // against the imported data-model TypingNotification.
        chat.ben.actions.sendTypingNotification(ch.beekeeper.features.chat.xmpp.dto.TypingNotification.create(ChatState.composing, annaJID, null))
        typing.awaitCount(2)
        assertEquals(listOf(TypingNotification(TypingNotification.State.COMPOSING, BEN)), typing.values().last())
        chat.ben.actions.sendTypingNotification(ch.beekeeper.features.chat.xmpp.dto.TypingNotification.create(ChatState.paused, annaJID, null))
        typing.awaitCount(3)
        // paused clears the list instead of adding a paused entry.
        assertEquals(emptyList<TypingNotification>(), typing.values().last())

        // ANNA's stored copy of this message supplies the stanza id that BEN's read mark must
        // reference.
        chat.chatActions.sendMessage(chat.ben.jid, false, OutgoingMessage("q-1", "Please read"))
        chat.awaitUntil { repository.getOldestMessages(benChat, 1).blockingGet().isNotEmpty() }
        val sent = repository.getOldestMessages(benChat, 1).blockingGet().single()
        chat.ben.actions.markMessagesAsRead(annaJID, false, mapOf(sent.stanzaId!! to annaJID), sent.stanzaId).blockingAwait()
        // The message counts as read once its receipt state becomes FULLY_READ.
        chat.awaitUntil { repository.getMessageByStanzaId(sent.stanzaId!!).blockingGet().receiptState == MessageReceiptState.FULLY_READ }
    }

    @Test
    fun aGroupChatsCreationAndRenameArriveAsEvents() {
        chat.connectAnna()
        chat.ben.connect()
        // Subscribing before the group is created makes AddedToGroupChat the first value.
        val benEvents = chat.ben.actions.events.test()

        val groupChatId = repository.createGroupChat("Planning", null, setOf(BEN)).blockingGet()
        benEvents.awaitCount(1)
        assertEquals(ChatEvent.AddedToGroupChat(ChatId.GroupChatId(groupChatId), BEN), benEvents.values().first())
        chat.awaitUntil { repository.getGroupChat(groupChatId).blockingGet().title == "Planning" }

        // The rename made through editGroupChat is the second event on BEN's stream.
        repository.editGroupChat(groupChatId, title = "Planning 2025").blockingAwait()
        benEvents.awaitCount(2)
        assertEquals(ChatEvent.GroupChatTitleChanged(ChatId.GroupChatId(groupChatId), "Planning 2025"), benEvents.values()[1])
        chat.awaitUntil { repository.getGroupChat(groupChatId).blockingGet().title == "Planning 2025" }
        // single throws unless exactly one member other than ANNA is returned, and that member
        // must be BEN.
        assertEquals(BEN, repository.fetchAndStoreGroupChatMembers(groupChatId).blockingGet().single { it.userId != ANNA }.userId)
    }
}
