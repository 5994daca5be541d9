/*
 * Maps the repository's stream of FAILED outgoing messages to a stream of the distinct chat ids
 * those messages belong to.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Observable
import javax.inject.Inject

class GetChatsWithFailedMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : UseCase<Observable<Set<ChatId>>>() {

    override fun buildUseCase(): Observable<Set<ChatId>> {
        return chatRepository
            .getObservableOutgoingMessages(status = OutgoingChatMessageStatus.FAILED)
            .map { messages -> messages.map { message -> message.chatId }.toSet() }
    }
}
