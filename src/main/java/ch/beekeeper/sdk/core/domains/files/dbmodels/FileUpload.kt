/*
 * Tracks one file upload as a Realm object: the source URI, the locally processed file, size and
 * media limits, and the result once uploaded. Status and errorType hold the integer codes from the
 * companion object, and the boolean properties read them back. Usage type is kept as its wire
 * string and parsed on each read. Each new instance gets a random UUID as primary key.
 */
package ch.beekeeper.sdk.core.domains.files.dbmodels

import android.net.Uri

import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.extensions.toUri

import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

import java.io.File

open class FileUpload(

    originalFileUri: Uri = Uri.EMPTY,
    processedFilePath: String? = null,
    fileName: String? = null,
    mimeType: String? = null,
    maxFileSize: Long? = null,
    maxPixelSize: Int? = null,
    mediaDuration: Long? = null,
    mediaWidth: Int? = null,
    mediaHeight: Int? = null,
    usageType: FileUsageType = FileUsageType.ATTACHMENT_FILE,
    @Deprecated("This should eventually be removed as it introduces coupling")
    var origin: String? = null

) : RealmObject() {

    @PrimaryKey
    var id: String = ""

    /**
     * Kept as a string; originalUri converts it back to a Uri.
     */
    var originalFileUri: String = originalFileUri.toString()

    /**
     * The file on this device that is ready for upload.
     */
    var processedFilePath: String? = processedFilePath

    var fileName: String? = fileName
    var mimeType: String? = mimeType
    var maxFileSize: Long? = maxFileSize
    var maxPixelSize: Int? = maxPixelSize
    var mediaDuration: Long? = mediaDuration
    var mediaWidth: Int? = mediaWidth
    var mediaHeight: Int? = mediaHeight

    /**
     * Determines the use type of a File
     */
    var usageTypeString: String? = usageType.toString()
    val usageType: FileUsageType
        get() = FileUsageType.parse(usageTypeString)

    var key: String? = null

    var medium: Medium? = null

    @Index
    var sequence: Int = 0

    /**
     * The actual file attachment once uploaded successfully
     */
    var fileAttachment: FileAttachment? = null

    /**
     * From 0 to 100
     */
    var progressPercentage: Int = 0

    var status: Int = STATUS_PENDING

    var errorType: Int = ERROR_UNSPECIFIED

    /**
     * The id field is initialised to an empty string just above, so every construction assigns a
     * new UUID here.
     */
    init {
        if (id.isEmpty()) {
            id = UUIDUtils.createUUID()
        }
    }

    val isImage get() = usageType.isImage()

    val isVideo get() = usageType.isVideo()

    val isMedium get() = usageType.isMedium()

    /**
     * STATUS_UPLOADED still counts as ongoing, and only DONE counts as success; PRE_PROCESSING and
     * CANCELED are neither ongoing, successful nor failed.
     */
    val isOngoing get() = status == STATUS_PENDING || status == STATUS_UPLOADING || status == STATUS_UPLOADED

    val isSuccessful get() = status == STATUS_DONE

    val isFailed get() = status == STATUS_FAILED

    var processedFile: File?
        get() = processedFilePath?.let(::File)
        set(file) {
            processedFilePath = file?.path
        }

    val originalUri: Uri get() = originalFileUri.toUri()

    /**
     * Prefers the attachment URL, falls back to the medium URL, and returns null when neither is
     * set.
     */
    fun getUploadedUrl(): Uri? = (fileAttachment?.url ?: medium?.url)?.toUri()

    val hasFailed: Boolean
        get() = status == STATUS_FAILED

    val isFileTooBig: Boolean
        get() = errorType == ERROR_FILE_TOO_BIG

    val isPreProcessing: Boolean
        get() = status == STATUS_PRE_PROCESSING

    /**
     * Stored rows hold these integers, so changing a value changes the meaning of existing data;
     * the FIELD_ names match the Realm field names.
     */
    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_UPLOADING = 1
        const val STATUS_UPLOADED = 2
        const val STATUS_DONE = 3
        const val STATUS_FAILED = 4
        const val STATUS_CANCELED = 5
        const val STATUS_PRE_PROCESSING = 6

        const val ERROR_UNSPECIFIED = 0
        const val ERROR_FILE_TOO_BIG = 1

        const val FIELD_ID = "id"
        const val FIELD_STATUS = "status"
        const val FIELD_SEQUENCE = "sequence"
    }
}
