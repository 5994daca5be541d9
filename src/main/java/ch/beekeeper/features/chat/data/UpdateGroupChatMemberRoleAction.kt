/*
 * Sets one user's role in one group chat: the target ids are fixed at construction, and each
 * invoke passes the new role to the DAO.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO

import io.reactivex.Completable

internal class UpdateGroupChatMemberRoleAction(
    private val repository: ChatRepository,
    private val groupChatId: String,
    private val userId: String,
) : (GroupChatMemberDTO.Role) -> Completable {

    override fun invoke(role: GroupChatMemberDTO.Role): Completable =
        repository.chatDAO.setGroupChatMemberRole(groupChatId, userId, role)
}
