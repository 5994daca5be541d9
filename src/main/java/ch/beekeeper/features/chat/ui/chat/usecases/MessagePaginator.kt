/*
 * Pages through a chat's messages via the repository, fetching from the cursor when forward is
 * true and before it otherwise. The String offset is handed straight to the repository, together
 * with limit. hasMore tells the base paginator whether another page follows.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.sdk.core.utils.ObservablePaginator
import ch.beekeeper.sdk.core.utils.Page
import io.reactivex.Single

class MessagePaginator(
    private val chatRepository: ChatRepository,
    private val chatId: ChatId,
    private val limit: Int,
    private val forward: Boolean
) : ObservablePaginator<Page<Message>, String>(true) {
    override fun fetchData(offset: String?): Single<Page<Message>> = if (forward) {
        chatRepository.fetchMessagesFrom(
            chatId,
            limit,
            offset
        )
    } else {
        chatRepository.fetchMessagesBefore(
            chatId,
            limit,
            offset
        )
    }

    override fun hasMore(result: Page<Message>): Boolean {
        // A null hasMore counts as true, so paging continues unless a page explicitly reports
        // false.
        return result.hasMore != false
    }
}
