/*
 * Holds the stream and loading parts that together form one stream-details screen state.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate

data class StreamDetailsViewState(
        val stream: PartialStreamDetailsViewState.Stream,
        val loading: PartialStreamDetailsViewState.Loading
)
