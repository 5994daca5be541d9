package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Fetches the group chat's members and stores them in place of the cached ones.
 */
class FetchGroupChatMembersUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<FetchGroupChatMembersUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.fetchAndStoreGroupChatMembers(params.groupChatId).ignoreElement()

    data class Params(val groupChatId: String)
}
