/*
 * Observes a chat's outgoing messages from the repository and keeps only those marked visible.
 * Each list emitted by the repository is filtered again in full, and an empty result is still
 * emitted as an empty list. Order within a list is kept as the repository gives it.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.OutgoingChatMessageRealmModel
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Allows to observe the visible outgoing messages of a single [ChatId].
 */
class ObserveOutgoingChatMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : ParamsUseCase<ObserveOutgoingChatMessagesUseCase.Params, Observable<List<OutgoingChatMessageRealmModel>>>() {

    override fun buildUseCase(params: Params): Observable<List<OutgoingChatMessageRealmModel>> {
        return chatRepository.getObservableOutgoingMessages(
            params.chatId
        ).map { messages: List<OutgoingChatMessageRealmModel> ->
            messages.filter { it.isVisible }
        }
    }

    data class Params(val chatId: ChatId)
}
