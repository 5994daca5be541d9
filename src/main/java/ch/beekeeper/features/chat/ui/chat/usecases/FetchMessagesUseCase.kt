/*
 * Fetches chat messages from ChatRepository as an RxJava Single. With an anchor stanza id, a fetch
 * before the anchor and a fetch starting at it are zipped and joined with the older list first.
 * Without an anchor, the repository's plain limited fetch is returned.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.Message
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase

import io.reactivex.Single

import javax.inject.Inject

class FetchMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : ParamsUseCase<FetchMessagesUseCase.Params, Single<List<Message>>>() {

    override fun buildUseCase(params: Params): Single<List<Message>> {
        return if (params.initialMessageStanzaId != null) {
            // Each fetch gets the full limit, so the result can hold up to twice the limit, e.g.
            // 40 messages for limit 20. If either Single fails, the zipped Single fails.
            Single.zip(
                fetchMessagesBefore(params.chatId, params.limit, params.initialMessageStanzaId),
                fetchMessagesFrom(params.chatId, params.limit, params.initialMessageStanzaId),
                // The "from" fetch is inclusive, so it already contains the initial message
                { olderMessages, newerMessages -> olderMessages + newerMessages }
            )
        } else {
            chatRepository.fetchMessages(
                chatId = params.chatId,
                limit = params.limit,
            )
        }
    }

    private fun fetchMessagesBefore(
        chatId: ChatId,
        limit: Int,
        beforeMessageStanzaId: String
    ): Single<List<Message>> {
        // Only the data part of the repository result is kept, and the from fetch below unwraps it
        // the same way.
        return chatRepository
            .fetchMessagesBefore(
                chatId = chatId,
                limit = limit,
                beforeMessageStanzaId = beforeMessageStanzaId
            )
            .map { it.data }
    }

    private fun fetchMessagesFrom(
        chatId: ChatId,
        limit: Int,
        fromMessageStanzaId: String
    ): Single<List<Message>> {
        return chatRepository
            .fetchMessagesFrom(
                chatId = chatId,
                limit = limit,
                fromMessageStanzaId = fromMessageStanzaId
            )
            .map { it.data }
    }

    /**
     * A null initialMessageStanzaId selects the unanchored fetch.
     */
    data class Params(
        val chatId: ChatId,
        val limit: Int,
        val initialMessageStanzaId: String?,
    )
}
