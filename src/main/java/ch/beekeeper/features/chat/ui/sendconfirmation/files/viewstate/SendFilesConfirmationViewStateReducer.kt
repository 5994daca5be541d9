/*
 * Folds a partial update into the full file send-confirmation state by replacing the slot of the
 * same kind and keeping every other slot as it was.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation.files.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object SendFilesConfirmationViewStateReducer :
    ViewStateReducer<SendFilesConfirmationViewState, PartialSendFilesConfirmationViewState> {

    /**
     * The when lists every subclass and has no else branch, so a new subclass fails to compile
     * until it is handled here.
     */
    override fun reduce(
        state: SendFilesConfirmationViewState,
        partialState: PartialSendFilesConfirmationViewState
    ): SendFilesConfirmationViewState = when (partialState) {
        is PartialSendFilesConfirmationViewState.Toolbar -> state.copy(toolbar = partialState)
        is PartialSendFilesConfirmationViewState.SendButton -> state.copy(sendButton = partialState)
        is PartialSendFilesConfirmationViewState.FilePreviews -> state.copy(filePreviews = partialState)
        is PartialSendFilesConfirmationViewState.ErrorState -> state.copy(errorState = partialState)
    }
}
