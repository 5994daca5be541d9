package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.data.models.OutgoingChatMessageStatus
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.features.chat.xmpp.dto.MessageAddon
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.reflect.TypeToken

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

import java.util.Date

/**
 * Realm model of a message waiting to be sent; ids, addons and status are kept in serialized form
 * and decoded on each read.
 */
public open class OutgoingChatMessageRealmModel(
    chatId: ChatId = ChatId.EMPTY,
    senderUserId: String? = null,
    body: String? = null,
    attachment: AttachmentRealmModel? = null,
    created: Date = Date(),
    queryId: String = "",
    fileUploadId: String? = null,
    chatStateAddons: List<ChatStateAddon>? = null,
    messageAddons: List<MessageAddon>? = null,
    status: OutgoingChatMessageStatus = OutgoingChatMessageStatus.PENDING
) : RealmObject(), ChatMessage {

    override val id: MessageId
        get() = MessageId.fromString(serializedMessageId)

    /**
     * Message body string.
     */
    override var body: String? = null

    /**
     * Attachment of the message.
     */
    override var attachment: AttachmentRealmModel? = null

    /**
     * Sender's user id string.
     */
    override var senderUserId: String? = null

    /**
     * Date of creation.
     */
    @Index
    override var created = Date()

    /**
     * Query id of the message, used to build its message id.
     */
    override var queryId = ""

    /**
     * Id the server issued for the uploaded file of the message.
     */
    var fileUploadId: String? = null

    /**
     * This is actually the field which is stored in the database
     * and is automatically deserialized into the `id` property.
     *
     */
    @PrimaryKey
    var serializedMessageId: String = ""

    /**
     * Chat id string for the message.
     *
     */
    @Index
    var serializedChatId: String = ""

    /**
     * JSON of the chat state addon list; null means no list was given, which differs from an empty
     * list stored as "[]".
     */
    var serializedChatStateAddons: String? = null

    var serializedMessageAddons: String? = null

    var serializedStatus: Int = 0

    init {
        this.senderUserId = senderUserId
        this.body = body
        this.attachment = attachment
        this.created = created
        this.queryId = queryId
        this.fileUploadId = fileUploadId
        // Realm may run this initializer when it creates managed proxies, so both keys are reset
        // before being rebuilt from the constructor arguments.
        this.serializedMessageId = ""
        this.serializedChatId = ""
        // The primary key is derived from the chat id and the already-assigned queryId, so two
        // messages with the same chat and query id collide on one row; queryId must be set before
        // this line.
        this.serializedMessageId = MessageId(chatId, queryId = this.queryId).toString()
        this.serializedChatId = chatId.toString()
        if (chatStateAddons != null) {
            this.serializedChatStateAddons = chatStateAddons.toJson()
        }
        if (messageAddons != null) {
            this.serializedMessageAddons = messageAddons.toJson()
        }
        // Status is stored by its order number, so reordering or renumbering
        // OutgoingChatMessageStatus changes how existing rows are read.
        this.serializedStatus = status.order
    }

    override val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)

    /**
     * [ChatStateAddon] list which is related to the chat which the message belongs to.
     *
     * @return The list of the chat state addon.
     */
    val outgoingChatStateAddons: List<ChatStateAddon>?
        get() = try {
            // Malformed stored JSON is logged and reported as null instead of throwing, so callers
            // cannot tell a corrupt value from an absent one.
            deserializeChatStateAddons()
        } catch (e: Throwable) {
            Logging.exception(this::class.java.name, e)
            null
        }

    private fun deserializeChatStateAddons(): List<ChatStateAddon>? {
        val jsonString = serializedChatStateAddons
        return when {
            jsonString == null -> null
            else -> GsonUtil.gson.fromJson(
                /* json = */ jsonString,
                /* typeOfT = */ object : TypeToken<List<ChatStateAddon>>() {}.type
            )
        }
    }

    /**
     * [MessageAddon] list which is related to the message itself.
     *
     * @return The list of the message addon.
     */
    val outgoingMessageAddons: List<MessageAddon>?
        get() = try {
            // Same handling as the chat state addons: any parse failure is logged and yields null.
            deserializeMessageAddons()
        } catch (e: Throwable) {
            Logging.exception(this::class.java.name, e)
            null
        }

    private fun deserializeMessageAddons(): List<MessageAddon>? {
        val jsonString = serializedMessageAddons
        return when {
            jsonString == null -> null
            else -> GsonUtil.gson.fromJson(
                /* json = */ jsonString,
                /* typeOfT = */ object : TypeToken<List<MessageAddon>>() {}.type
            )
        }
    }

    var status: OutgoingChatMessageStatus
        get() = OutgoingChatMessageStatus.parse(serializedStatus)
        set(value) {
            serializedStatus = value.order
        }

    /**
     * A message with only addons and no body or attachment is not visible.
     */
    public val isVisible: Boolean get() = !body.isNullOrEmpty() || attachment != null

    /**
     * Compares the raw stored number, avoiding a parse of the status.
     */
    override val isFailed: Boolean get() = serializedStatus == OutgoingChatMessageStatus.FAILED.order

    override fun toString(): String {
        return "OutgoingMessage[id=$id, body=\"$body\"]"
    }

    /**
     * Field names for Realm queries; they must match the property names above or queries will fail
     * at runtime.
     */
    companion object {

        const val FIELD_SERIALIZED_MESSAGE_ID = "serializedMessageId"

        const val FIELD_SERIALIZED_CHAT_ID = "serializedChatId"

        const val FIELD_CREATED = "created"

        const val FIELD_QUERY_ID = "queryId"

        const val FIELD_SERIALIZED_STATUS = "serializedStatus"
    }
}
