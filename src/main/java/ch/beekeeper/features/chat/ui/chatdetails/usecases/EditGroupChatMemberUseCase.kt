package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.data.ChatRepository
import ch.beekeeper.features.chat.data.models.GroupChatMember
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Grants or revokes a member's admin role; the stored role is restored when the server refuses.
 */
class EditGroupChatMemberUseCase @Inject constructor(
    private val chatRepository: ChatRepository
) : CompletableParamsUseCase<EditGroupChatMemberUseCase.Params>() {

    override fun buildUseCase(params: Params): Completable =
        chatRepository.updateGroupChatMember(params.groupChatId, params.userId, params.role)

    data class Params(
        val groupChatId: String,
        val userId: String,
        val role: GroupChatMember.Role
    )
}
