/*
 * Realm-persisted chat message that Gson fills from JSON keys given by @SerializedName, holding
 * sender data, text, conversation links and lists of links, media, files and addons. Its getters
 * compute everything else on each read, without caching: they filter media for photos or voice
 * recordings, parse links out of the text, take mentions from the first mentions addon and turn
 * the stored receipt string into a MessageReceiptState.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import ch.beekeeper.sdk.core.database.model.HasDate
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link
import ch.beekeeper.sdk.core.utils.AddonUtils
import ch.beekeeper.sdk.core.utils.LinkUtils
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Message(): RealmObject(), HasDate, Updatable {

    @PrimaryKey
    var id: Int = 0

    @SerializedName("user_id")
    var userId: String? = null

    var name: String? = null
    var avatar: String? = null
    var text: String? = null

    @SerializedName("message_type")
    var messageType = TYPE_REGULAR

    /**
     * Defaults to construction time, and the date getter returns this value.
     */
    @Index
    var created: Date = Date()

    @SerializedName("current_receipt_state")
    var currentReceiptState: String? = null

    @SerializedName("conversation_id")
    var conversationId: Int = 0

    var previousMessageId: Int? = null

    var uuid: String? = null

    var links = RealmList<Link>()
    var media = RealmList<Medium>()
    var files = RealmList<FileAttachment>()
    var addons = RealmList<AddonWrapper>()

    var translation: MessageTranslation? = null

    override var timestamp: Long = 0

    /**
     * Sets only the text and, if given, one medium, so every other field keeps its default (for
     * example id 0 and messageType regular).
     */
    constructor(text: String, medium: Medium?) : this() {
        this.text = text
        if (medium != null) {
            media.add(medium)
        }
    }

    companion object {
        const val TYPE_CONTROL = "control"
        const val TYPE_REGULAR = "regular"
        const val TYPE_EVENT = "event"

        /**
         * These hold the Kotlin property names, not the JSON keys, for example "conversationId"
         * rather than "conversation_id".
         */
        const val FIELD_ID = "id"
        const val FIELD_CONVERSATION_ID = "conversationId"
        const val FIELD_PREVIOUS_MESSAGE_ID = "previousMessageId"
        const val FIELD_MESSAGE_TYPE = "messageType"
    }

    override val date: Date? get() {
        return created
    }

    /**
     * Each call filters media again and returns a new list.
     */
    fun getPhotos(): List<Medium> {
        return media.filter { it.isImage }
    }

    fun getVoiceRecordings(): List<Medium> {
        return media.filter { it.isVoiceRecording }
    }

    val containsFiles: Boolean
        get() = files.isNotEmpty()

    /**
     * Like containsPhotos, this builds a filtered list on every read instead of stopping at the
     * first match.
     */
    val containsVoiceRecordings: Boolean
        get() = getVoiceRecordings().isNotEmpty()

    val containsPhotos: Boolean
        get() = getPhotos().isNotEmpty()

    val isEvent: Boolean get() {
        return messageType == TYPE_EVENT
    }

    /**
     * Counts links parsed from text on each read rather than the size of the stored links list,
     * and null text gives 0.
     */
    val linkCount: Int get() {
        return text?.let { LinkUtils.parseLinks(it) }?.size ?: 0
    }

    /**
     * Only the first MentionsAddon is used, and with none present the result is an empty list.
     */
    val mentions: List<ConversationMention> get() {
        val mentionsAddon = AddonUtils.getFirstAddonOfType(addons, MentionsAddon::class.java)
        return mentionsAddon?.mentions ?: emptyList()
    }

    /**
     * Parsed on every read, so null or an unrecognised string gives UNKNOWN.
     */
    val receiptState: MessageReceiptState
        get() = MessageReceiptState.parse(currentReceiptState)

}
