/*
 * Maps each inbox item the repository emits for the chat to whether its unread count is above
 * zero.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Whether the chat's inbox item counts unread messages, each time that changes.
 */
class HasUnreadMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : ParamsUseCase<HasUnreadMessagesUseCase.Params, Observable<Boolean>>() {

    /**
     * Repeats are dropped: counts of 2, 5 and 0 emit true, then false.
     */
    override fun buildUseCase(params: Params): Observable<Boolean> =
        chatRepository.getObservableInboxItem(params.chatId)
            .map { it.unreadMessageCount > 0 }
            .distinctUntilChanged()

    data class Params(val chatId: ChatId)
}
