/*
 * Holds the forgot-PIN screen state as two nullable partial states, back button and progress
 * dialog, each null until set.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.pincode.ui.state.PartialForgotPinCodeViewState.BackButton
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialForgotPinCodeViewState.ProgressDialog

internal data class ForgotPinCodeViewState(
    val backButton: BackButton? = null,
    val progressDialog: ProgressDialog? = null,
)
