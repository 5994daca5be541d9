/*
 * Partial updates for the pin code settings screen: a biometrics switch position with its source,
 * or a dialog described by optional string resource ids and visibility.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

sealed class PartialPinCodeSettingsViewState {
    data class BiometricsSwitch(val isChecked: Boolean, val comesFromUserAction: Boolean = false) : PartialPinCodeSettingsViewState()
    data class Dialog(
        @StringRes val titleId: Int? = null,
        @StringRes val messageId: Int? = null,
        val visible: Boolean = false
    ) : PartialPinCodeSettingsViewState()
}
