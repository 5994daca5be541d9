/*
 * Converts between TimeValue and the stored playback model, delegating storage to VideoDAO; on
 * reads only NoSuchElementException becomes an empty Maybe, and any other failure still reaches
 * the subscriber.
 */
package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel
import io.reactivex.Completable
import io.reactivex.Maybe
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue

class VideoRepository @Inject constructor(
    private val videoDAO: VideoDAO
) {

    /**
     * Completes empty when the video was never played before.
     */
    fun getPlaybackPosition(fileId: Int): Maybe<TimeValue> =
        videoDAO.getPlaybackPosition(fileId)
            .map { it.playbackPosition }
            .toMaybe()
            .onErrorComplete { it is NoSuchElementException }

    /**
     * Stored in milliseconds; e.g. a position of 90 seconds becomes 90000.
     */
    fun storePlaybackPosition(fileId: Int, position: TimeValue): Completable =
        videoDAO.storePlaybackPosition(VideoPlaybackPositionRealmModel(fileId, position.toMilliseconds))
}
