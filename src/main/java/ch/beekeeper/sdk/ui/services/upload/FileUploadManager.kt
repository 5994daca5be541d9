/*
 * Wraps the file endpoints of the injected BeekeeperClient in three request calls: one fetches an
 * upload token for a usage type and optional MIME type, and two register an object that has
 * already been uploaded under a storage key. One registration returns a FileAttachment and the
 * other a Medium with optional duration and size in pixels. Each call runs synchronously via
 * execute() and unwraps the body with getBodyOrThrow, so a failed response surfaces as an
 * exception to the caller.
 */
package ch.beekeeper.sdk.ui.services.upload

import android.content.Context

import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.RegisterFileUpload
import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.extensions.getBodyOrThrow
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

class FileUploadManager(context: Context) {

    @Inject
    lateinit var client: BeekeeperClient

    /**
     * The client is lateinit, so injecting here means every method below can use it once the
     * constructor returns.
     */
    init {
        context.provideUIComponent().inject(this)
    }

    /**
     * The usage type travels as its toString() form, and a null MIME type is passed through
     * unchanged.
     */
    fun getNewFileUploadToken(usageType: FileUsageType, mimeType: String?): UploadToken = client.files
        .getFileUploadToken(usageType.toString(), mimeType)
        .execute()
        .getBodyOrThrow()

    /**
     * A null file name is replaced by the default name, so the request always carries a name.
     */
    fun registerUploadedFile(
        fileName: String?,
        key: String,
        mediaType: String,
        fileSize: Long,
        usageType: FileUsageType
    ): FileAttachment = client.files
        .registerUploadedFile(
            RegisterFileUpload(fileName ?: DEFAULT_FILE_NAME, key, mediaType, fileSize),
            usageType.toString()
        )
        .execute()
        .getBodyOrThrow()

    /**
     * Duration, width and height default to null, so callers can register media without knowing
     * them.
     */
    fun registerUploadedMedium(
        fileName: String?,
        key: String,
        mediaType: String,
        fileSize: Long,
        usageType: FileUsageType,
        mediaDuration: Long? = null,
        mediaWidth: Int? = null,
        mediaHeight: Int? = null
    ): Medium = client.files
        .registerUploadedMedium(
            RegisterFileUpload(
                name = fileName ?: DEFAULT_FILE_NAME,
                key = key,
                mediaType = mediaType,
                size = fileSize,
                duration = mediaDuration,
                width = mediaWidth,
                height = mediaHeight
            ),
            usageType.toString()
        )
        .execute()
        .getBodyOrThrow()

    companion object {
        // Used whenever a caller passes a null file name.
        private const val DEFAULT_FILE_NAME = "file"
    }
}
