/*
 * Realm-stored chat message that the user has composed but that is not yet a saved Message. It is
 * keyed by uuid and ordered within a conversation by the indexed sequence. Its status holds one of
 * the STATUS_ constants to track progress. File details are kept as plain columns. The derived
 * getters below are what MessageWrapper reads when it wraps a pending message.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import android.net.Uri

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon
import ch.beekeeper.sdk.core.utils.AddonUtils
import ch.beekeeper.sdk.core.utils.LinkUtils
import ch.beekeeper.sdk.core.utils.extensions.toUri

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

import java.util.Date

open class PendingMessage : RealmObject {

    companion object {
        /**
         * Property names as strings, for use in Realm queries; each must match the property it
         * names below.
         */
        const val FIELD_UUID = "uuid"
        const val FIELD_CONVERSATION_ID = "conversationId"
        const val FIELD_SEQUENCE = "sequence"
        const val FIELD_CREATED = "created"
        const val FIELD_MESSAGE_TYPE = "messageType"
        const val FIELD_STATUS = "status"

        /**
         * Zero is the default status; failure and required user action are negative, and the
         * upload stages are positive.
         */
        const val STATUS_FAILED = -1
        const val STATUS_UPLOADING_FILE = 1
        const val STATUS_UPLOADING_MESSAGE = 2
        const val STATUS_USER_INTERACTION_REQUIRED = -2
        const val STATUS_PENDING = 0
    }

    @PrimaryKey
    var uuid = ""
    var conversationId: Int = 0

    @Index
    var sequence = 0
    var created: Date = Date()
    var messageType = "regular"
    var addons: RealmList<AddonWrapper> = RealmList()
    var status = 0

    // Text
    var text: String? = null

    // File/Voice
    var fileUsageTypeString: String? = null
    var fileUpload: FileUpload? = null
    var fileName: String? = null
    var fileSize: Long? = null
    var fileMediaDuration: Long? = null
    var localFilePath: String? = null

    /**
     * Has no backing column of its own: it reads and writes fileUsageTypeString, going through
     * FileUsageType.parse on read, and setting null clears the string.
     */
    var fileUsageType: FileUsageType?
        get() = FileUsageType.parse(fileUsageTypeString)
        set(value) {
            fileUsageTypeString = value?.toString()
        }

    /**
     * No-argument constructor that Realm needs to create instances.
     */
    constructor()

    constructor(uuid: String, conversationId: Int, sequence: Int, created: Date) {
        this.uuid = uuid
        this.conversationId = conversationId
        this.sequence = sequence
        this.created = created
    }

    val localFile: Uri?
        get() = localFilePath?.toUri()

    /**
     * Takes the mentions from the first MentionsAddon in addons, or an empty list when there is
     * none.
     */
    val mentions: List<ConversationMention>
        get() = AddonUtils.getFirstAddonOfType(addons, MentionsAddon::class.java)?.mentions ?: listOf()

    val isEvent: Boolean
        get() = "event" == messageType

    /**
     * This check and the two after it are false whenever no file usage type is set.
     */
    val containsFiles: Boolean
        get() = fileUsageType?.isFileAttachment() ?: false

    val containsVoiceRecordings: Boolean
        get() = fileUsageType?.isVoiceRecording() ?: false

    val containsPhotos: Boolean
        get() = fileUsageType?.isImage() ?: false

    /**
     * Counts the links parsed from text; both null text and a null parse result give 0.
     */
    val linkCount: Int
        get() = text?.let { LinkUtils.parseLinks(it)?.size ?: 0 } ?: 0

    val isUserInteractionRequired: Boolean
        get() = status == PendingMessage.STATUS_USER_INTERACTION_REQUIRED
}
