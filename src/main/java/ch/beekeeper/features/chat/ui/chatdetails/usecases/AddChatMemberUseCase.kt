package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Adds a user to the group chat as a plain member; the stored member is dropped when the server
 * refuses.
 */
class AddChatMemberUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<AddChatMemberUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.addGroupChatMember(params.groupChatId, params.userId, GroupChatMember.Role.MEMBER)

    data class Params(
        val groupChatId: String,
        val userId: String
    )
}
