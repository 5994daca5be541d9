package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Drops a failed outgoing message of the chat, or all of its failed ones when no message is named.
 */
class CancelMessageSendingUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<CancelMessageSendingUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.deleteOutgoingMessage(params.chatId, params.messageId, OutgoingChatMessageStatus.FAILED)

    data class Params(
        val chatId: ChatId,
        val messageId: MessageId? = null
    )
}
