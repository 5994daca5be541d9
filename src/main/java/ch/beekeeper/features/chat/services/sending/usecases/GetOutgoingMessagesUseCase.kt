/*
 * Asks ChatRepository only for outgoing messages whose status is PENDING. Messages already marked
 * FAILED or SENT are left out, so a later processing run never picks them up again.
 */
package ch.beekeeper.features.chat.services.sending.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * The outgoing messages of all chats that wait to be sent, oldest first.
 */
class GetOutgoingMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : UseCase<Single<List<OutgoingChatMessageRealmModel>>>() {

    override fun buildUseCase(): Single<List<OutgoingChatMessageRealmModel>> =
        chatRepository.getOutgoingMessages(status = OutgoingChatMessageStatus.PENDING)
}
