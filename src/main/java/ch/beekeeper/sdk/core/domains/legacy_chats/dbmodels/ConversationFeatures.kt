package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The features of a conversation; a missing feature counts as switched off.
 */
open class ConversationFeatures : RealmObject() {

    @SerializedName("message_receipts")
    var messageReceiptsFeature: ConversationFeature? = null

    @SerializedName("typing_notifications")
    var typingNotificationsFeature: TypingNotificationsFeature? = null
}
