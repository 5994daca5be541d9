/*
 * Folds each partial state into the full screen state by swapping in the matching field.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object SendPhotoConfirmationViewStateReducer :
    ViewStateReducer<SendPhotoConfirmationViewState, PartialSendPhotoConfirmationViewState> {

    /**
     * The when over the sealed class is exhaustive, so a new partial state subclass without a
     * branch here fails to compile. Each branch returns a copy and leaves the input state
     * untouched; for example, a SendButton partial changes only sendButton.
     */
    override fun reduce(
        state: SendPhotoConfirmationViewState,
        partialState: PartialSendPhotoConfirmationViewState
    ): SendPhotoConfirmationViewState = when (partialState) {
        is PartialSendPhotoConfirmationViewState.Toolbar -> state.copy(toolbar = partialState)
        is PartialSendPhotoConfirmationViewState.SendButton -> state.copy(sendButton = partialState)
        is PartialSendPhotoConfirmationViewState.RemovePhotoButton -> state.copy(removePhotoButton = partialState)
        is PartialSendPhotoConfirmationViewState.TopErrorLabel -> state.copy(topErrorLabel = partialState)
        is PartialSendPhotoConfirmationViewState.ActivePreview -> state.copy(activePreview = partialState)
        is PartialSendPhotoConfirmationViewState.PhotoPreviews -> state.copy(photoPreviews = partialState)
        is PartialSendPhotoConfirmationViewState.ErrorState -> state.copy(errorState = partialState)
    }
}
