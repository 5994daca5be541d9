/*
 * Folds partial updates into the PIN code settings state; a biometrics switch or dialog update
 * replaces only its own field.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object PinCodeSettingsViewStateReducer :
    ViewStateReducer<PinCodeSettingsViewState, PartialPinCodeSettingsViewState> {

    override fun reduce(
        state: PinCodeSettingsViewState,
        partialState: PartialPinCodeSettingsViewState
    ): PinCodeSettingsViewState {
        // There is no else branch, so a new subtype needs its own case here.
        return when (partialState) {
            is PartialPinCodeSettingsViewState.BiometricsSwitch -> state.copy(biometricsSwitch = partialState)
            is PartialPinCodeSettingsViewState.Dialog -> state.copy(dialog = partialState)
        }
    }
}
