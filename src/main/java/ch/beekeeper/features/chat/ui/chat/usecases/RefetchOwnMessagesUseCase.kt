package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.dbmodels.ChatMessage
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import me.sargunvohra.lib.ktunits.seconds
import javax.inject.Inject

/**
 * Refetches the data only for own messages
 *
 * Fetches the range between the first and the last own message that is not fully read yet and updates
 * the locally stored own messages out of it
 */
class RefetchOwnMessagesUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
): CompletableParamsUseCase<RefetchOwnMessagesUseCase.Params>() {

    data class Params(
        val chatId: ChatId,
        val messages: List<ChatMessage>,
        val currentUserId: String,
    )

    /**
     * Only own messages with a stanza id that are not yet fully read are considered; with none
     * left, nothing is fetched and it completes at once.
     */
    override fun buildUseCase(params: Params): Completable =
        params.messages
            .filter { it.stanzaId != null }
            .filter { it.senderUserId == params.currentUserId }
            .filter { it.receiptState != MessageReceiptState.FULLY_READ }
            .map { it.stanzaId!! }
            .takeUnlessEmpty()?.let { stanzaIds ->
                chatRepository.shouldUpdateMessages(
                    params.chatId,
                    stanzaIds,
                    CACHE_MAX_AGE,
                    false
                ).onTrue {
                    // One range from the first to the last candidate id in list order, so the ids
                    // are expected in chronological order.
                    chatRepository.fetchMessageRange(
                        chatId = params.chatId,
                        firstMessageStanzaId = stanzaIds.first(),
                        lastMessageStanzaId = stanzaIds.last(),
                    ).flatMapCompletable { fetchedMessageRange ->
                        // The server might return more messages than we requested, so we have to filter out all the
                        // ones we don't care about
                        chatRepository.updateMessagesIfExist(
                            fetchedMessageRange.filter { stanzaIds.contains(it.stanzaId) }
                        )
                    }.onErrorComplete()
                }
            } ?: Completable.complete()

    companion object {
        // Own messages refetched within the last 20 seconds are not fetched again.
        private val CACHE_MAX_AGE = 20.seconds
    }
}
