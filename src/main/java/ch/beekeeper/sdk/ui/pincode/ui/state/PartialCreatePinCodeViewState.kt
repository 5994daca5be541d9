/*
 * Defines the closed set of partial updates for the create-PIN screen, each matching one field of
 * CreatePinCodeViewState; because the class is sealed, a when over them can be exhaustive without
 * else.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import androidx.annotation.StringRes

internal sealed class PartialCreatePinCodeViewState {
    data class Title(@StringRes val messageId: Int) : PartialCreatePinCodeViewState()
    data class Description(@StringRes val messageId: Int) : PartialCreatePinCodeViewState()
    /**
     * messageId may be null here, unlike Title and Description.
     */
    data class Error(@StringRes val messageId: Int?) : PartialCreatePinCodeViewState()
    data class DotsState(val filledDots: Int, val hasError: Boolean = false) : PartialCreatePinCodeViewState()
    data class InfoButton(val visible: Boolean) : PartialCreatePinCodeViewState()
    data class Dialog(
        val dialogType: DialogType?,
        val titleId: Int? = null,
        val messageId: Int? = null,
        val positiveButtonTextId: Int? = null,
    ) : PartialCreatePinCodeViewState() {

        enum class DialogType {
            INITIAL_SETUP_EXPLANATION,
            CONFIRMATION,
        }
    }
}
