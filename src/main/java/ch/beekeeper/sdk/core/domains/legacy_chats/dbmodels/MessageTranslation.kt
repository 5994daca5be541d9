/*
 * Realm cache of one translation per message, keyed by messageId; FIELD_MESSAGE_ID names that key
 * for queries.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Cached translation of a message, one per message.
 */
open class MessageTranslation : RealmObject() {

    @PrimaryKey
    @SerializedName("message_id")
    var messageId: Int = 0

    @SerializedName("state_id")
    var stateId: String? = null

    var text: String? = null

    companion object {
        /**
         * The Realm field name, not the JSON key message_id.
         */
        const val FIELD_MESSAGE_ID = "messageId"
    }
}
