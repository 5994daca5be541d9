package ch.beekeeper.sdk.ui.dialogs.events

import ch.beekeeper.sdk.ui.viewmodels.WithDialog

/**
 * The user confirmed the text of a text input dialog.
 */
data class TextInputDialogSubmitted(
    val dialogId: String = "",
    val text: String
) : WithDialog.DialogEvent
