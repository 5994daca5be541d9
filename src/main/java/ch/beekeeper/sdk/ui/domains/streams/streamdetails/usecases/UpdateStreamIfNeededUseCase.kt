package ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases

import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.ui.viewmodels.usecases.UpdateIfNeededUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 * Emits once when the stored stream is missing or stale, waiting for a connection when offline.
 */
class UpdateStreamIfNeededUseCase @Inject constructor(
    private val streamRepository: StreamRepository,
    connectivityService: ConnectivityService,
) : UpdateIfNeededUseCase<UpdateStreamIfNeededUseCase.Params>(connectivityService) {

    data class Params(val streamId: Int)

    override fun shouldUpdate(params: Params): Single<Boolean> = streamRepository.shouldUpdateStream(params.streamId)
}
