/*
 * Lets injected code build paginators for any chat, direction and page size at runtime, supplying
 * the shared injected ChatRepository so callers pass only the per-chat arguments.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import javax.inject.Inject

/**
 * Creates a new [MessagePaginator] for a chat on each call.
 */
class MessagePaginatorFactory @Inject constructor(
    private val chatRepository: ChatRepository
) {
    fun createPaginator(
        chatId: ChatId,
        limit: Int,
        forward: Boolean
    ) = MessagePaginator(
        chatRepository = chatRepository,
        chatId = chatId,
        limit = limit,
        forward = forward
    )
}
