/*
 * Holds the display state of one file preview, with its loading and error flags, and derives a
 * combined error flag and a message from those flags.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.models

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachmentType
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

data class FilePreviewData(
    val uri: Uri,
    val fileName: String? = null,
    val fileAttachmentType: FileAttachmentType = FileAttachmentType.GENERIC,
    val fileUploadId: String? = null,

    val isLoading: Boolean = false,
    val hasSizeError: Boolean = false,
    val hasUploadError: Boolean = false,
) {
    val hasError: Boolean
        get() = hasSizeError || hasUploadError

    /**
     * A size error takes precedence, so with both flags set the too-big message is returned; null
     * means there is no error.
     */
    val errorMessage: Localizable?
        get() = when {
            hasSizeError -> StringResLocalizable(R.string.error_send_file_confirmation_too_big)
            hasUploadError -> StringResLocalizable(R.string.error_send_file_confirmation_upload_failed)
            else -> null
        }
}
