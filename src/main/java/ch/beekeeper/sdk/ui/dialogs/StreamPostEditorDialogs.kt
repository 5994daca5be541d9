/*
 * Builds the alert dialogs for the post editor: a confirmation for removing an attached medium,
 * which can also offer a retry for a failed upload, and error messages for failed media and for
 * files over a size limit. Removal and retry work is passed to PostDraftController. The upload
 * Completables are subscribed with empty handlers and tied to the given Destroyer through ownedBy.
 * Each dialog is shown through showIfPossible.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.content.Context
import android.text.format.Formatter

import androidx.appcompat.app.AlertDialog

import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.PostDraftController

import io.reactivex.Completable

object StreamPostEditorDialogs {

    fun showMediumRemoveDialog(context: Context, postDraftController: PostDraftController, mediumWrapper: MediumWrapper, destroyer: Destroyer) {
        val mediumRemoveMessage = getMediumRemoveMessage(mediumWrapper)

        val dialog = AlertDialog.Builder(context)
                .setMessage(mediumRemoveMessage)
                .setPositiveButton(R.string.btn_remove) { _, _ ->
                    if (mediumWrapper.hasMedium) {
                        // When a wrapper holds an attached medium, that medium takes precedence
                        // over any file upload it also holds.
                        val postMedia = mediumWrapper.medium!!
                        postDraftController.removeMediumFromPost(postMedia.id)
                    } else {
                        // With neither a medium nor an upload, removal is a Completable that is
                        // already complete, so the subscription below is still made.
                        val upload = if (mediumWrapper.hasFileUpload) {
                            postDraftController.removeFileUploadFromPost(mediumWrapper.fileUpload!!.id)
                        } else {
                            Completable.complete()
                        }
                        // The empty error handler swallows failures, and ownedBy links the
                        // subscription's lifetime to the destroyer.
                        upload.subscribe({}, {}).ownedBy(destroyer)
                    }
                }
                .setNegativeButton(R.string.btn_cancel, null).let {
                    // Retry is only offered for failed uploads that are not too big
                    if (isMediumUploadRetryAllowed(mediumWrapper)) it.setNeutralButton(R.string.btn_retry) { _, _ ->
                        if (mediumWrapper.hasFileUpload) {
                            postDraftController.retryUpload(mediumWrapper.fileUpload!!.id)
                                    .subscribe({}, {}).ownedBy(destroyer)
                        }
                    }
                    else it
                }
        dialog.showIfPossible()
    }

    /**
     * Retry needs all three conditions: an upload exists, it has failed, and it is not flagged as
     * too big.
     */
    private fun isMediumUploadRetryAllowed(mediumWrapper: MediumWrapper) : Boolean {
        return (mediumWrapper.hasFileUpload
                && mediumWrapper.fileUpload!!.hasFailed
                && !mediumWrapper.fileUpload!!.isFileTooBig)
    }

    /**
     * Maps the wrapper state to a message. Uploading and failed states each get a warning, pending
     * and pre-processing videos share one warning, and ready states ask for delete confirmation.
     * Any other state falls back to the image wording.
     */
    private fun getMediumRemoveMessage(mediumWrapper: MediumWrapper) : Int {
        return when (mediumWrapper.state) {
            MediumWrapper.State.UPLOADING_IMAGE -> R.string.warning_image_still_uploading
            MediumWrapper.State.UPLOADING_VIDEO -> R.string.warning_video_still_uploading
            MediumWrapper.State.FAILED_IMAGE -> R.string.warning_failed_image
            MediumWrapper.State.FAILED_VIDEO -> R.string.warning_failed_video
            MediumWrapper.State.PENDING_VIDEO, MediumWrapper.State.PRE_PROCESSING_VIDEO  -> R.string.warning_pending_video
            MediumWrapper.State.READY_VIDEO -> R.string.warning_confirm_delete_video
            MediumWrapper.State.READY_IMAGE -> R.string.warning_confirm_delete_img
            else -> R.string.warning_confirm_delete_img
        }
    }

    fun showFailedMediaError(context: Context) {
        AlertDialog.Builder(context)
                .setMessage(R.string.error_failed_video_in_composer)
                .setPositiveButton(R.string.btn_ok, null)
                .showIfPossible()
    }

    /**
     * maxSize is a byte count formatted for display and inserted into the warning text. For
     * example, 5000000 shows as about 5 MB.
     */
    fun showMediumTooBigError(context: Context, maxSize: Long) {
        AlertDialog.Builder(context)
                .setMessage(StringFormatter.format(context.getString(R.string.warning_failed_video_too_big), Formatter.formatShortFileSize(context, maxSize)))
                .setPositiveButton(R.string.btn_ok, null)
                .showIfPossible()
    }
}
