package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Holds one action of a known type, keyed by actionType, like AddonWrapper does for addons.
 */
open class ActionWrapper : RealmObject() {

    @SerializedName("action_type")
    var actionType: String? = null

    @SerializedName("send_message")
    var sendMessageAction: SendMessageAction? = null

    @SerializedName("archive_conversation")
    var archiveConversationAction: ArchiveConversationAction? = null

    /**
     * Null when actionType is null or unknown.
     */
    val action: Action?
        get() = when (actionType) {
            TYPE_SEND_MESSAGE -> sendMessageAction
            TYPE_ARCHIVE_CONVERSATION -> archiveConversationAction
            else -> null
        }

    companion object {
        const val TYPE_SEND_MESSAGE = "send_message"
        const val TYPE_ARCHIVE_CONVERSATION = "archive_conversation"
    }
}
