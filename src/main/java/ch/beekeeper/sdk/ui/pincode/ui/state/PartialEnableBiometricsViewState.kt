/*
 * Holds the enable-biometrics dialog state; all fields default, so Dialog() means a hidden dialog
 * without text.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

internal sealed class PartialEnableBiometricsViewState {
    data class Dialog(
        @StringRes val titleId: Int? = null,
        @StringRes val messageId: Int? = null,
        val visible: Boolean = false,
    ) : PartialEnableBiometricsViewState()
}
