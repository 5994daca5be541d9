/*
 * Realm-persisted receipt that records one user's receipt of one message, with a primary key built
 * from the user and the message.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import java.util.Date

open class MessageReceipt(): RealmObject(), Transformable, Updatable {

    companion object {
        const val RECEIPT_TYPE_READ = "read"

        const val FIELD_CREATED = "created"
        const val FIELD_ID = "id"
        const val FIELD_MESSAGE_ID = "messageId"
        const val FIELD_USER = "user"
        const val FIELD_RECEIPT_TYPE = "receiptType"
    }

    @PrimaryKey
    var id: String? = null

    @SerializedName("message_id")
    var messageId: Int = 0
    var user: ConversationMemberUser? = null
    @Index
    var created: Date? = null

    @SerializedName("receipt_type")
    var receiptType: String? = null

    override var timestamp: Long = 0

    /**
     * Builds the key from the user id and messageId, so user "u1" and message 42 give "u1-42";
     * user must be set first, or !! throws.
     */
    override fun transform() {
        id = "${user!!.id}-${messageId}"
    }

    /**
     * True only when receiptType is exactly "read", so null or any other type counts as not read.
     */
    fun isRead(): Boolean {
        return receiptType == RECEIPT_TYPE_READ
    }
}
