package ch.beekeeper.features.chat.services.sending.usecases

import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import javax.inject.Inject

/**
 * Sends the waiting outgoing messages one after the other (blocking) and marks those that failed.
 * A sent message is marked sent, so a later run does not send it again, and leaves the outgoing
 * list when its copy from the server is stored. True when some message is to be tried again later.
 */
class ProcessOutgoingMessagesUseCase @Inject constructor(
    private val getOutgoingMessagesUseCase: GetOutgoingMessagesUseCase,
    private val processOutgoingMessageUseCase: ProcessOutgoingMessageUseCase,
    private val updateMessageStatusUseCase: UpdateMessageStatusUseCase,
) : UseCase<Boolean>() {

    override fun buildUseCase(): Boolean {
        var retry = false
        getOutgoingMessagesUseCase().blockingGet().forEach { message ->
            when (processOutgoingMessageUseCase(message)) {
                ProcessOutgoingMessageUseCase.Result.RETRY -> retry = true
                ProcessOutgoingMessageUseCase.Result.FAILED -> updateMessageStatusUseCase(
                    UpdateMessageStatusUseCase.Params(message.id, OutgoingChatMessageStatus.FAILED),
                ).blockingAwait()
                ProcessOutgoingMessageUseCase.Result.SENT -> updateMessageStatusUseCase(
                    UpdateMessageStatusUseCase.Params(message.id, OutgoingChatMessageStatus.SENT),
                ).blockingAwait()
                ProcessOutgoingMessageUseCase.Result.WAITING_FOR_UPLOAD -> Unit
            }
        }
        return retry
    }
}
