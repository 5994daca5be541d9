package ch.beekeeper.sdk.ui.pincode.ui.state

/**
 * Partial updates for the forgot-PIN screen; each subtype replaces one field of
 * ForgotPinCodeViewState.
 */
internal sealed class PartialForgotPinCodeViewState {
    data class BackButton(val visible: Boolean) : PartialForgotPinCodeViewState()
    data class ProgressDialog(val visible: Boolean) : PartialForgotPinCodeViewState()
}
