package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class StreamRepository @Inject internal constructor(
    private val streamDAO: StreamDAO,
    private val streamService: StreamServiceProvider
) {
    /**
     * Emits nothing until the stream is stored.
     */
    fun getStream(streamId: Int): Observable<StreamRealmModel> = streamDAO.getStream(streamId).ofType(StreamRealmModel::class.java)

    /**
     * Whether the stored stream is missing or older than its cache age.
     */
    fun shouldUpdateStream(streamId: Int): Single<Boolean> = streamDAO.shouldUpdateStream(streamId)

    fun fetchStreams(): Completable =
        streamService.fetchStreams().flatMapCompletable { streams -> streamDAO.storeStreams(streams) }

    fun fetchStream(streamId: Int): Completable =
        streamService.fetchStream(streamId).flatMapCompletable { stream -> streamDAO.storeStream(stream) }

    /**
     * The stream as the server returns it after the change is stored, so its subscribed flag and
     * counts are the server's.
     */
    fun changeStreamSubscription(streamId: Int, subscribe: Boolean): Completable =
        streamService.changeSubscription(streamId, subscribe).flatMapCompletable { stream -> streamDAO.storeStream(stream) }

    fun getLabelSuggestions(streamId: Int, query: String): Single<List<Suggestion>> =
        streamService.getLabelSuggestions(streamId, query)
}
