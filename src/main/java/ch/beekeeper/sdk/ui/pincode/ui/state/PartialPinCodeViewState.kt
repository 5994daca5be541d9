/*
 * Partial updates for the pin code screen; PinCodeViewStateReducer copies each subtype into its
 * own field of PinCodeViewState.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

sealed class PartialPinCodeViewState {
    data class Avatar(val url: String?) : PartialPinCodeViewState()
    data class Error(@StringRes val messageId: Int?, val quantity: Int? = null) : PartialPinCodeViewState()
    data class DotsState(val filledDots: Int, val hasError: Boolean = false) : PartialPinCodeViewState()
}
