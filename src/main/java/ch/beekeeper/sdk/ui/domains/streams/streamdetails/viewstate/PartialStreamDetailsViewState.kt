package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate

import ch.beekeeper.sdk.ui.domains.streams.streamdetails.models.Stream as StreamModel

sealed class PartialStreamDetailsViewState {
    data class Stream(val stream: StreamModel?) : PartialStreamDetailsViewState()
    data class Loading(val isLoading: Boolean) : PartialStreamDetailsViewState()
}
