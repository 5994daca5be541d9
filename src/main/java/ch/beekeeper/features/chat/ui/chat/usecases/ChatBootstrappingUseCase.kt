/*
 * Makes sure a chat has a first page of messages in the local store. The use case looks up the
 * newest stored message and, when that lookup fails with NoSuchElementException, fetches a page of
 * messages from the repository and appends it to the store.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.extensions.onSpecificErrorResumeNext
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import java.util.NoSuchElementException
import javax.inject.Inject

class ChatBootstrappingUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
) : CompletableParamsUseCase<ChatBootstrappingUseCase.Params>() {

    companion object {
        private const val PAGE_SIZE = 20
    }

    override fun buildUseCase(params: Params): Completable {
        return prepareMessages(params.chatId)
    }

    // When no message is stored yet, the first page is fetched and stored.
    private fun prepareMessages(chatId: ChatId): Completable {
        return chatRepository.getNewestMessage(chatId)
            .ignoreElement()
            .onSpecificErrorResumeNext(NoSuchElementException::class.java) {
                chatRepository.fetchMessages(chatId, PAGE_SIZE)
                    .flatMapCompletable { messages ->
                        chatRepository.appendMessagesToStore(messages)
                    }
            }
    }

    data class Params(
        val chatId: ChatId
    )

}
