/*
 * Applies one partial update of the create-PIN screen to its whole state: each subtype replaces
 * the one matching field and leaves the others as they were.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

internal object CreatePinCodeViewStateReducer :
    ViewStateReducer<CreatePinCodeViewState, PartialCreatePinCodeViewState> {

    override fun reduce(
        state: CreatePinCodeViewState,
        partialState: PartialCreatePinCodeViewState
    ): CreatePinCodeViewState {
        // The when has no else, so a new partial-state subtype needs its own branch here before
        // this compiles.
        return when (partialState) {
            is PartialCreatePinCodeViewState.Title -> state.copy(title = partialState)
            is PartialCreatePinCodeViewState.Description -> state.copy(description = partialState)
            is PartialCreatePinCodeViewState.Error -> state.copy(error = partialState)
            is PartialCreatePinCodeViewState.DotsState -> state.copy(dotsState = partialState)
            is PartialCreatePinCodeViewState.InfoButton -> state.copy(infoButton = partialState)
            is PartialCreatePinCodeViewState.Dialog -> state.copy(dialog = partialState)
        }
    }
}
