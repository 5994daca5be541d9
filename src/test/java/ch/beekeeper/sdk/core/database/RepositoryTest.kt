/*
 * Checks two Realm queries of Repository against rows stored through the transaction handler.
 * Stream posts come back with prepared posts first, then sticky ones, then the newest, and a label
 * filter matches whole labels ignoring case. Pending messages of one conversation come back in
 * descending order, with control messages optionally left out. Realm is cleared in setUp, so each
 * test sees only the rows it writes.
 */
package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.PendingMessage
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import io.realm.Realm
import io.realm.RealmList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoryTest {

    private lateinit var handler: RealmTransactionHandler
    private lateinit var realm: Realm

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        handler = RealmTransactionHandler(context)
        handler.commit(ClearRealmTransaction()).blockingAwait()
        realm = RealmFactory(context).createInstance()
    }

    @After
    fun tearDown() {
        realm.close()
    }

    /**
     * created is taken as milliseconds, so the small numbers only set the posts' relative age;
     * every post gets streamId 1, the stream both queries ask for.
     */
    private fun post(id: Int, created: Long, sticky: Boolean = false, status: String = Post.STATUS_PUBLISHED, vararg labels: String) =
        Post().apply {
            this.id = id
            streamId = 1
            this.created = Date(created)
            isSticky = sticky
            this.status = status
            this.labels = RealmList(*labels)
        }

    @Test
    fun streamPostsComePreparedFirstThenStickyThenNewestAndALabelMatchesOnlyWholeLabelsIgnoringCase() {
        handler.commit(CreateOrUpdateTransaction(listOf(
            post(1, 100, labels = arrayOf("HR")),
            post(2, 300, labels = arrayOf("hrm")),
            post(3, 200, sticky = true, labels = arrayOf("News", "hr")),
            post(4, 50, status = Post.STATUS_PREPARED),
        ))).blockingAwait()

        // With an empty label all four posts come back: 4 is prepared and leads even though it is
        // the oldest, 3 is sticky, then 2 (300) comes before 1 (100).
        assertEquals(listOf(4, 3, 2, 1), Repository.getPosts(realm, 1, "").findAll().map { it.id })
        // "Hr" matches the labels "HR" and "hr" but not "hrm", so post 2 drops out, and sticky 3
        // still comes before 1.
        assertEquals(listOf(3, 1), Repository.getPosts(realm, 1, "Hr").findAll().map { it.id })
    }

    @Test
    fun pendingMessagesComeLatestSequenceFirstAndLeaveOutControlMessagesOnlyWhenVisibleOnly() {
        handler.commit(CreateOrUpdateTransaction(listOf(
            PendingMessage("a", 9, 1, Date()),
            PendingMessage("b", 9, 3, Date()),
            PendingMessage("c", 9, 2, Date()).apply { messageType = "control" },
            PendingMessage("d", 8, 4, Date()),
        ))).blockingAwait()

        // Only the rows whose second argument is 9 match, so "d" never appears; the rest come in
        // descending order of the third argument (3, 2, 1), and visibleOnly drops "c", the control
        // message.
        assertEquals(listOf("b", "a"), Repository.getPendingMessages(realm, 9, visibleOnly = true).findAll().map { it.uuid })
        assertEquals(listOf("b", "c", "a"), Repository.getPendingMessages(realm, 9).findAll().map { it.uuid })
    }
}
