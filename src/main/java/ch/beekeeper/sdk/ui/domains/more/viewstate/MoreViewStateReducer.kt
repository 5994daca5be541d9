/*
 * Merges one partial state into the More screen state by replacing only the matching field; copy
 * carries the other two over unchanged.
 */
package ch.beekeeper.sdk.ui.domains.more.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object MoreViewStateReducer : ViewStateReducer<MoreViewState, PartialMoreViewState> {

    override fun reduce(state: MoreViewState, partialState: PartialMoreViewState): MoreViewState =
        when (partialState) {
            is PartialMoreViewState.Items -> state.copy(items = partialState)
            is PartialMoreViewState.SearchVisible -> state.copy(searchVisible = partialState)
            is PartialMoreViewState.Dialog -> state.copy(dialog = partialState)
        }
}
