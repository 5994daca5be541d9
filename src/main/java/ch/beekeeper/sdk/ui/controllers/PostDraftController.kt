/*
 * Keeps one post draft in Realm, found by this controller's stream id and post id, and lets
 * callers create it, attach or remove media, edit title, text, labels and poll options, retry
 * uploads and delete it. Each changing method returns the Completable from
 * realmTransactionHandler.commit, and many then start FileUploadService so changed FileUpload rows
 * are handled. Attached videos are marked as pre-processing, and after the commit their ids go to
 * a TaskProcessor that compresses each one. Compression writes its progress back to the FileUpload
 * and sets it to pending when it finishes or fails. Methods that look up the draft do nothing
 * inside the transaction when it does not exist.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import android.net.Uri

import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostDraft
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.compressors.Compressor
import ch.beekeeper.sdk.core.utils.compressors.VideoCompressor
import ch.beekeeper.sdk.core.utils.extensions.executeSafeTransaction
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.utils.tasks.TaskProcessor

import io.reactivex.Completable
import io.realm.Realm
import io.realm.RealmList

import java.io.IOException
import java.util.ArrayList

class PostDraftController(
    context: Context,
    private val streamId: Int,
    private val postId: Int,
) : BaseController(context) {

    /* public interface */

    fun getOrCreatePostDraft(): SingleItemData<PostDraft> {
        // A draft already stored for this stream and post pair is returned as is, so its earlier
        // edits are kept.
        val currentDraft = getPostDraft(persistedRealm)

        if (currentDraft != null) {
            return RealmSingleItemData(currentDraft)
        }

        val post = Repository.getPostById(persistedRealm, postId)
        // When the post already exists, the draft is built from it; otherwise a draft is built
        // from only the two ids.
        val draft = if (post != null) PostDraft(post) else PostDraft(streamId, postId)

        // PostDraft has no primary key: the stream id and post id pair keys it, and no draft
        // with that pair exists here, so the new draft is inserted rather than updated.
        persistedRealm.executeSafeTransaction(Realm.Transaction { it.copyToRealm(draft) })

        // The draft is looked up again after the insert, so the wrapper holds the stored Realm
        // object and not the unmanaged draft.
        return RealmSingleItemData(getPostDraft(persistedRealm))
    }

    fun addMediaToPost(uris: List<Uri>, maxFileSize: Long): Completable {
        val contentResolver = context.contentResolver
        // Filled inside the transaction and read in doOnComplete, so compression is queued only
        // after the FileUpload rows are committed; preProcessVideo completes at once when it
        // cannot find the row.
        val videoFileUploadIds = ArrayList<String>()

        return realmTransactionHandler.commit(
            Realm.Transaction { realm ->
                val currentDraft = getPostDraft(realm) ?: return@Transaction

                for (mediaUri in uris) {
                    // A URI whose MIME type cannot be found is treated as a JPEG image and so gets
                    // the image usage type.
                    val mimeType = FileUtils.getMimeType(mediaUri, contentResolver)
                        ?: DEFAULT_MEDIA_TYPE
                    val usageType = if (FileUtils.isVideo(mimeType)) {
                        FileUsageType.ATTACHMENT_VIDEO
                    } else {
                        FileUsageType.ATTACHMENT_IMAGE
                    }
                    val fileName = FileUtils.getFileName(context, mediaUri)

                    val fileUpload = FileUpload(
                        originalFileUri = mediaUri,
                        mimeType = mimeType,
                        fileName = fileName,
                        usageType = usageType,
                        maxFileSize = maxFileSize,
                        maxPixelSize = context.integer(R.integer.message_photo_compress_size_in_pixels),
                        origin = "post",
                    )

                    if (FileUtils.isVideo(mimeType)) {
                        // Videos start in the pre-processing state; the later status changes in
                        // this class only apply while isPreProcessing is true.
                        fileUpload.status = FileUpload.STATUS_PRE_PROCESSING
                        videoFileUploadIds.add(fileUpload.id)
                    }

                    val persistedFileUpload = Repository.persistFileUpload(realm, fileUpload)
                    val mediumWrapper = realm.copyToRealm(MediumWrapper(persistedFileUpload))

                    currentDraft.mediumWrappers.add(mediumWrapper)
                }
            }
        ).doOnComplete {
            // Runs after the commit even when the draft was missing; in that case the id list is
            // empty and nothing is queued.
            FileUploadService.start(context)

            for (videoFileUploadId in videoFileUploadIds) {
                videoPreProcessor.enqueue(videoFileUploadId)
            }
        }
    }

    /**
     * Pre-processes (compresses) a video before uploading it, and updates the fileUpload status accordingly.
     * Falls back to uploading the original file when compression fails or the estimated size is too big.
     */
    private fun preProcessVideo(fileUploadId: String): Completable {
        // An upload that is gone by the time its task runs has nothing left to compress.
        val fileUpload = Repository.getFileUploadById(persistedRealm, fileUploadId) ?: return Completable.complete()

        return try {
            if (fileUpload.maxFileSize != null) {
                val estimatedCompressionFileSize = VideoCompressor.getEstimatedCompressionSize(
                    context = context,
                    originalFileUri = fileUpload.originalUri,
                )
                // Example: with maxFileSize 50 MB and an estimate of 80 MB, compression is skipped
                // and the original file is set to pending for upload.
                if (estimatedCompressionFileSize > fileUpload.maxFileSize!!) {
                    return skipPreProcessing(fileUploadId)
                }
            }

            // process emits a series of results; those without a file carry progress, and the one
            // with a file is the finished output.
            VideoCompressor(context)
                .process(fileUpload.originalUri)
                .flatMap { result ->
                    val finishedFile = result.file
                    val saveResult = if (finishedFile != null) {
                        // Pre-processing is complete -> continue to upload
                        realmTransactionHandler.commit { realm ->
                            Repository.getFileUploadById(realm, fileUploadId)
                                ?.apply {
                                    // Only changed while still pre-processing, so an upload
                                    // canceled during compression is not brought back to pending.
                                    if (isPreProcessing) {
                                        progressPercentage = 0
                                        processedFilePath = finishedFile.absolutePath
                                        status = FileUpload.STATUS_PENDING
                                    }
                                }
                        }.doOnComplete {
                            FileUploadService.start(context)
                        }
                    } else {
                        // Pre-processing is still in progress -> update progress percentage
                        realmTransactionHandler.commit { realm ->
                            Repository.getFileUploadById(realm, fileUploadId)
                                ?.apply {
                                    if (isPreProcessing) {
                                        progressPercentage = result.progressPercentage
                                    }
                                }
                        }
                    }
                    // Each result is emitted only after its write completes; ignoreElements then
                    // turns the stream into a Completable that ends after the last write.
                    saveResult.toSingleDefault(result).toObservable()
                }
                .ignoreElements()
                .onErrorResumeNext {
                    skipPreProcessing(fileUploadId)
                }
        } catch (e: Compressor.CompressionException) {
            skipPreProcessing(fileUploadId)
        } catch (e: IOException) {
            skipPreProcessing(fileUploadId)
        }
    }

    /**
     * Moves the upload to pending only if it is still pre-processing, so canceled uploads stay
     * canceled; the service is started either way.
     */
    private fun skipPreProcessing(fileUploadId: String): Completable {
        return realmTransactionHandler.commit { realm ->
            val persistedFileUpload = Repository.getFileUploadById(realm, fileUploadId)

            if (persistedFileUpload?.isPreProcessing == true) {
                persistedFileUpload.status = FileUpload.STATUS_PENDING
            }
        }.doOnComplete {
            FileUploadService.start(context)
        }
    }

    private fun getPostDraft(realm: Realm): PostDraft? {
        return Repository.getPostDraftByIds(realm, streamId, postId)
    }

    fun removeMediumFromPost(mediumId: Int): Completable {
        return realmTransactionHandler.commit(
            Realm.Transaction { realm ->
                val postDraft = getPostDraft(realm) ?: return@Transaction

                // Only the first wrapper whose medium id matches is removed; the loop breaks right
                // after the remove, so iteration does not continue over the changed list.
                for (mediumWrapper in postDraft.mediumWrappers) {
                    if (mediumWrapper.medium?.id == mediumId) {
                        postDraft.mediumWrappers.remove(mediumWrapper)
                        break
                    }
                }
            }
        )
    }

    fun removeFileUploadFromPost(fileUploadId: String): Completable {
        return realmTransactionHandler.commit(
            Realm.Transaction { realm ->
                val postDraft = getPostDraft(realm) ?: return@Transaction

                for (mediumWrapper in postDraft.mediumWrappers) {
                    if (mediumWrapper.fileUpload?.id == fileUploadId) {
                        // The id match means fileUpload is non-null here; it is canceled before
                        // being taken out of the draft's list.
                        mediumWrapper.fileUpload!!.status = FileUpload.STATUS_CANCELED
                        postDraft.mediumWrappers.remove(mediumWrapper)
                        break
                    }
                }
            }
        ).doOnComplete {
            FileUploadService.start(context)
        }
    }

    fun updateDraft(postTitle: String, postText: String, labels: List<String>): Completable {
        return realmTransactionHandler.commit { realm ->
            val postDraft = getPostDraft(realm)

            if (postDraft != null) {
                postDraft.title = postTitle
                postDraft.text = postText

                // A fresh list replaces the old labels, so an empty input clears them.
                val labelList = RealmList<String>()
                labelList.addAll(labels)
                postDraft.labels = labelList
            }
        }
    }

    fun updatePollOptions(options: List<PollOption>): Completable {
        return realmTransactionHandler.commit { realm ->
            val postDraft = getPostDraft(realm)

            if (postDraft != null) {
                // Poll options are replaced as a whole, and the new ones are stored as Realm
                // copies.
                postDraft.options.clear()
                postDraft.options.addAll(realm.copyToRealm(options))
            }
        }
    }

    fun deleteDraft(): Completable {
        return realmTransactionHandler.commit { realm ->
            getPostDraft(realm)?.let { postDraft ->
                postDraft.mediumWrappers
                    .filter { it.hasFileUpload }
                    .forEach { it.fileUpload?.status = FileUpload.STATUS_CANCELED }

                postDraft.deleteFromRealm()
            }
        }.doOnComplete {
            FileUploadService.start(context)
        }
    }

    /**
     * The draft is not checked, so any stored upload with this id is set back to pending.
     */
    fun retryUpload(fileUploadId: String): Completable {
        return realmTransactionHandler.commit(
            Realm.Transaction { realm ->
                Repository.getFileUploadById(realm, fileUploadId)
                    ?.apply { status = FileUpload.STATUS_PENDING }
            }
        ).doOnComplete {
            FileUploadService.start(context)
        }
    }

    fun removeTooBigMediaFromPost(): Completable {
        return realmTransactionHandler.commit { realm ->
            val postDraft = getPostDraft(realm) ?: return@commit

            // filter builds a separate list, so deleting wrappers in forEach does not change the
            // list being iterated; each wrapper's processed file on disk is deleted first.
            postDraft.mediumWrappers
                .filter { it.fileUpload?.isFileTooBig == true }
                .forEach { mediumWrapper ->
                    mediumWrapper.fileUpload?.processedFile?.delete()
                    mediumWrapper.deleteFromRealm()
                }
        }
    }

    override fun destroy() {
        // The video queue is stopped before the base controller is torn down.
        videoPreProcessor.destroy()
        super.destroy()
    }

    /* companion object */

    companion object {
        /**
         * Fallback MIME type for media whose type cannot be found.
         */
        private const val DEFAULT_MEDIA_TYPE = "image/jpeg"
    }

    /* endregion */

    /* child */

    private val videoPreProcessor = TaskProcessor<String> { videoFileUploadId ->
        preProcessVideo(videoFileUploadId)
    }

    /* endregion */
}
