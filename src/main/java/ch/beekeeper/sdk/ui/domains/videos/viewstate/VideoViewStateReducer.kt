/*
 * Folds a partial state into the video screen state by replacing only the field of the same type
 * and keeping the other unchanged.
 */
package ch.beekeeper.sdk.ui.domains.videos.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object VideoViewStateReducer : ViewStateReducer<VideoViewState, PartialVideoViewState> {

    /**
     * The when is exhaustive over the sealed class, so a new subtype won't compile until it is
     * handled here.
     */
    override fun reduce(state: VideoViewState, partialState: PartialVideoViewState): VideoViewState =
        when (partialState) {
            is PartialVideoViewState.Loading -> state.copy(loading = partialState)
            is PartialVideoViewState.Dialog -> state.copy(dialog = partialState)
        }
}
