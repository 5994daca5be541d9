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
    private var id = ID_NEW_POST

    private var title: String? = ""
    private var text: String? = ""

    @Ignore
    var comments: RealmList<Comment>? = null

    private var avatar: String? = null

    @SerializedName("display_name")
    private var displayName: String = ""

    @SerializedName("display_name_extension")
    private var displayNameExtension: String? = ""

    /**
     * Nullable so that a missing "posted_by_user" in the payload stays distinct from false.
     */
    @SerializedName("posted_by_user")
    private var isPostedByUser: Boolean? = null

    @SerializedName("locked")
    private var isLocked: Boolean = false

    @SerializedName("sticky")
    private var isSticky: Boolean = false

    @SerializedName("like_count")
    private var likeCount: Int = 0

    @SerializedName("comment_count")
    private var commentCount: Int = 0

    @SerializedName("voted")
    private var isVoted: Boolean = false

    // Stored as `digest`: 1 marks a favorite, 0 otherwise.
    var isFavorite: Boolean
        get() = digest == 1
        set(isFavorite) {
            digest = if (isFavorite) 1 else 0
        }

    @SerializedName("liked_by_user")
    private var isLikedByUser: Boolean = false

    @SerializedName("subscribed_by_user")
    private var isSubscribedByUser: Boolean = false

    @SerializedName("reported_by_user")
    private var isReportedByUser: Boolean = false

    /**
     * Defaults to true, so a payload without "reportable" leaves the post reportable.
     */
    @SerializedName("reportable")
    private var isReportable = true

    @SerializedName("streamid")
    private var streamId: Int = 0

    /**
     * Defaults to the time this object was built; a deserialized post without "created" would keep
     * that local time.
     */
    private var created: Date = Date()
    private var edited: Date? = null

    @SerializedName("scheduled_at")
    private var scheduledAt: Date? = null

    private var media = RealmList<Medium>()
    private var files = RealmList<FileAttachment>()
    private var links = RealmList<Link>()
    private var labels = RealmList<String>()
    /**
     * Derived from labels by transform(); written directly only through its setter, so it can
     * drift from labels if transform() is skipped.
     */
    private var lowerCaseLabels = ""

    /**
     * Set by the caching layer through Updatable; 0 means never stamped.
     */
    override var timestamp: Long = 0

    @SerializedName("mention_details")
    private var mentionDetails = RealmList<StreamMention>()

    private var options = RealmList<PollOption>()
    private var status: String? = null

    @SerializedName("state_id")
    private var stateId: String? = null

    @SerializedName("vote_count")
    private var voteCount: Int = 0

    @SerializedName("user_id")
    private var userId: String? = null

    @SerializedName("language_information")
    private var languageInformation: LanguageInformation? = null

    /**
     * Serialized under its own name "digest"; isFavorite is a view over it, not a separate stored
     * field.
     */
    private var digest: Int = 0

    fun getId(): Int = id

    fun setId(id: Int) {
        this.id = id
    }

    fun getTitle(): String? = title

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getText(): String? = text

    fun setText(text: String?) {
        this.text = text
    }

    fun getAvatar(): String? = avatar

    fun setAvatar(avatar: String?) {
        this.avatar = avatar
    }

    fun getDisplayName(): String = displayName

    fun setDisplayName(displayName: String) {
        this.displayName = displayName
    }

    fun getDisplayNameExtension(): String? = displayNameExtension

    fun setDisplayNameExtension(displayNameExtension: String?) {
        this.displayNameExtension = displayNameExtension
    }

    fun isPostedByUser(): Boolean? = isPostedByUser

    fun setPostedByUser(isPostedByUser: Boolean?) {
        this.isPostedByUser = isPostedByUser
    }

    fun isLocked(): Boolean = isLocked

    fun setLocked(isLocked: Boolean) {
        this.isLocked = isLocked
    }

    fun isSticky(): Boolean = isSticky

    fun setSticky(isSticky: Boolean) {
        this.isSticky = isSticky
    }

    fun isLikedByUser(): Boolean = isLikedByUser

    fun setLikedByUser(isLikedByUser: Boolean) {
        this.isLikedByUser = isLikedByUser
    }

    fun isSubscribedByUser(): Boolean = isSubscribedByUser

    fun setSubscribedByUser(isSubscribedByUser: Boolean) {
        this.isSubscribedByUser = isSubscribedByUser
    }

    fun isReportedByUser(): Boolean = isReportedByUser

    fun setReportedByUser(isReportedByUser: Boolean) {
        this.isReportedByUser = isReportedByUser
    }

    /**
     * Gets if the [Post] can be reported by the user.
     *
     * @return `true` in case the post can be reported.
     */
    fun isReportable(): Boolean = isReportable

    fun setReportable(isReportable: Boolean) {
        this.isReportable = isReportable
    }

    fun getLikeCount(): Int = likeCount

    fun setLikeCount(likeCount: Int) {
        this.likeCount = likeCount
    }

    fun getCommentCount(): Int = commentCount

    fun setCommentCount(commentCount: Int) {
        this.commentCount = commentCount
    }

    /**
     *
     * Property indicates if poll was voted by current user.
     *
     * @return `true` in case the Poll was set to voted. Otherwise, `false`.
     */
    fun isVoted(): Boolean = isVoted

    fun setVoted(isVoted: Boolean) {
        this.isVoted = isVoted
    }

    fun getStreamId(): Int = streamId

    fun setStreamId(streamId: Int) {
        this.streamId = streamId
    }

    /**
     * HasDate sorts and compares by creation time, not by the edited date.
     */
    override fun getDate(): Date = getCreated()

    fun getCreated(): Date = created

    fun setCreated(date: Date) {
        this.created = date
    }

    fun getEdited(): Date? = edited

    fun setEdited(edited: Date?) {
        this.edited = edited
    }

    fun getScheduledAt(): Date? = scheduledAt

    fun setScheduledAt(scheduledAt: Date?) {
        this.scheduledAt = scheduledAt
    }

    fun getMedia(): RealmList<Medium> = media

    fun setMedia(media: RealmList<Medium>) {
        this.media = media
    }

    fun getFiles(): RealmList<FileAttachment> = files

    fun setFiles(files: RealmList<FileAttachment>) {
        this.files = files
    }

    fun getLinks(): RealmList<Link> = links

    fun setLinks(links: RealmList<Link>) {
        this.links = links
    }

    fun getLabels(): RealmList<String> = labels

    fun setLabels(labels: RealmList<String>) {
        this.labels = labels
    }

    fun getLowerCaseLabels(): String = lowerCaseLabels

    fun setLowerCaseLabels(lowerCaseLabels: String) {
        this.lowerCaseLabels = lowerCaseLabels
    }

    fun getMentionDetails(): RealmList<StreamMention> = mentionDetails

    fun setMentionDetails(mentionDetails: RealmList<StreamMention>) {
        this.mentionDetails = mentionDetails
    }

    /**
     * @return `true` in case the [Post] contains failed media.
     */
    fun containsFailedMedia(): Boolean = MediumUtil.containsFailedMedia(media)

    /**
     * @return the photos or an empty list.
     */
    val photos: List<Medium>
        get() = media.filter { it.isImage() }

    /**
     * @return the videos or an empty list.
     */
    val videos: List<Medium>
        get() = media.filter { it.isVideo() }

    /**
     * A post is a poll exactly when it has at least one option; an empty options list means an
     * ordinary post.
     */
    val hasPoll: Boolean
        get() = options.isNotEmpty()

    fun getOptions(): RealmList<PollOption> = options

    fun setOptions(options: RealmList<PollOption>) {
        this.options = options
    }

    fun getStatus(): String? = status

    fun setStatus(status: String?) {
        this.status = status
    }

    fun getStateId(): String? = stateId

    fun setStateId(stateId: String?) {
        this.stateId = stateId
    }

    fun getVoteCount(): Int = voteCount

    fun setVoteCount(voteCount: Int) {
        this.voteCount = voteCount
    }

    fun getUserId(): String? = userId

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun getDigest(): Int = digest

    fun setDigest(digest: Int) {
        this.digest = digest
    }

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

    fun getLanguageInformation(): LanguageInformation? = languageInformation

    fun setLanguageInformation(languageInformation: LanguageInformation?) {
        this.languageInformation = languageInformation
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
