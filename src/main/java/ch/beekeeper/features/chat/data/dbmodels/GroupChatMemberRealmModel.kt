package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.dtos.GroupChatMemberDTO
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A member of a group chat, its role and what the current user may do with it.
 */
open class GroupChatMemberRealmModel(
    userId: String = "",
    groupChatId: String = "",
    role: GroupChatMemberDTO.Role = GroupChatMemberDTO.Role.MEMBER,
    var removeGroupChatMember: Boolean = false,
    var grantGroupChatAdmin: Boolean = false,
    var revokeGroupChatAdmin: Boolean = false,
) : RealmObject() {

    /** One row per member and group chat. */
    @PrimaryKey
    var id: String = "$groupChatId/$userId"

    var userId: String = userId

    var groupChatId: String = groupChatId

    var serializedRole: String = role.toString()

    var role: GroupChatMemberDTO.Role
        get() = GroupChatMemberDTO.Role.parse(serializedRole)
        set(value) {
            serializedRole = value.toString()
        }
}
