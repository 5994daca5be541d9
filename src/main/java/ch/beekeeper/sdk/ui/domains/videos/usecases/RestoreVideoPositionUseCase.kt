package ch.beekeeper.sdk.ui.domains.videos.usecases

import ch.beekeeper.sdk.core.domains.videos.VideoRepository
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import io.reactivex.Maybe
import me.sargunvohra.lib.ktunits.TimeValue
import javax.inject.Inject

/**
 * Where the video was left last time; completes empty for a video never played.
 */
class RestoreVideoPositionUseCase @Inject constructor(
    private val videoRepository: VideoRepository,
) : ParamsUseCase<RestoreVideoPositionUseCase.Params, Maybe<TimeValue>>() {

    data class Params(val fileId: Int)

    override fun buildUseCase(params: Params): Maybe<TimeValue> = videoRepository.getPlaybackPosition(params.fileId)
}
