/*
 * Realm model of one member of a conversation, built from JSON. transform() then copies the user's
 * display name and builds localId, the primary key, so until it runs localId stays empty for every
 * member.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Represents a member of a conversation.
 */
open class ConversationMember : RealmObject(), Updatable, Transformable {

    var displayName: String = ""
    var role: String = ROLE_MEMBER

    @SerializedName("conversation_id")
    var conversationId: Int = 0
    var user: ConversationMemberUser? = null
    override var timestamp: Long = 0L

    @PrimaryKey
    var localId: String = ""

    /**
     * Only the exact string "admin" counts; any other role is not admin.
     */
    val isChatAdmin get() = role == ROLE_ADMIN

    companion object {
        const val FIELD_USER = "user"
        const val FIELD_CONVERSATION_ID = "conversationId"
        const val FIELD_DISPLAY_NAME = "displayName"
        const val ROLE_MEMBER = "member"
        const val ROLE_ADMIN = "admin"
    }

    init {
        role = ROLE_MEMBER
        localId = ""
        displayName = ""
    }

    /**
     * Throws a NullPointerException if user is still null.
     */
    override fun transform() {
        displayName = user!!.displayName
        // For example, conversationId 12 and user id "abc" give "12_abc", so one user gets a
        // separate row in each conversation.
        localId = "${conversationId}_${user!!.id}"
    }
}
