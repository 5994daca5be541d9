/*
 * Merges one partial update into the stream details state by copying the state with only the
 * matching field replaced. The when covers every partial type, so a new one needs a branch here.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object StreamDetailsViewStateReducer : ViewStateReducer<StreamDetailsViewState, PartialStreamDetailsViewState> {

    override fun reduce(state: StreamDetailsViewState, partialState: PartialStreamDetailsViewState): StreamDetailsViewState =
        when (partialState) {
            is PartialStreamDetailsViewState.Stream -> state.copy(stream = partialState)
            is PartialStreamDetailsViewState.Loading -> state.copy(loading = partialState)
        }
}
