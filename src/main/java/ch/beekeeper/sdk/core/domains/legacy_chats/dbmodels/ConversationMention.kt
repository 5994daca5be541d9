package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * A user mentioned in a message; the mention covers length characters of the text from offset.
 */
open class ConversationMention : RealmObject() {

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("display_name")
    var displayName: String? = null

    var offset: Int = 0

    var length: Int = 0
}
