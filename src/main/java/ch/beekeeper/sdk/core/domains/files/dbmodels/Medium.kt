/*
 * Holds one uploaded medium as a Realm record that Gson can also fill from JSON, with its status,
 * usage type, optional progress and lists of thumbnails and versions. The derived getters read the
 * status and usage type, then choose image sources: videos take theirs from the thumbnails, and
 * other media use their own url and versions.
 */
package ch.beekeeper.sdk.core.domains.files.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Medium(): RealmObject() {
    companion object {
        const val FIELD_ID = "id"

        const val STATUS_READY = "ready"
        const val STATUS_ERROR = "error"
        const val STATUS_PENDING = "pending"

        const val VERSION_ORIGINAL = "original"
    }

    @PrimaryKey
    var id: Int = 0

    var url: String = ""

    var height: Int? = null

    var width: Int? = null

    var name: String = ""

    var size: Long? = null

    var duration: Long? = null

    @SerializedName("media_type")
    var mediaType: String? = null

    @SerializedName("usage_type")
    var usageTypeString: String = ""

    var status: String = ""

    var progress: MediumProgress? = null

    var thumbnails: RealmList<MediumVersion>? = null

    var versions: RealmList<MediumVersion>? = null

    /**
     * This runs before the secondary constructor's body, so that constructor overwrites these
     * defaults. mediaType stays "image/jpeg" whichever constructor is used.
     */
    init {
        url = ""
        name = ""
        mediaType = "image/jpeg"
        usageTypeString = FileUsageType.ATTACHMENT_IMAGE.toString()
        status = ""
    }

    constructor(url: String, usageType: FileUsageType, width: Int? = null, height: Int? = null, duration: Long? = null) : this() {
        this.url = url
        this.height = height
        this.width = width
        this.duration = duration
        this.usageType = usageType
    }

    val isReady: Boolean
        get() = status == STATUS_READY

    val isError: Boolean
        get() = status == STATUS_ERROR

    val isPending: Boolean
        get() = status == STATUS_PENDING

    val isImage: Boolean
        get() = usageType.isImage()

    val isVideo: Boolean
        get() = usageType.isVideo()

    val isVoiceRecording: Boolean
        get() = usageType.isVoiceRecording()

    /**
     * Realm persists only the backing string, so each read parses usageTypeString again.
     */
    var usageType: FileUsageType
        get() = FileUsageType.parse(usageTypeString)
        set(newValue) {
            usageTypeString = newValue.toString()
        }

    val thumbnailUrl: String?
        get() {
            // A video with null or empty thumbnails yields null here. A non-video returns url even
            // when it is empty.
            return if (isVideo) {
                thumbnails?.getOrNull(0)?.url
            } else {
                url
            }
        }

    val imageVersions: List<MediumVersion>
        get() {
            // For example, a video whose thumbnails list is null gets an empty list, even if
            // versions is filled.
            return (if (isVideo) thumbnails else versions) ?: emptyList()
        }

    /**
     * Builds a fallback "original" version. For a video its url is empty; otherwise it uses this
     * medium's url, and null sizes become 0.
     */
    val thumbnailNullVersion: MediumVersion
        get() {
            return if (isVideo) {
                MediumVersion("", VERSION_ORIGINAL)
            } else {
                MediumVersion(url, VERSION_ORIGINAL, height = height ?: 0, width = width ?: 0)
            }
        }
}
