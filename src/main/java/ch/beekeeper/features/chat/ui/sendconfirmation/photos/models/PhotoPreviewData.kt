/*
 * Preview state for one photo, including upload and selection flags; hasError is true when either
 * the size error or the upload error flag is set.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.models

import android.net.Uri

data class PhotoPreviewData(
    val uri: Uri,
    val fileUploadId: String? = null,
    val isSelected: Boolean = false,
    val isLoading: Boolean = false,
    val hasSizeError: Boolean = false,
    val hasUploadError: Boolean = false
) {
    val hasError: Boolean
        get() = hasSizeError || hasUploadError
}
