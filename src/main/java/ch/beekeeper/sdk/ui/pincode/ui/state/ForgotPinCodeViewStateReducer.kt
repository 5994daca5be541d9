/*
 * Folds partial updates into the forgot-PIN screen's state: the back button and the progress
 * dialog each change only through their own subtype.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

internal object ForgotPinCodeViewStateReducer :
    ViewStateReducer<ForgotPinCodeViewState, PartialForgotPinCodeViewState> {

    override fun reduce(
        state: ForgotPinCodeViewState,
        partialState: PartialForgotPinCodeViewState
    ): ForgotPinCodeViewState {
        // Each branch copies the state, so the other field keeps its value.
        return when (partialState) {
            is PartialForgotPinCodeViewState.BackButton -> state.copy(backButton = partialState)
            is PartialForgotPinCodeViewState.ProgressDialog -> state.copy(progressDialog = partialState)
        }
    }
}
