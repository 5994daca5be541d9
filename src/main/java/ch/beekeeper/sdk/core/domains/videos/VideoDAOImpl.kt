/*
 * Stores video playback positions in Realm through BaseDAO: reads find the record by file id with
 * queryItem, and writes commit a CreateOrUpdateTransaction holding the given model.
 */
package ch.beekeeper.sdk.core.domains.videos

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.videos.dbmodels.VideoPlaybackPositionRealmModel
import io.reactivex.Completable
import io.reactivex.Single

class VideoDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler
) : BaseDAO(realmFactory, realmTransactionHandler), VideoDAO {

    /**
     * Matches FIELD_FILE_ID; when nothing matches, VideoRepository expects NoSuchElementException
     * and turns it into an empty result.
     */
    override fun getPlaybackPosition(fileId: Int): Single<VideoPlaybackPositionRealmModel> =
        queryItem { realm ->
            realm.where(VideoPlaybackPositionRealmModel::class.java)
                .equalTo(VideoPlaybackPositionRealmModel.FIELD_FILE_ID, fileId)
        }

    override fun storePlaybackPosition(playbackPosition: VideoPlaybackPositionRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(playbackPosition))
}
