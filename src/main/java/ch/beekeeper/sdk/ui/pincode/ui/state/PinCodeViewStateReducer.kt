/*
 * Merges one partial update into the pin code state, returning a copy where only the matching
 * field changes.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object PinCodeViewStateReducer :
    ViewStateReducer<PinCodeViewState, PartialPinCodeViewState> {

    override fun reduce(
        state: PinCodeViewState,
        partialState: PartialPinCodeViewState
    ): PinCodeViewState {
        // Exhaustive over the sealed class, so a new partial subtype will not compile until it
        // gets a branch here.
        return when (partialState) {
            is PartialPinCodeViewState.Avatar -> state.copy(
                avatar = partialState
            )
            is PartialPinCodeViewState.Error -> state.copy(
                error = partialState
            )
            is PartialPinCodeViewState.DotsState -> state.copy(
                dotsState = partialState
            )
        }
    }
}
