/*
 * Each part defaults to null and is replaced by PinCodeViewStateReducer.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

data class PinCodeViewState(
    val avatar: PartialPinCodeViewState.Avatar? = null,
    val error: PartialPinCodeViewState.Error? = null,
    val dotsState: PartialPinCodeViewState.DotsState? = null
)
