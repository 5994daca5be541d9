/*
 * Sends a group message from ANNA to BEN and CARL, has BEN mark it read, and checks that
 * MessageInfoViewModel splits the members into read and unread receipts. The stanza id read back
 * from the repository is the key for both the read mark and initialize. The view model's state is
 * then polled while the main looper is pumped.
 */
package ch.beekeeper.features.chat.ui.messageinfo

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.ui.messageinfo.usecases.FetchMessageDetailsUseCase
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageUseCase
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase
import ch.beekeeper.features.chat.ui.messageinfo.viewmodels.MessageInfoViewModel
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.ui.domains.profiles.usecases.SimpleProfileLookupUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Who has read a group message and who has not, through the message info view model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageInfoViewModelTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository

    @After
    fun tearDown() = chat.close()

    @Test
    fun aGroupMessageShowsWhoReadItAndWhoHasNot() {
        chat.connectAnna()
        chat.ben.connect()
        // ANNA creates the group, so with BEN and CARL it has three members.
        val groupChatId = repository.createGroupChat("Plans", null, setOf(BEN, CARL)).blockingGet()
        val groupJID = chat.jidTranslator.getJIDForGroupChat(groupChatId)
        chat.chatActions.sendMessage(groupJID, true, OutgoingMessage("g-1", "Read me"))
        val chatId = ChatId.GroupChatId(groupChatId)
        // The sent message is stored asynchronously, so this waits for it before its stanza id is
        // read.
        chat.awaitUntil { repository.getOldestMessages(chatId, 1).blockingGet().isNotEmpty() }
        val sent = repository.getOldestMessages(chatId, 1).blockingGet().single()
        // BEN's read mark maps the message's stanza id to ANNA's JID and passes the same id as the
        // last one read.
        chat.ben.actions.markMessagesAsRead(groupJID, true, mapOf(sent.stanzaId!! to chat.jidTranslator.getJIDForUserId(ANNA)), sent.stanzaId)
            .blockingAwait()

        val viewModel = MessageInfoViewModel(
            chat.app,
            GetOrFetchMessageUseCase(repository),
            FetchMessageDetailsUseCase(repository, SimpleProfileLookupUseCase(chat.core.profileRepository(), chat.schedulers)),
            HideEmptyTabUseCase(),
            ConnectivityService(chat.app),
        )
        val states = viewModel.viewState.test()
        viewModel.initialize(sent.stanzaId!!, chatId)

        // Same 5000 ms and 10 ms polling as elsewhere but without an assertion at the end; a
        // timeout shows up as failures in the checks below.
        val deadline = System.currentTimeMillis() + 5000
        while (states.values().last().unreadMessageReceipts.data.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        val state = states.values().last()
        // The lists must be exactly [BEN] and [CARL], so ANNA as the sender appears in neither.
        assertEquals(listOf(BEN), state.readMessageReceipts.data.map { it.userId })
        assertEquals(listOf(CARL), state.unreadMessageReceipts.data.map { it.userId })
        // With three members the empty tab is not hidden.
        assertFalse(state.hideEmptyTab.data)
    }

    companion object {
        /**
         * A member id besides ANNA and BEN; no session here connects as this user, so the message
         * stays unread for CARL.
         */
        private const val CARL = "5f0c6a1e-0003-4d2a-9c11-0000000000c3"
    }
}
