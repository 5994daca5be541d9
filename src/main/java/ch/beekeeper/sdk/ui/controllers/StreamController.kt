/*
 * Serves streams from the persisted Realm to UI code: all streams, only writable ones, or one
 * stream by id, and can mark a stream as read. The list and single-item sources wrap live Realm
 * queries. Their updaters only call the injected repository to fetch from the server, so the
 * repository decides what gets stored. Injection runs in the constructor, so streamRepository is
 * set before any source or updater can use it.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.RealmResultsData
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.streams.StreamRepository
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.ProcessedResult
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.realm.Realm
import io.realm.RealmQuery
import javax.inject.Inject

@Deprecated(message = "Migrate to using view models")
class StreamController(context: Context) : BaseController(context) {

    @Inject
    lateinit var streamRepository: StreamRepository

    init {
        // Must run before any updater runs, because every updater dereferences the lateinit
        // streamRepository.
        context.provideUIComponent().inject(this)
    }

    fun getStreams() = getStreams(includeReadOnly = true)

    fun getWritableStreams() = getStreams(includeReadOnly = false)

    private fun getStreams(includeReadOnly: Boolean): ListData<StreamRealmModel> {
        // Without read-only streams only the writable ones are queried
        val query: Realm.() -> RealmQuery<StreamRealmModel> = {
            where(StreamRealmModel::class.java).apply {
                if (!includeReadOnly) {
                    equalTo(StreamRealmModel.FIELD_READ_ONLY, false)
                }
            }
        }
        return RealmResultsData(query.invoke(persistedRealm)).apply {
            // One fetch loads every stream. On completion the result is fixed to hasNext = false,
            // so no further pages are requested.
            initialUpdater = {
                streamRepository.fetchStreams()
                    .toSingle { ProcessedResult(hasNext = false) }
            }
        }
    }

    fun getStream(streamId: Int): SingleItemData<StreamRealmModel> {
        val stream = persistedRealm.where(StreamRealmModel::class.java)
            .equalTo("id", streamId)
        return RealmResultsSingleItemData(stream).apply {
            updater = {
                streamRepository.fetchStream(streamId)
            }
        }
    }

    /**
     * Sets the unread count of the stream with that id to zero inside a transaction. If no such
     * stream is stored, the safe call skips the assignment and nothing is written.
     */
    fun markStreamAsRead(streamId: Int): Completable = realmTransactionHandler.commit { realm ->
        realm.where(StreamRealmModel::class.java)
            .equalTo("id", streamId)
            .findFirst()
            ?.unreadCount = 0
    }
}
