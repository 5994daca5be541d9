/*
 * Event carrying which alert dialog button was clicked, with an optional dialog id and payload.
 */
package ch.beekeeper.sdk.ui.dialogs.events

import ch.beekeeper.sdk.ui.viewmodels.WithDialog

data class AlertDialogButtonClicked(
    val dialogId: String = "",
    val button: Button,
    val data: Any? = null
) : WithDialog.DialogEvent {
    enum class Button { POSITIVE, NEGATIVE }
}
