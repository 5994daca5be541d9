package ch.beekeeper.sdk.ui.viewmodels

/**
 * A view model that shows dialogs through its view state and hears back what the user chose.
 */
interface WithDialog {

    fun onDialogEvent(event: DialogEvent)

    fun onDialogCancelled()

    /**
     * What the user did in a dialog.
     */
    interface DialogEvent
}
