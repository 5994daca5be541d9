/*
 * The photo send-confirmation screen state, split into parts that update on their own. Each
 * subclass carries one part: the toolbar, send button, remove button, error label, large preview,
 * thumbnail strip or error state. SendPhotoConfirmationViewStateReducer swaps exactly one matching
 * field of SendPhotoConfirmationViewState per subclass, so a producer can emit just the part that
 * changed.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate

import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoError
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.models.PhotoPreviewData
import ch.beekeeper.sdk.ui.utils.localization.Localizable

sealed class PartialSendPhotoConfirmationViewState {

    data class Toolbar(val title: Localizable?) : PartialSendPhotoConfirmationViewState()

    data class SendButton(val state: SendButtonState) : PartialSendPhotoConfirmationViewState()

    data class RemovePhotoButton(val visible: Boolean) : PartialSendPhotoConfirmationViewState()

    data class TopErrorLabel(val value: Localizable?) : PartialSendPhotoConfirmationViewState() {
        /**
         * Alias of value; both names read the same property.
         */
        val title get() = value
    }

    /**
     * The photo shown large, whether it is still loading, and its error if it has one.
     */
    data class ActivePreview(
        val selectedPhotoUri: Uri?,
        val isLoading: Boolean,
        val photoError: PhotoError?,
    ) : PartialSendPhotoConfirmationViewState() {
        /**
         * uri and error are read-only aliases of selectedPhotoUri and photoError, not separate
         * state.
         */
        val uri get() = selectedPhotoUri
        val error get() = photoError
    }

    /**
     * visible and data are independent, so a hidden strip can still hold a list.
     */
    data class PhotoPreviews(val visible: Boolean, val data: List<PhotoPreviewData>) : PartialSendPhotoConfirmationViewState()

    data class ErrorState(val error: Localizable?) : PartialSendPhotoConfirmationViewState()
}
