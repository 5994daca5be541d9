/*
 * Runs queued file uploads as an Android background service whose processor reads and writes
 * FileUpload rows in Realm. FileUploadProcessor picks the lowest-sequence FileUpload that is
 * pending, uploaded or canceled, and process acts on that status. Pending items may be resized and
 * are size-checked, then sent as a multipart request to a URL from a fresh token. Uploaded items
 * are registered with the server and linked to a stored FileAttachment or Medium, while canceled
 * items are stopped and cleaned up. A handler chosen by the item's origin gets completion or
 * failure callbacks, and any exception marks the item failed and deletes its processed file.
 */
package ch.beekeeper.sdk.ui.services.upload

import android.content.Context
import android.content.Intent
import android.net.Uri

import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.services.ServiceStarter
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.compressors.ImageCompressor
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.logInfo
import ch.beekeeper.sdk.ui.services.BackgroundRealmService
import ch.beekeeper.sdk.ui.services.BackgroundRealmService.BackgroundProcessor.ProcessorResult
import ch.beekeeper.sdk.ui.services.upload.handlers.ConversationUploadHandler
import ch.beekeeper.sdk.ui.services.upload.handlers.DefaultUploadHandler
import ch.beekeeper.sdk.ui.services.upload.handlers.PostUploadHandler
import ch.beekeeper.sdk.ui.services.upload.handlers.UploadHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIServiceSubcomponent

import io.realm.Realm
import io.realm.Sort

import java.io.File
import java.io.IOException

import javax.inject.Inject

import net.gotev.uploadservice.MultipartUploadRequest
import net.gotev.uploadservice.UploadNotificationConfig
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.setNotificationChannelId

class FileUploadService : BackgroundRealmService<FileUpload>(FileUploadService::class.java.simpleName) {

    companion object {
        const val BROADCAST_ACTION_UPLOAD_COMPLETED = "ch.beekeeper.sdk.ui.services.upload.UPLOAD_COMPLETED"
        const val BROADCAST_ACTION_UPLOAD_FAILED = "ch.beekeeper.sdk.ui.services.upload.UPLOAD_FAILED"

        /**
         * Any Throwable from startService is logged and swallowed, so callers never see a failed
         * start.
         */
        fun start(context: Context) {
            try {
                context.startService(Intent(context, FileUploadService::class.java))
            } catch (e: Throwable) {
                // Inside the companion, javaClass is the companion object's class, so that class
                // name is the log tag.
                Logging.exception(javaClass.name, e)
            }
        }
    }

    override fun inject() {
        applicationContext.provideUIServiceSubcomponent().inject(this)
    }

    /**
     * A new FileUploadProcessor, and with it a new FileUploadManager, is built for each call.
     */
    override fun createProcessor(context: Context): BackgroundProcessor<FileUpload> {
        return FileUploadProcessor(context)
    }

    internal class FileUploadProcessor(private val context: Context) : BackgroundProcessor<FileUpload> {

        private val uploadManager = FileUploadManager(context)

        /**
         * Only pending, uploaded and canceled rows are picked; uploading, done and failed rows are
         * skipped, so an item set to UPLOADING is not picked again while its request runs.
         * Ascending sequence yields the lowest-sequence row first, and findFirst returns null when
         * no row matches.
         */
        override fun getNextItemToProcess(realm: Realm): FileUpload? {
            return realm.where(FileUpload::class.java)
                    .equalTo(FileUpload.FIELD_STATUS, FileUpload.STATUS_PENDING)
                    .or()
                    .equalTo(FileUpload.FIELD_STATUS, FileUpload.STATUS_UPLOADED)
                    .or()
                    .equalTo(FileUpload.FIELD_STATUS, FileUpload.STATUS_CANCELED)
                    .sort("sequence", Sort.ASCENDING)
                    .findFirst()
        }

        /**
         * The handler is chosen before the try block, so the failure path below can call it. A
         * canceled item also returns SUCCESS here, because cleanupCanceled does not throw.
         */
        override fun process(realm: Realm, item: FileUpload): ProcessorResult {
            val uploadHandler = getUploadHandler(item.origin)
            logInfo("Beginning file upload: " + item.mimeType)
            try {
                // This runs for every selected status, not only pending; the checks inside
                // processImage skip a resize or dimension read that was already done.
                if (item.isImage) {
                    processImage(realm, item)
                }
                processFile(realm, uploadHandler, item)
                return ProcessorResult.SUCCESS
            } catch (e: FileTooBigException) {
                logException(RuntimeException("Failed to compress or upload file", e))
                markAsFailed(realm, item, FileUpload.ERROR_FILE_TOO_BIG)
            } catch (e: Exception) {
                logException(RuntimeException("Failed to compress or upload file", e))
                markAsFailed(realm, item, FileUpload.ERROR_UNSPECIFIED)
            }
            // Reached only after an exception: the item is already marked failed, its processed
            // file is deleted, and then the handler is told.
            deleteFileIfExists(item.processedFile)
            uploadHandler.onUploadFailed(context, realm, item)
            return ProcessorResult.FAILURE
        }

        /**
         * Any other status throws, and process catches that as an unspecified error.
         */
        private fun processFile(realm: Realm, uploadHandler: UploadHandler, fileUpload: FileUpload) {
            when (fileUpload.status) {
                FileUpload.STATUS_PENDING -> processFileUpload(realm, uploadHandler, fileUpload)
                FileUpload.STATUS_UPLOADED -> {
                    registerUploadedFile(realm, fileUpload)
                    uploadHandler.onUploadComplete(context, realm, fileUpload)
                }
                FileUpload.STATUS_CANCELED -> cleanupCanceled(realm, fileUpload)
                else -> throw IllegalStateException("Unexpected status: " + fileUpload.status)
            }
        }

        /**
         * The status becomes UPLOADING before the size check, so a rejected file still leaves the
         * pending set and is then marked failed by process. startUpload only queues the request,
         * and this method returns without waiting for the result.
         */
        private fun processFileUpload(realm: Realm, uploadHandler: UploadHandler, fileUpload: FileUpload) {
            updateFileUploadStatus(realm, fileUpload, FileUpload.STATUS_UPLOADING)
            // A null maxFileSize means no limit. For example, with a limit of 10000000 and a
            // 12000000-byte file, this throws and the item gets ERROR_FILE_TOO_BIG.
            if (fileUpload.maxFileSize != null && getFileSize(fileUpload) > fileUpload.maxFileSize!!) {
                throw FileTooBigException()
            }
            // A token is requested for each upload; it supplies the target URL and the form fields
            // the request must carry.
            val tokenResponse = uploadManager.getNewFileUploadToken(fileUpload.usageType, fileUpload.mimeType)
            val notificationClickIntent = uploadHandler.getNotificationClickIntent(context, realm, fileUpload)
            val uploadNotificationConfig = UploadNotificationConfig()
                    .setNotificationChannelId("system")
                    .setTitleForAllStatuses(uploadHandler.getUploadNotificationTitle(context, fileUpload))
                    .setClearOnActionForAllStatuses(true)
                    .setRingToneEnabled(false)
            if (notificationClickIntent != null) {
                uploadNotificationConfig.setClickIntentForAllStatuses(notificationClickIntent)
            }
            // Only the completed notification clears itself; notifications for other states stay
            // until the user acts on them.
            uploadNotificationConfig.completed.autoClear = true
            val path = getFilePathForUpload(fileUpload)
            // The FileUpload id is used as the upload id, which is what lets cleanupCanceled stop
            // this request with UploadService.stopUpload.
            val multipartUploadRequest = MultipartUploadRequest(context, fileUpload.id, tokenResponse.uploadUrl)
            tokenResponse.formData.forEach {
                multipartUploadRequest.addParameter(it.name, it.value)
            }
            multipartUploadRequest
                    .setUtf8Charset()
                    .addFileToUpload(path, "file", fileUpload.fileName, fileUpload.mimeType)
                    .setNotificationConfig(uploadNotificationConfig)
                    .setMaxRetries(3)
                    .startUpload()
        }

        /**
         * File.length() returns 0 for a missing file, so a missing or empty processed file falls
         * back to the original URI's size. If that size is unknown too, the result is 0, which
         * passes any maxFileSize check.
         */
        private fun getFileSize(fileUpload: FileUpload): Long {
            return fileUpload.processedFile?.length()?.takeIf { it != 0L }
                    ?: FileUtils.getSize(context, fileUpload.originalUri) ?: 0L
        }

        /**
         * key must be set or the !! throws, which process reports as an unspecified error. The
         * MIME type falls back to the usage type's default and then to application/octet-stream.
         * The finally block deletes the processed file whether or not registration succeeds.
         */
        private fun registerUploadedFile(realm: Realm, fileUpload: FileUpload) {
            try {
                if (fileUpload.isMedium) {
                    copyMediumToRealm(realm, fileUpload, uploadManager.registerUploadedMedium(
                            fileUpload.fileName,
                            fileUpload.key!!,
                            fileUpload.mimeType
                                    ?: fileUpload.usageType.defaultMimeType ?: "application/octet-stream",
                            getFileSize(fileUpload),
                            fileUpload.usageType,
                            fileUpload.mediaDuration,
                            fileUpload.mediaWidth,
                            fileUpload.mediaHeight
                    ))
                } else {
                    copyFileToRealm(realm, fileUpload, uploadManager.registerUploadedFile(
                            fileUpload.fileName,
                            fileUpload.key!!,
                            fileUpload.mimeType
                                    ?: fileUpload.usageType.defaultMimeType ?: "application/octet-stream",
                            getFileSize(fileUpload),
                            fileUpload.usageType
                    ))
                }
            } finally {
                deleteFileIfExists(fileUpload.processedFile)
            }
        }

        /**
         * Linking the copied medium and setting STATUS_DONE share one transaction, so a row is
         * never marked done without its medium.
         */
        private fun copyMediumToRealm(realm: Realm, fileUpload: FileUpload, medium: Medium) {
            realm.executeSafeTransaction {
                fileUpload.medium = it.copyToRealmOrUpdate(medium)
                fileUpload.status = FileUpload.STATUS_DONE
            }
        }

        /**
         * Same as copyMediumToRealm, but it links a FileAttachment for uploads that are not media.
         */
        private fun copyFileToRealm(realm: Realm, fileUpload: FileUpload, file: FileAttachment) {
            realm.executeSafeTransaction {
                fileUpload.fileAttachment = it.copyToRealmOrUpdate(file)
                fileUpload.status = FileUpload.STATUS_DONE
            }
        }

        /**
         * Compression runs only when maxPixelSize is set and no processed file exists yet, so a
         * retried item reuses its earlier compressed file.
         */
        private fun processImage(realm: Realm, fileUpload: FileUpload) {
            if (fileUpload.maxPixelSize != null) {
                if (fileUpload.processedFile == null) {
                    logDebug("Trying to resize image to ${fileUpload.maxPixelSize} pixels before upload")
                    val imageCompressor = ImageCompressor(context)
                    val processedFile = imageCompressor.processSynchronously(fileUpload.originalUri, fileUpload.maxPixelSize!!)
                    setProcessedFile(realm, fileUpload, processedFile)
                    realm.executeSafeTransaction {
                        fileUpload.processedFile = processedFile
                    }
                }
            } else {
                logDebug("Skipping image resizing before upload")
            }
            // Dimensions come from the processed file when there is one, else from the original
            // URI. Any failure is logged and ignored, so the upload goes on without width and
            // height.
            try {
                if (fileUpload.mediaWidth == null || fileUpload.mediaHeight == null) {
                    val size = FileUtils.getImageDimensions(context, getUriForUpload(fileUpload))
                    realm.executeSafeTransaction {
                        fileUpload.mediaWidth = size.width
                        fileUpload.mediaHeight = size.height
                    }
                }
            } catch (e: Throwable) {
                Logging.exception(javaClass.name, e)
            }
        }

        private fun updateFileUploadStatus(realm: Realm, fileUpload: FileUpload, status: Int) {
            realm.executeSafeTransaction {
                fileUpload.status = status
            }
        }

        private fun markAsFailed(realm: Realm, fileUpload: FileUpload, errorType: Int) {
            realm.executeSafeTransaction {
                fileUpload.status = FileUpload.STATUS_FAILED
                fileUpload.errorType = errorType
            }
        }

        private fun setProcessedFile(realm: Realm, fileUpload: FileUpload, file: File) {
            realm.executeSafeTransaction {
                fileUpload.processedFile = file
            }
        }

        /**
         * Stops any running request with the same id and deletes the processed file, then sets
         * FAILED without an errorType. This path returns normally, so onUploadFailed is not
         * called.
         */
        private fun cleanupCanceled(realm: Realm, fileUpload: FileUpload) {
            UploadService.stopUpload(fileUpload.id)
            deleteFileIfExists(fileUpload.processedFile)
            updateFileUploadStatus(realm, fileUpload, FileUpload.STATUS_FAILED)
        }

        private fun deleteFileIfExists(file: File?) {
            // A null file is a no-op, and the result of delete is ignored.
            file?.delete()
        }

        companion object {
            private const val SCHEME_FILE = "file"
            private const val SCHEME_CONTENT = "content"

            private fun getUriForUpload(fileUpload: FileUpload): Uri {
                val processedFile = fileUpload.processedFile
                return if (processedFile != null) {
                    Uri.fromFile(processedFile)
                } else {
                    fileUpload.originalUri
                }
            }

            private fun getFilePathForUpload(fileUpload: FileUpload): String {
                val processedFile = fileUpload.processedFile
                if (processedFile != null) {
                    return processedFile.absolutePath
                }
                val uri = fileUpload.originalUri
                if (uri.scheme == SCHEME_FILE) {
                    return uri.path!!
                } else if (uri.scheme == SCHEME_CONTENT) {
                    return uri.toString()
                }
                throw IOException("Unsupported scheme: " + uri.scheme)
            }

            /**
             * A null or unknown origin gets DefaultUploadHandler, and each call builds a new
             * handler.
             */
            private fun getUploadHandler(origin: String?): UploadHandler {
                return when (origin) {
                    "conversation" -> ConversationUploadHandler()
                    "post" -> PostUploadHandler()
                    else -> DefaultUploadHandler()
                }
            }
        }
    }

    /**
     * Thrown only by the size check in processFileUpload, so process can tell a size rejection
     * apart from other failures.
     */
    private class FileTooBigException : RuntimeException()

    class Starter @Inject constructor(context: Context) : ServiceStarter<FileUploadService>(context, FileUploadService::class.java)
}
