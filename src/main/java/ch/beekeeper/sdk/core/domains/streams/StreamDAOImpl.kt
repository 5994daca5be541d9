/*
 * Realm-backed stream storage on top of BaseDAO: reads go through queryItemWithLiveUpdating and
 * shouldUpdate, writes through commitTransaction, and every operation finds a stream with the same
 * id query from getStreamQuery.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.database.BaseDAO
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmQuery

class StreamDAOImpl(
    realmFactory: RealmFactory,
    realmTransactionHandler: RealmTransactionHandler
) : BaseDAO(realmFactory, realmTransactionHandler), StreamDAO {

    /**
     * RxJava emits no null: while the stream is not stored, nothing is emitted, and the stored
     * stream follows once it is written.
     */
    override fun getStream(streamId: Int): Observable<StreamRealmModel?> =
        queryItemWithLiveUpdating { realm -> getStreamQuery(realm, streamId) }.map { it }

    /**
     * CreateOrUpdateTransaction with one stream; storeStreams passes the whole list in a single
     * transaction.
     */
    override fun storeStream(newStream: StreamRealmModel): Completable =
        commitTransaction(CreateOrUpdateTransaction(newStream))

    override fun storeStreams(streams: List<StreamRealmModel>): Completable =
        commitTransaction(CreateOrUpdateTransaction(streams))

    /**
     * BaseDAO.shouldUpdate decides from the result of the id query.
     */
    override fun shouldUpdateStream(streamId: Int): Single<Boolean> =
        shouldUpdate { realm -> getStreamQuery(realm, streamId) }

    /**
     * A stored stream without its self part stays as it is.
     */
    override fun setStreamSubscription(streamId: Int, subscribed: Boolean): Completable =
        commitTransaction { realm ->
            getStreamQuery(realm, streamId).findFirst()?.self?.isSubscribed = subscribed
        }

    /**
     * Shared by reads, writes and the subscription change, so all match on FIELD_ID; an unknown id
     * gives an empty result, and setStreamSubscription then changes nothing.
     */
    private fun getStreamQuery(realm: Realm, streamId: Int): RealmQuery<StreamRealmModel> =
        realm.where(StreamRealmModel::class.java)
            .equalTo(StreamRealmModel.FIELD_ID, streamId)
}
