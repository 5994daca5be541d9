/*
 * Wraps the repository call that sets the read state of a batch of chats, so a caller gets one
 * Completable from a single Params value.
 */
package ch.beekeeper.features.chat.ui.inbox.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

class MarkAsReadUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<MarkAsReadUseCase.Params>() {

    /**
     * read true marks the chats as read and false marks them unread, in one repository call.
     */
    override fun buildUseCase(params: Params): Completable =
        chatRepository.markChatsAsRead(params.read, params.chatIds)

    data class Params(
        val read: Boolean,
        val chatIds: Collection<ChatId>
    )
}
