/*
 * The video screen's loading flag and dialog, each replaced whole.
 */
package ch.beekeeper.sdk.ui.domains.videos.viewstate

data class VideoViewState(
    val loading: PartialVideoViewState.Loading,
    val dialog: PartialVideoViewState.Dialog
)
