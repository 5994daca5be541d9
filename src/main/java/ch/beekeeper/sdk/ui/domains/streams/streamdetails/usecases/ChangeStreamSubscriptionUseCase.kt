/*
 * Starts a repository call that changes whether the user is subscribed to a stream, and drops
 * requests while one is already pending. The flag is set when the Completable is built and cleared
 * when it finishes.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases

import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase

import io.reactivex.Completable

import javax.inject.Inject

class ChangeStreamSubscriptionUseCase @Inject constructor(
    private val streamRepository: StreamRepository,
) : ParamsUseCase<ChangeStreamSubscriptionUseCase.Params, Completable?>() {


    data class Params(
        val streamId: Int,
        val subscribe: Boolean,
    )

    /**
     * True from the moment buildUseCase returns a Completable until that Completable completes,
     * fails or is disposed.
     */
    private var inProgress = false

    // Returns null while a previous change is still running
    override fun buildUseCase(params: Params): Completable? {
        if (inProgress) return null
        inProgress = true
        return streamRepository.changeStreamSubscription(params.streamId, params.subscribe)
            .doFinally {
                // doFinally runs on completion, error and disposal, so a failed or cancelled
                // change still lets the next request through.
                inProgress = false
            }
    }
}
