/*
 * The whole send-confirmation screen state, with one partial state per UI part; the reducer
 * replaces one part at a time through copy, and the other parts stay as they were.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate

data class SendPhotoConfirmationViewState(
    val toolbar: PartialSendPhotoConfirmationViewState.Toolbar,
    val sendButton: PartialSendPhotoConfirmationViewState.SendButton,
    val removePhotoButton: PartialSendPhotoConfirmationViewState.RemovePhotoButton,
    val topErrorLabel: PartialSendPhotoConfirmationViewState.TopErrorLabel,
    val activePreview: PartialSendPhotoConfirmationViewState.ActivePreview,
    val photoPreviews: PartialSendPhotoConfirmationViewState.PhotoPreviews,
    val errorState: PartialSendPhotoConfirmationViewState.ErrorState,
) {
    /**
     * Shortcut to the send button's own state.
     */
    val sendButtonState get() = sendButton.state
}
