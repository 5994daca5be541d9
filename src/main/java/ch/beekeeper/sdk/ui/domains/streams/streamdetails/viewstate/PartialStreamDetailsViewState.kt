/*
 * Partial updates for the stream details screen: the stream, which may be null, and whether it is
 * loading.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate

import ch.beekeeper.sdk.ui.domains.streams.streamdetails.models.Stream as StreamModel

sealed class PartialStreamDetailsViewState {
    data class Stream(val data: StreamModel?) : PartialStreamDetailsViewState()
    data class Loading(val data: Boolean) : PartialStreamDetailsViewState()
}
