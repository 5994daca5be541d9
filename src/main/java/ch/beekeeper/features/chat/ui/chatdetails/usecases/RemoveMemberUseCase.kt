package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Removes a member from the group chat, the stored member restored when the server refuses; the
 * current user removing themself leaves the chat, which is then dropped from the cache.
 */
class RemoveMemberUseCase @Inject constructor(
    private val chatRepository: ChatRepository,
    private val preferences: UserPreferences
) : CompletableParamsUseCase<RemoveMemberUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.removeGroupChatMember(params.groupChatId, params.userId).andThen(
            Completable.defer {
                if (params.userId == preferences.userId) {
                    chatRepository.removeGroupChatFromCache(params.groupChatId)
                } else {
                    Completable.complete()
                }
            }
        )

    data class Params(
        val groupChatId: String,
        val userId: String
    )
}
