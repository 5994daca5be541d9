/*
 * Mirrors upload service events onto the FileUpload row whose id equals the event's uploadId. Each
 * write runs in its own RealmTransactionHandler commit whose errors are only logged. A progress
 * event copies the percentage, and a completion event parses the object key from the response
 * body, marks the row uploaded and restarts FileUploadService. Errors and cancellations set the
 * failed or canceled status. If no row matches, the write does nothing.
 */
package ch.beekeeper.sdk.ui.services.upload

import android.content.Context

import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUpload
import ch.beekeeper.sdk.core.utils.extensions.logException

import io.realm.Realm
import io.realm.kotlin.where

import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadServiceBroadcastReceiver

/**
 * Handles upload lifecycle events and persists their state in the local DB.
 */
internal class UploadStatusBroadcastReceiver : UploadServiceBroadcastReceiver() {

    /**
     * Called repeatedly while bytes are sent; the safe call skips the update when the row has been
     * deleted.
     */
    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        RealmTransactionHandler(context)
            .commit { realm ->
                realm.getFileUpload(uploadInfo.uploadId)?.apply {
                    progressPercentage = uploadInfo.progressPercent
                }
            }.subscribe(
                {},
                { throwable -> logException(throwable) }
            )
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        try {
            // The key is parsed before any write, so if parsing throws, the catch marks the upload
            // failed instead of uploaded.
            val key = S3ResponseParser.getKeyFromResponse(serverResponse.bodyAsString)
            RealmTransactionHandler(context)
                .commit { realm ->
                    realm.getFileUpload(uploadInfo.uploadId)?.apply {
                        this.key = key
                        status = FileUpload.STATUS_UPLOADED
                    }
                }.subscribe(
                    {},
                    { throwable -> logException(throwable) }
                )
            // Runs whether or not a matching row was found.
            FileUploadService.start(context)
        } catch (e: Exception) {
            // Covers exceptions from parsing and from starting the service; failures inside the
            // commit are logged by its own subscriber.
            logException(e)
            updateStatus(context, uploadInfo.uploadId, FileUpload.STATUS_FAILED)
        }
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse?, exception: Exception?) {
        updateStatus(context, uploadInfo.uploadId, FileUpload.STATUS_FAILED)
    }

    override fun onCancelled(context: Context, uploadInfo: UploadInfo) {
        updateStatus(context, uploadInfo.uploadId, FileUpload.STATUS_CANCELED)
    }

    /**
     * Shared by the error, cancel and parse-failure paths, which only need the status changed.
     */
    private fun updateStatus(context: Context, id: String, status: Int) {
        RealmTransactionHandler(context)
            .commit { realm -> realm.getFileUpload(id)?.status = status }
            .subscribe(
                {},
                { throwable -> logException(throwable) }
            )
    }

    /**
     * findFirst returns null when no row has this id, which is why every caller uses a safe call.
     */
    private fun Realm.getFileUpload(id: String) = where<FileUpload>().equalTo(FileUpload::id.name, id).findFirst()
}
