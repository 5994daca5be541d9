/*
 * Saves a video's playback position for a file id through the repository, as a Completable. It is
 * the counterpart of RestoreVideoPositionUseCase, which reads the position by the same id.
 */
package ch.beekeeper.sdk.ui.domains.videos.usecases

import ch.beekeeper.sdk.core.domains.videos.VideoRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableParamsUseCase
import io.reactivex.Completable
import me.sargunvohra.lib.ktunits.TimeValue
import javax.inject.Inject

class StoreVideoPositionUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
) : CompletableParamsUseCase<StoreVideoPositionUseCase.Params>() {

    data class Params(val fileId: Int, val position: TimeValue)

    override fun buildUseCase(params: Params): Completable =
        videoRepository.storePlaybackPosition(params.fileId, params.position)
}
