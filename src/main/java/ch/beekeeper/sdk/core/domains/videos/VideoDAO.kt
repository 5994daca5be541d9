package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Where each video file was last left playing, so it can resume there.
 */
interface VideoDAO {

    /**
     * Fails with NoSuchElementException when no position is stored for the file.
     */
    fun getPlaybackPosition(fileId: Int): Single<VideoPlaybackPositionRealmModel>

    /**
     * Replaces the position stored for the file.
     */
    fun storePlaybackPosition(playbackPosition: VideoPlaybackPositionRealmModel): Completable
}
