/*
 * Realm model of one conversation, filled from JSON whose snake_case keys are mapped to properties
 * by the Gson @SerializedName annotations. Stored fields are plain vars. The is* flags and
 * unreadMarker are computed on every read by comparing folder, conversationType and chatMarkers
 * against the companion's string constants.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import ch.beekeeper.sdk.core.database.model.HasDate
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.chatmarkers.ChatMarker
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Model of the Conversation Resource, a chat or group conversation.
 */
@Suppress("PropertyName")
open class Conversation : RealmObject(), Updatable, HasDate {

    @PrimaryKey
    var id: Int = 0
    var name: String? = null
    var subtitle: String? = null
    var avatar: String? = null
    var modified: Date = Date()
    var snippet: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("is_unread")
    var isUnread: Boolean = false
    var folder: String? = null

    @SerializedName("is_admin")
    var isAdmin: Boolean = false

    @SerializedName("muted")
    var isMuted: Boolean = false

    @SerializedName("muted_until")
    var mutedUntil: Date? = null
    var features: ConversationFeatures? = null

    @Deprecated("Use userId instead whenever possible")
    var profile: String? = null

    @SerializedName("conversation_type")
    var conversationType: String = TYPE_ONE_ON_ONE

    @SerializedName("chat_markers")
    var chatMarkers: RealmList<ChatMarker> = RealmList()

    @Ignore
    var messages: RealmList<Message> = RealmList()

    override var timestamp: Long = 0

    companion object {
        const val FOLDER_INBOX = "inbox"
        const val FOLDER_ARCHIVE = "archive"

        const val TYPE_ONE_ON_ONE = "one_on_one"
        const val TYPE_CAMPAIGN = "campaign"
        const val TYPE_SURVEY = "survey"
        const val TYPE_GROUP = "group"

        /**
         * Each FIELD_ value is the Kotlin property name, not the JSON key, e.g. "conversationType"
         * rather than "conversation_type", so renaming a property means updating its constant.
         */
        const val FIELD_CONVERSATION_TYPE = "conversationType"
        const val FIELD_USER_ID = "userId"
        const val FIELD_PROFILE = "profile"
        const val FIELD_FOLDER = "folder"
        const val FIELD_ID = "id"
        const val FIELD_MODIFIED = "modified"
    }

    init {
        modified = Date()
        conversationType = TYPE_ONE_ON_ONE
        chatMarkers = RealmList()
    }

    /**
     * A null folder makes both isArchived and isInInbox false.
     */
    val isArchived get() = folder == FOLDER_ARCHIVE

    val isInInbox get() = folder == FOLDER_INBOX

    val isOneOnOne get() = conversationType == TYPE_ONE_ON_ONE

    val isGroup get() = conversationType == TYPE_GROUP

    val isCampaign get() = conversationType == TYPE_CAMPAIGN

    val isSurvey get() = conversationType == TYPE_SURVEY

    /**
     * Returns the first marker flagged as unread, or null when no marker is.
     */
    val unreadMarker get() = chatMarkers.firstOrNull { it.isUnreadMarker }

    /**
     * Always returns modified, which is non-null, even though the HasDate type allows null.
     */
    override val date: Date? get() = modified
}
