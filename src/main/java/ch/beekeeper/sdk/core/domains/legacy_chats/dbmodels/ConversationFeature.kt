package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * A conversation feature that is only switched on or off.
 */
open class ConversationFeature : RealmObject() {
    @SerializedName("enabled")
    var isEnabled: Boolean = false
}
