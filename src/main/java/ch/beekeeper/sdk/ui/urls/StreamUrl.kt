/*
 * execute first reads the stream segment as a number. Only when it is not a number does it open
 * the database and look for a stored stream whose path equals the whole URL path.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.activities.StreamSelectorActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A stream link, by id or by the stream's path: opens that stream's feed, or the list of streams
 * when the path names no stored stream.
 */
class StreamUrl(result: MatchResult) : MatchedInternalUrl(result) {

    @Inject
    lateinit var realmFactory: RealmFactory

    override fun execute(context: Context) {
        // E.g. /streams/42 opens stream 42 without reading the database; /streams/news yields null
        // from toIntOrNull and falls back to the lookup.
        val streamId = result.getMatchedString(PARAM_STREAM).toIntOrNull() ?: findStreamIdByPath(context)
        if (streamId != null) {
            StreamActivity.IntentBuilder(context, streamId).startActivity(context)
        } else {
            StreamSelectorActivity.IntentBuilder(context).startActivity(context)
        }
    }

    private fun findStreamIdByPath(context: Context): Int? {
        // realmFactory is set here, on the first lookup by path; the numeric branch never reads
        // it.
        context.provideUIComponent().inject(this)
        // use closes the Realm instance once the query ends, even when it throws; the id is read
        // while the instance is still open.
        return realmFactory.createInstance().use { realm ->
            realm.where(StreamRealmModel::class.java)
                .equalTo(StreamRealmModel.FIELD_PATH, url.path)
                .findFirst()?.id
        }
    }

    companion object {
        val PATH_EXPRESSIONS = setOf("/streams/<stream>")

        private const val PARAM_STREAM = "stream"
    }
}
