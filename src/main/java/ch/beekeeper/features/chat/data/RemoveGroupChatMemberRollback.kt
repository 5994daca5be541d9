/*
 * Restores a removed member: invoking it returns the DAO Completable that stores the saved member
 * model back.
 */
package ch.beekeeper.features.chat.data

import ch.beekeeper.features.chat.data.dbmodels.GroupChatMemberRealmModel

import io.reactivex.Completable

internal class RemoveGroupChatMemberRollback(
    private val repository: ChatRepository,
    private val member: GroupChatMemberRealmModel,
) : () -> Completable {

    override fun invoke(): Completable =
        repository.chatDAO.storeGroupChatMember(member)
}
