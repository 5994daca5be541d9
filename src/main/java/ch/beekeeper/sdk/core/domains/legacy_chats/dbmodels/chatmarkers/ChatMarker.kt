package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * A marker shown in a conversation above the message it points to, for example where the unread
 * messages start.
 */
open class ChatMarker : RealmObject() {

    @SerializedName("marker_type")
    var markerType: String? = null

    @SerializedName("message_id")
    var messageId: Int = 0

    var title: String? = null

    /**
     * A color string as Color.parseColor reads it, e.g. "#ff9900".
     */
    var color: String? = null

    val isUnreadMarker get() = markerType == TYPE_UNREAD

    companion object {
        const val TYPE_UNREAD = "unread"
    }
}
