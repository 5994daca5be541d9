/*
 * Applies one partial update to the full inbox view state by replacing only its matching slice and
 * leaving the other two unchanged.
 */
package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object InboxViewStateReducer : ViewStateReducer<InboxViewState, PartialInboxViewState> {

    /**
     * The when is exhaustive over the sealed class, so each new subtype needs a branch here.
     */
    override fun reduce(state: InboxViewState, partialState: PartialInboxViewState): InboxViewState =
        when (partialState) {
            is PartialInboxViewState.Loading -> state.copy(loading = partialState)
            is PartialInboxViewState.InboxItems -> state.copy(inboxItems = partialState)
            is PartialInboxViewState.ToolbarActions -> state.copy(toolbarActions = partialState)
        }
}
