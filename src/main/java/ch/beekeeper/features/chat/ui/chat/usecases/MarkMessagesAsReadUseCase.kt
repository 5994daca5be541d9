package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Marks messages as read and updates the unread count in the inbox.
 *
 * Messages sent by the current user ([Params.currentUserId]) are filtered out before marking.
 */
class MarkMessagesAsReadUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<MarkMessagesAsReadUseCase.Params>() {

    data class Params(
        val chatId: ChatId,
        val messages: List<ChatMessage>,
        val currentUserId: String
    )

    /**
     * Deferred so the filtering and repository calls run on each subscription, not when the
     * Completable is built.
     */
    override fun buildUseCase(params: Params): Completable = Completable.defer {
        /**
         * Own messages and messages without a stanza ID are dropped; an empty list still reaches
         * the repository.
         */
        val stanzaIds = params.messages
            .filter { it.senderUserId != params.currentUserId }
            .mapNotNull { it.stanzaId }
        /**
         * Taken from all messages, including the current user's own, so the newest message in the
         * list sets the read marker even if the user sent it.
         */
        val lastMessageStanzaId = params.messages.maxByOrNull { it.created }?.stanzaId

        chatRepository.markMessagesAsRead(
            params.chatId,
            stanzaIds,
            lastMessageStanzaId = lastMessageStanzaId
        ).let {
            // The inbox unread count is only reset when the newest message has a stanza ID
            if (lastMessageStanzaId != null) {
                // Runs only after marking completes; if marking fails, the unread count is left as
                // it was.
                it.andThen(chatRepository.resetInboxItemUnreadCount(params.chatId, lastMessageStanzaId))
            } else {
                it
            }
        }
    }
}
