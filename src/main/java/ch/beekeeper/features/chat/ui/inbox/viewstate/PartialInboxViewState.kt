/*
 * Defines the three partial updates, each carrying one slice of inbox view state in data for the
 * reducer to swap in.
 */
package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.features.chat.ui.inbox.models.InboxItem

sealed class PartialInboxViewState {

    data class Loading(val data: Boolean) : PartialInboxViewState()

    data class InboxItems(val data: List<InboxItem>) : PartialInboxViewState()

    data class ToolbarActions(val data: ch.beekeeper.features.chat.ui.inbox.models.ToolbarActions?) : PartialInboxViewState()
}
