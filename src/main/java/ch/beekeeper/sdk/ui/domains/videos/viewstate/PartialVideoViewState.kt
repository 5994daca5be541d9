package ch.beekeeper.sdk.ui.domains.videos.viewstate

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig

/**
 * Each subtype replaces one field of [VideoViewState].
 */
sealed class PartialVideoViewState {
    data class Loading(val data: Boolean) : PartialVideoViewState()

    /**
     * A null config means no dialog is shown.
     */
    data class Dialog(val data: DialogConfig?) : PartialVideoViewState()
}
