/*
 * Chains a repository read of failed outgoing messages into a status update and, once that update
 * completes, a service start.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Queues a failed outgoing message of the chat again, or all of its failed ones when no message is
 * named, dated now, and starts the sending service.
 */
class ResendMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val serviceStarter: MessageSendingService.Starter,
    private val clock: Clock,
) : CompletableParamsUseCase<ResendMessagesUseCase.Params>() {

    /**
     * A failed id is kept only when no messageId is given or it equals that messageId. With failed
     * {a, b, c}, messageId b gives {b} and null gives {a, b, c}. A messageId that is not among the
     * failed ones leaves an empty set, which is still passed on. clock.date() is read when the
     * update is built, after the read emits. The service starts only if the update completes, not
     * on error.
     */
    override fun buildUseCase(params: Params): Completable =
        chatRepository.getOutgoingMessages(params.chatId, OutgoingChatMessageStatus.FAILED)
            .map { failed -> failed.map { it.id }.filter { params.messageId == null || it == params.messageId }.toSet() }
            .flatMapCompletable { messageIds ->
                chatRepository.updateOutgoingMessageStatus(
                    chatId = params.chatId,
                    messageIds = messageIds,
                    newStatus = OutgoingChatMessageStatus.PENDING,
                    created = clock.date(),
                )
            }.doOnComplete { serviceStarter.startService() }

    data class Params(
        val chatId: ChatId,
        val messageId: MessageId? = null,
    )
}
