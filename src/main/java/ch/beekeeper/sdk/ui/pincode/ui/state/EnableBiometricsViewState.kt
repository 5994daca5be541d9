/*
 * Holds the enable-biometrics screen's state, which is only its dialog, and the reducer that folds
 * each partial update into it.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

internal data class EnableBiometricsViewState(
    val dialog: PartialEnableBiometricsViewState.Dialog? = null,
)

internal object EnableBiometricsViewStateReducer :
    ViewStateReducer<EnableBiometricsViewState, PartialEnableBiometricsViewState> {

    override fun reduce(
        state: EnableBiometricsViewState,
        partialState: PartialEnableBiometricsViewState
    ): EnableBiometricsViewState {
        // With a single subtype, each update replaces the whole dialog.
        return when (partialState) {
            is PartialEnableBiometricsViewState.Dialog -> state.copy(dialog = partialState)
        }
    }
}
