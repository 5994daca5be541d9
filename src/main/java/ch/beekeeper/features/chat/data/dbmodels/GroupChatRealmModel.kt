package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A group chat's details and what the current user may do with it (from its _operations).
 */
open class GroupChatRealmModel(
    @PrimaryKey
    var id: String = "",
    var avatar: String? = null,
    var title: String = "",
    var description: String? = null,
    var updateTitle: Boolean = false,
    var updateDescription: Boolean = false,
    var updateAvatar: Boolean = false,
    var addMember: Boolean = false,
    var leave: Boolean = false,
) : RealmObject(), Updatable {

    override var timestamp: Long = 0

    val canUpdateTitle: Boolean
        get() = updateTitle
}
