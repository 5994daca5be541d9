/*
 * Checks that RealTimeUpdateService decrypts payloads with the channel's key and applies them to
 * Realm. A stored stream is updated in place, and a new post is created and also emitted on the
 * channel's items. A Channel.Encryption built on the same key acts as the publisher. Payloads go
 * straight to process, so no network connection is involved.
 */
package ch.beekeeper.sdk.core.services.realtime

import android.app.Application
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealTimeUpdateTest {

    @Test
    fun payloadsEncryptedWithTheChannelKeyAreDecodedAndApplied() {
        val app = RuntimeEnvironment.getApplication()
        val transactions = RealmTransactionHandler(app)
        transactions.commit(ClearRealmTransaction()).blockingAwait()
        // The seeded stream has a description that the update payload leaves out. The test expects
        // the description to remain, so an update merges the given fields into the row.
        val stored = StreamRealmModel().apply { id = 1; name = "General"; description = "Everything" }
        transactions.commit(CreateOrUpdateTransaction(stored)).blockingAwait()
        val service = Robolectric.buildService(RealTimeUpdateService::class.java).create().get()
        val key = ByteArray(16) { it.toByte() }
        val channel = Channel("stream.1", key)
        val newItems = channel.items.test()
        val publisher = Channel.Encryption(key)

        // The stream update is applied first, then the post is created in stream 1.
        service.process(publisher.encrypt("""{"type":"stream","action":"update","id":1,"data":{"id":1,"name":"Renamed"}}"""), channel)
        service.process(publisher.encrypt("""{"type":"post","action":"create","id":9,"data":{"id":9,"streamid":1,"text":"Hello"}}"""), channel)

        RealmFactory(app).createInstance().use { realm ->
            val stream = realm.where(StreamRealmModel::class.java).equalTo(StreamRealmModel.FIELD_ID, 1).findFirst()!!
            assertEquals("Renamed" to "Everything", stream.name to stream.description)
            assertEquals("Hello", realm.where(Post::class.java).equalTo("id", 9).findFirst()!!.text)
        }
        // Only the created post appears on items, and the stream update is not emitted.
        assertEquals(listOf(9), newItems.values().map { (it as Post).id })
    }
}
