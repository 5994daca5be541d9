/*
 * Sets the status of a single message through ChatRepository.updateOutgoingMessageStatus. The chat
 * id is taken from the MessageId itself, and the id is passed as a one-element set.
 */
package ch.beekeeper.features.chat.services.sending.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sets the status of one outgoing message.
 */
class UpdateMessageStatusUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : CompletableParamsUseCase<UpdateMessageStatusUseCase.Params>() {

    /**
     * ProcessOutgoingMessagesUseCase waits on this Completable with blockingAwait before it moves
     * to the next message.
     */
    override fun buildUseCase(params: Params): Completable =
        chatRepository.updateOutgoingMessageStatus(
            chatId = params.messageId.chatId,
            messageIds = setOf(params.messageId),
            newStatus = params.status,
        )

    data class Params(
        val messageId: MessageId,
        val status: OutgoingChatMessageStatus,
    )
}
