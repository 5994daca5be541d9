/*
 * Undoes a member addition: invoking it returns the DAO Completable that removes the added
 * member's user id from the given group chat.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO

import io.reactivex.Completable

internal class AddGroupChatMemberRollback(
    private val repository: ChatRepository,
    private val groupChatId: String,
    private val memberToAdd: GroupChatMemberDTO,
) : () -> Completable {

    override fun invoke(): Completable =
        repository.chatDAO.removeGroupChatMember(groupChatId, memberToAdd.userId)
}
