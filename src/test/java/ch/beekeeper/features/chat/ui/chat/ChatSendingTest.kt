/*
 * Sends and resends messages through SendMessageUseCase and ResendMessagesUseCase, with a real
 * MessageSendingService.Starter on the test application. deliveredToBen then runs the started
 * MessageSendingService through ChatStandInSessions. It checks that BEN's connection receives the
 * body and that the repository stores it. connectAnna first waits for the service start caused by
 * ANNA's connection, so the start that deliveredToBen runs later is the one made by the use case.
 */
package ch.beekeeper.features.chat.ui.chat

import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import android.app.Application
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.ui.chat.usecases.GetNextMessageParametersUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.ResendMessagesUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.SendMessageUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.TrackingHelper
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.ui.analytics.ChatAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sending from the chat screen's side: the screen's send and resend use cases queue the message
 * and start the real sending service, which delivers it to ben.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatSendingTest {

    private val chat = ChatStandInSessions()
    private val repository = chat.repository
    private val benChat = ChatId.UserChatId(BEN)
    /**
     * One starter is shared by the send and resend use cases, so both start the service through
     * the test application.
     */
    private val starter = MessageSendingService.Starter(chat.app)

    @After
    fun tearDown() = chat.close()

    /**
     * Each call builds a new SendMessageUseCase on the same repository and starter. Clock() here
     * is a real clock.
     */
    private fun sendMessageUseCase() = SendMessageUseCase(
        repository, TrackingHelper(repository, chat.core.fileRepository()), starter, ChatAnalytics(), chat.schedulers,
        GetNextMessageParametersUseCase(repository), Clock(),
    )

    /** anna online, the sending service her connect starts already done, so the next start is the use case's. */
    private fun connectAnna() {
        chat.connectAnna()
        chat.awaitStartedService(MessageSendingService::class.java)
    }

    private fun deliveredToBen(body: String) {
        // BEN subscribes before the service runs, so the delivered message is not missed.
        val benIncoming = chat.ben.connect().incomingMessages.test()
        chat.runStartedService(MessageSendingService::class.java)
        // Exactly one message must arrive. The same body must then appear among the chat's 10
        // oldest stored messages.
        benIncoming.awaitCount(1)
        assertEquals(body, benIncoming.values().single().body)
        chat.awaitUntil { repository.getOldestMessages(benChat, 10).blockingGet().any { it.body == body } }
    }

    @Test
    fun aTextSentFromTheChatScreenStartsTheSendingServiceWhichDeliversItToBen() {
        connectAnna()
        val sent = sendMessageUseCase()(SendMessageUseCase.Params(benChat, body = "Lunch at noon?")).test()
        // Waits until the send terminates, then requires that it completed without an error.
        chat.awaitUntil { sent.isTerminated }
        sent.assertComplete()

        deliveredToBen("Lunch at noon?")
    }

    @Test
    fun resendQueuesOnlyTheNamedFailedMessageAgainAndTheServiceDeliversIt() {
        connectAnna()
        repository.createOutgoingMessage(benChat, body = "First try").blockingAwait()
        repository.createOutgoingMessage(benChat, body = "Other").blockingAwait()
        val failed = repository.getOutgoingMessages(benChat).blockingGet().first { it.body == "First try" }
        // A null set of ids marks every outgoing message of the chat FAILED, so both messages
        // start out failed.
        repository.updateOutgoingMessageStatus(benChat, null, OutgoingChatMessageStatus.FAILED).blockingAwait()

        // Resending by id moves only "First try" back to PENDING; "Other" stays FAILED.
        ResendMessagesUseCase(repository, starter, Clock())(ResendMessagesUseCase.Params(benChat, failed.id)).blockingAwait()

        val statuses = repository.getOutgoingMessages(benChat).blockingGet().associate { it.body to it.status }
        assertEquals(OutgoingChatMessageStatus.PENDING, statuses["First try"])
        assertEquals(OutgoingChatMessageStatus.FAILED, statuses["Other"])
        deliveredToBen("First try")
        // After delivery "First try" is no longer an outgoing message, which leaves only "Other",
        // still FAILED.
        assertEquals(OutgoingChatMessageStatus.FAILED, repository.getOutgoingMessages(benChat).blockingGet().single().status)
    }
}
