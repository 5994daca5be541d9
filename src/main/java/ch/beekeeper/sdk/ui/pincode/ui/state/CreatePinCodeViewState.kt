/*
 * Holds the whole create-PIN screen state as one immutable value with one nullable slot per
 * partial state type; copy() can swap a single slot and keep the rest.
 */
package ch.beekeeper.sdk.ui.pincode.ui.state

import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Description
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Dialog
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.DotsState
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Error
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.InfoButton
import ch.beekeeper.sdk.ui.pincode.ui.state.PartialCreatePinCodeViewState.Title

/**
 * Every field defaults to null, so CreatePinCodeViewState() is a state with nothing set.
 */
internal data class CreatePinCodeViewState(
    val title: Title? = null,
    val description: Description? = null,
    val error: Error? = null,
    val dotsState: DotsState? = null,
    val infoButton: InfoButton? = null,
    val dialog: Dialog? = null,
)
