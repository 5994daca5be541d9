/*
 * Realm entity for ChatMessage that keeps identifiers, event messages and receipt states as
 * strings, which getters turn back into typed values. The constructor takes typed values, and the
 * init block fills the serialized fields from them. The primary key is therefore fixed from the
 * chat, stanza and query ids when the object is created. The companion constants name fields for
 * Realm queries.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes
import java.lang.reflect.Type
import java.util.Date

open class ChatMessageRealmModel(
    stanzaId: String? = null,
    chatId: ChatId = ChatId.EMPTY,
    override var senderUserId: String? = null,
    override var body: String? = null,
    override var attachment: AttachmentRealmModel? = null,
    eventMessage: EventMessageWrapper? = null,
    override var created: Date = Date(),
    override var queryId: String? = "",
    receiptState: MessageReceiptState? = null,
) : RealmObject(), Updatable, ChatMessage {

    /**
     * MessageId built from chatId, stanzaId and queryId, stored as a string; the id getter parses
     * it back on every read.
     */
    @PrimaryKey
    var serializedMessageId: String = ""

    @Index
    override var stanzaId: String? = stanzaId

    @Index
    var serializedChatId: String = ""

    var serializedEventMessage: String? = null

    var serializedReceiptState: String? = null

    override val id: MessageId
        get() = MessageId.fromString(serializedMessageId)

    override val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)

    /**
     * Decoded from JSON with Gson on each read; setting null clears the stored JSON.
     */
    override var eventMessage: EventMessageWrapper?
        get() = serializedEventMessage?.let {
            val type: Type = object : TypeToken<EventMessageWrapper>() {}.type
            GsonUtil.gson.fromJson<EventMessageWrapper>(it, type)
        }
        set(value) {
            serializedEventMessage = value?.toJson()
        }

    /**
     * The setter stores the state's toString, which parse reads back; a null stored string is
     * passed to parse as is.
     */
    override var receiptState: MessageReceiptState
        get() = MessageReceiptState.parse(serializedReceiptState)
        set(value) {
            serializedReceiptState = value.toString()
        }

    override var timestamp: Long = 0

    override val maxCacheAge: TimeValue
        get() = 10.minutes

    init {
        serializedMessageId = ""
        serializedChatId = ""

        // Reads this.stanzaId, the property already set from the constructor argument.
        serializedMessageId = MessageId(chatId, this.stanzaId, queryId).toString()
        serializedChatId = chatId.toString()

        this.eventMessage = eventMessage

        // Only a non-null state is written, because the setter takes a non-null value; otherwise
        // serializedReceiptState stays null.
        receiptState?.let {
            this.receiptState = it
        }
    }

    override fun toString(): String {
        return "Message[id=$id, sender=$senderUserId, body=\"$body\"]"
    }

    companion object {
        const val FIELD_SERIALIZED_MESSAGE_ID = "serializedMessageId"
        const val FIELD_STANZA_ID = "stanzaId"
        const val FIELD_SERIALIZED_CHAT_ID = "serializedChatId"
        const val FIELD_CREATED = "created"
    }

}
