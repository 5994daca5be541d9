/*
 * Settings screen state built from both partial parts, each null by default.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

data class PinCodeSettingsViewState(
    val biometricsSwitch: PartialPinCodeSettingsViewState.BiometricsSwitch? = null,
    val dialog: PartialPinCodeSettingsViewState.Dialog? = null
)
