/*
 * Parameters of a confirm dialog; only title is optional, defaulting to null.
 */
package ch.beekeeper.sdk.ui.webviews.dtos

data class ShowConfirmDialogParameters(
        val title: String? = null,
        val message: String,
        val confirmButton: SelectableOption,
        val cancelEvent: BridgeEventMessage
)
