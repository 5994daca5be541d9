/*
 * Drives the stream details screen for one stream ID. initialize stores the ID, observes the
 * stored stream and the loading indicator, and may start a network fetch. Each stored model
 * becomes a Stream partial state, and each loading change becomes a Loading partial state, which
 * the reducer merges. Both the fetch and the subscription change drive that loading indicator.
 * Click handlers read the latest stored value, and every subscription is disposed through
 * destroyer.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels

import android.app.Application

import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toObservableWithValue
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.PartialStreamDetailsViewState
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.StreamDetailsViewState
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.StreamDetailsViewStateReducer
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.integer
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel

import javax.inject.Inject

class StreamDetailsViewModel @Inject constructor(
    application: Application,
    private val streamRepository: StreamRepository,
    private val changeStreamSubscriptionUseCase: ChangeStreamSubscriptionUseCase,
    private val updateStreamIfNeededUseCase: UpdateStreamIfNeededUseCase,
) : BaseActivityViewModel<StreamDetailsViewState, PartialStreamDetailsViewState>(application) {

    /**
     * 0 means not yet initialized, and initialize compares against it.
     */
    private var streamId = 0
    private val loadingIndicator = LoadingIndicator()

    /**
     * Lazy, so the repository query is made on first access in initDataObserver, after streamId
     * has been set.
     */
    private val stream: ObservableWithValue<StreamRealmModel> by lazy {
        streamRepository.getStream(streamId).toObservableWithValue()
    }

    override val viewStateReducer: StreamDetailsViewStateReducer
        get() = StreamDetailsViewStateReducer

    override fun initNewViewState(): StreamDetailsViewState {
        return StreamDetailsViewState(
            PartialStreamDetailsViewState.Stream(null),
            PartialStreamDetailsViewState.Loading(false),
        )
    }

    fun initialize(streamId: Int) {
        // A second call with the same ID returns without subscribing or fetching again.
        if (this.streamId == streamId) return
        // A different ID after initialization throws IllegalStateException.
        check(this.streamId == 0) { "Already initialized" }
        this.streamId = streamId
        // Observing before fetching lets stored data show while the fetch runs.
        initDataObserver()
        updateStreamIfNeeded()
    }

    private fun initDataObserver() {
        stream.subscribe(::onStreamChanged).ownedBy(destroyer)
        loadingIndicator.onChanged
            .subscribe { isLoading -> updatePartialViewState(PartialStreamDetailsViewState.Loading(isLoading)) }
            .ownedBy(destroyer)
    }

    private fun updateStreamIfNeeded() {
        // updateStream runs only from this subscribe callback, so no fetch starts unless the use
        // case emits.
        updateStreamIfNeededUseCase(UpdateStreamIfNeededUseCase.Params(streamId))
            .subscribe { updateStream() }
            .ownedBy(destroyer)
    }

    private fun updateStream() {
        // The fetch result is ignored, and the screen changes only through the stream observer.
        // Failures are shown with the load error message.
        streamRepository.fetchStream(streamId)
            .bindLoadingIndicator(loadingIndicator)
            .subscribe({}) { e -> handleError(e, R.string.error_failed_to_load_stream) }
            .ownedBy(destroyer)
    }

    private fun onStreamChanged(model: StreamRealmModel) {
        updatePartialViewState(PartialStreamDetailsViewState.Stream(model.toStream()))
    }

    fun onNotificationsButtonClicked() {
        // Does nothing until a first model has been received.
        val streamModel = stream.value ?: return
        // Requests the opposite of the current state, so a subscribed stream becomes unsubscribed.
        // A null result while a change is pending skips the safe-call chain, so a repeated tap has
        // no effect.
        changeStreamSubscriptionUseCase(
            ChangeStreamSubscriptionUseCase.Params(
                streamId = streamId,
                subscribe = !streamModel.isSubscribed
            )
        )
            ?.bindLoadingIndicator(loadingIndicator)
            ?.subscribe({}) { e -> handleError(e, R.string.error_failed_to_change_stream_notification_settings) }
            ?.ownedBy(destroyer)
    }

    fun onStreamImageClicked() {
        val streamModel = stream.value ?: return
        // A stream without a cover image opens nothing.
        val coverImage = streamModel.coverImage ?: return

        // The integer resource is passed as the compress size for the image viewer.
        val compressSizeInPixels = context.integer(R.integer.stream_compress_size_in_pixels)
        val intent = ImagesActivity.IntentBuilder(context)
            .image(coverImage, compressSizeInPixels)
            .title(streamModel.name)
            .subtitle(streamModel.description)
            .build()
        // Sends the built intent to open the image viewer, with the stream name as title and the
        // description as subtitle.
        sendIntent(intent)
    }
}
