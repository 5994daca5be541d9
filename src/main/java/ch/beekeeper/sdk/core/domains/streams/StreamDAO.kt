/*
 * Contract for storing streams locally: reads come as an Observable of a nullable model, writes as
 * Completables, and a Single decides whether a stream needs refreshing.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface StreamDAO {
    fun getStream(streamId: Int): Observable<StreamRealmModel?>

    fun storeStream(newStream: StreamRealmModel): Completable

    fun storeStreams(streams: List<StreamRealmModel>): Completable

    fun shouldUpdateStream(streamId: Int): Single<Boolean>

    fun setStreamSubscription(streamId: Int, subscribed: Boolean): Completable
}
