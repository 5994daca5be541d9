package ch.beekeeper.sdk.ui.domains.more.viewstate

import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem

/**
 * Each subtype replaces one field of [MoreViewState].
 */
sealed class PartialMoreViewState {
    data class Items(val data: List<MoreItem>) : PartialMoreViewState()
    data class SearchVisible(val data: Boolean) : PartialMoreViewState()

    /**
     * A null config means no dialog is shown.
     */
    data class Dialog(val data: DialogConfig?) : PartialMoreViewState()
}
