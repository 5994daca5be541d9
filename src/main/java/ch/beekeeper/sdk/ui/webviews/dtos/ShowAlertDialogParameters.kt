package ch.beekeeper.sdk.ui.webviews.dtos

/**
 * Only the title is optional.
 */
data class ShowAlertDialogParameters(
        val title: String? = null,
        val message: String
)
