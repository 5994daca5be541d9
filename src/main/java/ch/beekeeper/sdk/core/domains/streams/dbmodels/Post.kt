package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.database.model.HasDate
import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link
import ch.beekeeper.sdk.core.utils.MediumUtil

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.util.Date
import java.util.Locale

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds

open class Post : RealmObject(), Updatable, HasDate, Transformable {

    /**
     * Every unsent post shares ID_NEW_POST as its primary key, so saving two new posts into Realm
     * at once makes them collide on the same key.
     */
    @PrimaryKey
    var id = ID_NEW_POST

    var title: String? = ""
    var text: String? = ""

    @Ignore
    var comments: RealmList<Comment>? = null

    var avatar: String? = null

    @SerializedName("display_name")
    var displayName: String = ""

    @SerializedName("display_name_extension")
    var displayNameExtension: String? = ""

    /**
     * Nullable so that a missing "posted_by_user" in the payload stays distinct from false.
     */
    @SerializedName("posted_by_user")
    var isPostedByUser: Boolean? = null

    @SerializedName("locked")
    var isLocked: Boolean = false

    @SerializedName("sticky")
    var isSticky: Boolean = false

    @SerializedName("like_count")
    var likeCount: Int = 0

    @SerializedName("comment_count")
    var commentCount: Int = 0

    /**
     *
     * Property indicates if poll was voted by current user.
     *
     * @return `true` in case the Poll was set to voted. Otherwise, `false`.
     */
    @SerializedName("voted")
    var isVoted: Boolean = false

    // Stored as `digest`: 1 marks a favorite, 0 otherwise.
    var isFavorite: Boolean
        get() = digest == 1
        set(isFavorite) {
            digest = if (isFavorite) 1 else 0
        }

    @SerializedName("liked_by_user")
    var isLikedByUser: Boolean = false

    @SerializedName("subscribed_by_user")
    var isSubscribedByUser: Boolean = false

    @SerializedName("reported_by_user")
    var isReportedByUser: Boolean = false

    /**
     * Gets if the [Post] can be reported by the user.
     *
     * @return `true` in case the post can be reported.
     *
     * Defaults to true, so a payload without "reportable" leaves the post reportable.
     */
    @SerializedName("reportable")
    var isReportable = true

    @SerializedName("streamid")
    var streamId: Int = 0

    /**
     * Defaults to the time this object was built; a deserialized post without "created" would keep
     * that local time.
     */
    var created: Date = Date()
    var edited: Date? = null

    @SerializedName("scheduled_at")
    var scheduledAt: Date? = null

    var media = RealmList<Medium>()
    var files = RealmList<FileAttachment>()
    var links = RealmList<Link>()
    var labels = RealmList<String>()
    /**
     * Derived from labels by transform(); written directly only through its setter, so it can
     * drift from labels if transform() is skipped.
     */
    var lowerCaseLabels = ""

    /**
     * Set by the caching layer through Updatable; 0 means never stamped.
     */
    override var timestamp: Long = 0

    @SerializedName("mention_details")
    var mentionDetails = RealmList<StreamMention>()

    var options = RealmList<PollOption>()
    var status: String? = null

    @SerializedName("state_id")
    var stateId: String? = null

    @SerializedName("vote_count")
    var voteCount: Int = 0

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("language_information")
    var languageInformation: LanguageInformation? = null

    /**
     * Serialized under its own name "digest"; isFavorite is a view over it, not a separate stored
     * field.
     */
    var digest: Int = 0

    /**
     * HasDate sorts and compares by creation time, not by the edited date.
     */
    override val date: Date
        get() = created

    /**
     * @return `true` in case the [Post] contains failed media.
     */
    fun containsFailedMedia(): Boolean = MediumUtil.containsFailedMedia(media)

    /**
     * @return the photos or an empty list.
     */
    val photos: List<Medium>
        get() = media.filter { it.isImage }

    /**
     * @return the videos or an empty list.
     */
    val videos: List<Medium>
        get() = media.filter { it.isVideo }

    /**
     * A post is a poll exactly when it has at least one option; an empty options list means an
     * ordinary post.
     */
    val hasPoll: Boolean
        get() = options.isNotEmpty()

    /**
     * Each label is lowercased with Locale.US and wrapped in separators on both ends, e.g.
     * ["News", "HR"] becomes ",news,hr,". The outer commas let a query match a whole label by
     * searching for ",hr," without also hitting "hrm". Empty labels give ",,". Must run again
     * after labels change, or FIELD_LOWER_CASE_LABELS queries see stale text.
     */
    override fun transform() {
        lowerCaseLabels = LABEL_SEPARATOR + labels
                .joinToString(LABEL_SEPARATOR) { label ->
                    label.lowercase(Locale.US)
                } + LABEL_SEPARATOR
    }

    /**
     * When `true`, this [Post] is published.
     */
    val isPublished: Boolean
        get() = status == STATUS_PUBLISHED

    /**
     * @return `true` in case the [Post] has no `id` set.
     */
    val isNew: Boolean
        get() = id == ID_NEW_POST

    /**
     * The FIELD_ constants must equal the Kotlin property names, because Realm queries resolve
     * fields by these strings; renaming a property without updating its constant breaks those
     * queries at runtime.
     */
    companion object {

        const val FIELD_ID = "id"
        const val FIELD_CREATED = "created"
        const val FIELD_STATUS = "status"
        /**
         * Refers to the property name isSticky, not the serialized name "sticky".
         */
        const val FIELD_STICKY = "isSticky"
        const val FIELD_LOWER_CASE_LABELS = "lowerCaseLabels"
        const val STATUS_PUBLISHED = "published"
        const val STATUS_PREPARED = "prepared"
        const val FIELD_STREAM_ID = "streamId"
        const val LABEL_SEPARATOR = ","

        /**
         * Post which is already saved in DB has `id` greater than `0`. In case post is "new" and still haven't been
         * sent to server it has no `id` set and should have `0` by default.
         */
        private const val ID_NEW_POST = 0
    }

    /**
     * Updatable cache age: a stored post older than 10 seconds counts as stale.
     */
    override val maxCacheAge: TimeValue
        get() = 10.seconds
}
