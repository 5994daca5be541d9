/*
 * Persists one inbox row per chat in Realm, holding the latest message preview, its sender and
 * stanza id, the unread count, and the archive and mute state. The chat id, attachment usage type
 * and event message are stored as strings. Typed properties convert them on every read and write.
 * The string chat id is the primary key, so saving an item for the same chat replaces the row
 * instead of adding a second one.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes

open class InboxItemRealmModel(
    chatId: ChatId = ChatId.EMPTY,
    updated: Date = Date(),
    messageBody: String? = null,
    messageAttachmentUsageType: FileUsageType? = null,
    eventMessage: EventMessageWrapper? = null,
    messageSenderUserId: String? = null,
    messageStanzaId: String? = null,
    unreadMessageCount: Int = 0,
    isArchived: Boolean = false,
    mutedUntil: Date? = null,
) : RealmObject(), Updatable {

    var updated: Date = updated
    var messageBody: String? = messageBody
    var messageSenderUserId: String? = messageSenderUserId
    var messageStanzaId: String? = messageStanzaId
    var unreadMessageCount: Int = unreadMessageCount
    var isArchived: Boolean = isArchived
    var mutedUntil: Date? = mutedUntil

    // The chat id is stored in its string form so it can serve as the primary key
    @PrimaryKey
    var serializedChatId: String = ""

    init {
        // Runs after the empty-string initializer above, so the constructor's chat id replaces it.
        // The default ChatId.EMPTY is stored in its string form.
        serializedChatId = chatId.toString()
    }

    var messageAttachmentUsageTypeString: String? = messageAttachmentUsageType?.toString()
    var serializedEventMessage: String? = eventMessage?.toJson()

    override var timestamp: Long = 0

    /**
     * Parsed again on each read, so callers get a fresh ChatId rather than a shared instance.
     */
    var chatId: ChatId
        get() = ChatId.fromString(serializedChatId)
        set(value) {
            serializedChatId = value.toString()
        }

    /**
     * Non-null only for user chats. For group chats this is null and groupChatId holds the id,
     * which is what isGroupChat checks.
     */
    val userId: String?
        get() = (chatId as? ChatId.UserChatId)?.userId

    val groupChatId: String?
        get() = (chatId as? ChatId.GroupChatId)?.groupChatId

    val isGroupChat: Boolean
        get() = groupChatId != null

    var messageAttachmentUsageType: FileUsageType?
        get() = messageAttachmentUsageTypeString?.let { FileUsageType.parse(it) }
        set(value) {
            messageAttachmentUsageTypeString = value?.toString()
        }

    var eventMessage: EventMessageWrapper?
        get() = serializedEventMessage?.let {
            // The TypeToken gives Gson the target type. Each read builds a new object, so changes
            // to it are not saved until it is assigned back.
            GsonUtil.gson.fromJson<EventMessageWrapper>(it, object : TypeToken<EventMessageWrapper>() {}.type)
        }
        set(value) {
            serializedEventMessage = value?.toJson()
        }

    override val maxCacheAge: TimeValue
        get() = 5.minutes

    companion object {
        /**
         * These strings must match the property names above, so renaming a property breaks queries
         * that use them.
         */
        const val FIELD_SERIALIZED_CHAT_ID = "serializedChatId"
        const val FIELD_ARCHIVED = "isArchived"
        const val FIELD_UPDATED = "updated"
    }

}
