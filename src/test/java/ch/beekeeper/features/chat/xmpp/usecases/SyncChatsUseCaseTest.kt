package ch.beekeeper.features.chat.xmpp.usecases

import android.app.Application
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * After connecting, the sync fills the inbox and the archive and pages each chat's
 * messages by MAM until they overlap the cached ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncChatsUseCaseTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository

    @After
    fun tearDown() = chat.close()

    @Test
    fun theSyncFillsInboxAndArchiveAndPagesMessagesUntilTheyOverlapTheCache() {
        chat.connectAnnasChatActions()
        val ben = chat.ben.connect()
        val benChat = ChatId.UserChatId(BEN)
        val annaJID = chat.jidTranslator.getJIDForUserId(ANNA)
        val send = { from: Int, to: Int -> (from..to).forEach { ben.sendMessage(annaJID, false, OutgoingMessage("m$it", "Message $it")) } }

        // Anna's app is offline while ben writes. Her cache holds ben's first 5 messages; a group chat of hers is archived.
        send(1, 5)
        repository.fetchMessagesBefore(benChat, 5).flatMap { repository.mergeOrReplaceMessages(benChat, it) }.blockingGet()
        val groupChatId = repository.createGroupChat("Archived plans", null, setOf(BEN)).blockingGet()
        repository.archiveChats(true, listOf(ChatId.GroupChatId(groupChatId))).blockingAwait()
        send(6, 30)

        SyncChatsUseCase(repository, chat.core.profileRepository())().blockingAwait()

        assertEquals(listOf<ChatId>(benChat), repository.getInboxItems(archive = false).blockingGet().map { it.chatId })
        assertEquals(listOf<ChatId>(ChatId.GroupChatId(groupChatId)), repository.getInboxItems(archive = true).blockingGet().map { it.chatId })
        // 10 then 20 more messages reach back to the cached ones: all 30 are stored.
        assertEquals((1..30).map { "Message $it" }.toSet(), repository.getOldestMessages(benChat, 100).blockingGet().map { it.body }.toSet())
        assertEquals("Archived plans", repository.getGroupChat(groupChatId).blockingGet().title)
        assertEquals(1, repository.getOldestMessages(ChatId.GroupChatId(groupChatId), 100).blockingGet().size)
    }
}
