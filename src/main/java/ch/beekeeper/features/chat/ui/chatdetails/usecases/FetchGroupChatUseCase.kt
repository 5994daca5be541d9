package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Fetches the group chat and stores it; a chat that is gone or no longer the user's is dropped
 * from the cache, and the error still reaches the caller.
 */
class FetchGroupChatUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<FetchGroupChatUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.refreshGroupChat(params.groupChatId)

    data class Params(val groupChatId: String)
}
