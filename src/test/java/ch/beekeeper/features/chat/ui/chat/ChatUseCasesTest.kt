/*
 * Drives the chat use cases directly against the repository of a ChatStandInSessions: BEN's
 * connection sends messages to ANNA, and the inbox is fetched before the chat is opened.
 * Bootstrapping, read marking, paging and draft storage are then checked by reading the repository
 * back. Asynchronous work is moved along by idling the Robolectric main looper inside polling
 * loops that give up after ten seconds.
 */
package ch.beekeeper.features.chat.ui.chat

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.chat.usecases.ChatBootstrappingUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.FetchMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.LoadMessageDraftUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MarkMessagesAsReadUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.MessagePaginatorFactory
import ch.beekeeper.features.chat.ui.chat.usecases.MessageSourceUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.StoreMessageDraftUseCase
import ch.beekeeper.features.chat.ui.inbox.usecases.FetchInboxUseCase
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A chat opened through its use cases, against the XMPP stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatUseCasesTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own sessions,
     * and tearDown closes them.
     */
    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)

    @After
    fun tearDown() = chat.close()

    /**
     * Reads back up to 100 of the chat's oldest stored messages as a set of bodies. With 60
     * messages they all fit, so the set shows exactly what is stored, ignoring order.
     */
    private fun storedBodies() = repository.getOldestMessages(benChat, 100).blockingGet().map { it.body }.toSet()

    @Test
    fun openingAChatLoadsItsLastPageMarksItReadAndPagingUpLoadsOlderMessages() {
        chat.connectAnnasChatActions()
        val ben = chat.ben.connect()
        (1..60).forEach { ben.sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("m$it", "Message $it")) }
        FetchInboxUseCase(repository, archive = false)().blockingAwait()

        // Bootstrapping stores only the newest page. Of the 60 messages sent, the 20 numbered 41
        // to 60 are expected in storage.
        ChatBootstrappingUseCase(repository)(ChatBootstrappingUseCase.Params(benChat)).blockingAwait()
        assertEquals((41..60).map { "Message $it" }.toSet(), storedBodies())

        val messages = repository.getOldestMessages(benChat, 100).blockingGet()
        // Marking the stored messages as read for ANNA must clear the unread count in two places:
        // on the stored inbox item and in a freshly fetched inbox, whose single entry is this
        // chat.
        MarkMessagesAsReadUseCase(repository)(MarkMessagesAsReadUseCase.Params(benChat, messages, ANNA)).blockingAwait()
        assertEquals(0, repository.getInboxItem(benChat).blockingGet().unreadMessageCount)
        assertEquals(0, repository.fetchInbox(archive = false, limit = 10).blockingGet().single().unreadMessageCount)

        val source = MessageSourceUseCase(repository, FetchMessagesUseCase(repository), MessagePaginatorFactory(repository))
        val shown = source(MessageSourceUseCase.Params(benChat, null)).test()
        // Idling here lets the first page reach the subscriber before the scroll asks for older
        // messages.
        shadowOf(getMainLooper()).idle()
        source.onScrolledCloseToTop()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 50 ms, idling the main looper each time, until all 60 bodies are stored or
        // ten seconds pass. A timeout then shows up as a failure of the assertion below.
        while (storedBodies().size < 60 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals((1..60).map { "Message $it" }.toSet(), storedBodies())
        shown.dispose()
    }

    @Test
    fun aChatOpenedAtAMessageNotStoredYetShowsTheMessagesAroundIt() {
        chat.connectAnnasChatActions()
        val ben = chat.ben.connect()
        (1..3).forEach { ben.sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("m$it", "Message $it")) }
        FetchInboxUseCase(repository, archive = false)().blockingAwait()
        // The double-bang fails the test at once if the inbox fetch left the stanza id null.
        val lastMessage = repository.getInboxItem(benChat).blockingGet().messageStanzaId!!

        val source = MessageSourceUseCase(repository, FetchMessagesUseCase(repository), MessagePaginatorFactory(repository))
        val shown = source(MessageSourceUseCase.Params(benChat, lastMessage)).test()
        val deadline = System.currentTimeMillis() + 10_000
        // Stops on three shown items, on the first error or at the deadline. An error is then
        // reported by assertNoErrors rather than as a count mismatch.
        while (shown.values().lastOrNull().orEmpty().size < 3 && shown.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(50)
        }
        shown.assertNoErrors()
        assertEquals((1..3).map { "Message $it" }, shown.values().last().map { it.body })
        shown.dispose()
    }

    @Test
    fun aDraftIsKeptAndRestoredAndDroppedWhenEmptied() {
        val store = StoreMessageDraftUseCase(repository, chat.schedulers)
        val stored = store(StoreMessageDraftUseCase.Params(benChat)).test()
        store.onMessageChanged("See you at")
        stored.awaitCount(1)
        assertEquals("See you at", LoadMessageDraftUseCase(repository)(LoadMessageDraftUseCase.Params(benChat)).blockingGet())

        store.onMessageChanged("")
        stored.awaitCount(2)
        // Once the text is emptied, loading the draft fails with NoSuchElementException instead of
        // returning an empty string.
        LoadMessageDraftUseCase(repository)(LoadMessageDraftUseCase.Params(benChat)).test().await().assertError(NoSuchElementException::class.java)
        stored.dispose()
    }
}
