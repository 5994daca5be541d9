package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The user behind a conversation member or a message receipt.
 */
open class ConversationMemberUser : RealmObject() {

    var id: String = ""

    @SerializedName("name")
    var username: String? = null

    @SerializedName("display_name")
    var displayName: String = ""

    @SerializedName("display_name_extension")
    var displayNameExtension: String? = null

    var avatar: String? = null
}
