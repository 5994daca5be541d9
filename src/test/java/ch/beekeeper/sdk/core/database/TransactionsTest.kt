/*
 * Exercises the Realm transaction types through RealmTransactionHandler, reading each result back
 * through a separate Realm instance sorted by userId. CompositeTransaction runs its parts in one
 * write, and all of it is rolled back when a later part throws. DeleteIfExistsTransaction removes
 * only matching rows and accepts no match. ReplaceTransaction writes its objects and deletes the
 * rows of its query that it did not write. MergeTransaction copies only the named properties onto
 * an existing object but inserts a new object whole. Realm is cleared before each test.
 */
package ch.beekeeper.sdk.core.database

import org.robolectric.RuntimeEnvironment
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.database.transactions.DeleteIfExistsTransaction
import ch.beekeeper.sdk.core.database.transactions.MergeTransaction
import ch.beekeeper.sdk.core.database.transactions.ReplaceTransaction
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import io.realm.Realm
import io.realm.kotlin.where
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransactionsTest {

    private lateinit var handler: RealmTransactionHandler
    private lateinit var realm: Realm

    @Before
    fun setUp() {
        handler = RealmTransactionHandler(RuntimeEnvironment.getApplication())
        handler.commit(ClearRealmTransaction()).blockingAwait()
        realm = RealmFactory(RuntimeEnvironment.getApplication()).createInstance()
    }

    @After
    fun tearDown() {
        realm.close()
    }

    /**
     * displayName defaults to the userId, so most rows need only one argument.
     */
    private fun profile(userId: String, displayName: String = userId, avatar: String? = null) =
        SimpleProfileRealmModel(userId = userId, displayName = displayName, avatar = avatar)

    /**
     * Sorting makes the asserted lists independent of the order in which rows were written.
     */
    private fun storedUserIds() = realm.where<SimpleProfileRealmModel>().sort("userId").findAll().map { it.userId }

    @Test
    fun compositeTransactionRunsItsPartsInOrderAndRollsBackTogether() {
        handler.commit(
            CompositeTransaction(
                CreateOrUpdateTransaction(listOf(profile("a"), profile("b"))),
                DeleteIfExistsTransaction(SimpleProfileRealmModel::class.java, "userId", "a")
            )
        ).blockingAwait()
        // The delete part runs after the create part in the same write, so "a" is created and then
        // removed again.
        assertEquals(listOf("b"), storedUserIds())

        // Completable.blockingGet returns the error instead of throwing it, which lets the test
        // check the exception's type.
        val failing = handler.commit(
            CompositeTransaction(
                CreateOrUpdateTransaction(profile("c")),
                Realm.Transaction { throw IllegalStateException("fails after the first part") }
            )
        ).blockingGet()
        assertTrue(failing is IllegalStateException)
        // "c" from the first part is absent as well, because the whole write was rolled back,
        // leaving only "b".
        assertEquals(listOf("b"), storedUserIds())
    }

    @Test
    fun deleteIfExistsDeletesOnlyMatchesAndToleratesNone() {
        handler.commit(CreateOrUpdateTransaction(listOf(profile("a"), profile("b")))).blockingAwait()

        // A key with no matching row completes without error.
        handler.commit(DeleteIfExistsTransaction(SimpleProfileRealmModel::class.java, "userId", "missing")).blockingAwait()
        handler.commit(DeleteIfExistsTransaction(SimpleProfileRealmModel::class.java, "userId", "b")).blockingAwait()

        assertEquals(listOf("a"), storedUserIds())
    }

    @Test
    fun replaceDeletesTheRowsOfTheQueryThatTheWriteDidNotStamp() {
        handler.commit(CreateOrUpdateTransaction(listOf(profile("a"), profile("b"), profile("x")))).blockingAwait()

        handler.commit(
            ReplaceTransaction(listOf(profile("b"), profile("c"))) {
                // The query covers every row except "x", so "x" survives without being written,
                // "a" is deleted as unwritten, "b" stays and "c" is added.
                it.where<SimpleProfileRealmModel>().notEqualTo("userId", "x")
            }
        ).blockingAwait()

        assertEquals(listOf("b", "c", "x"), storedUserIds())
    }

    @Test
    fun mergeTakesOnlyTheNamedPropertiesAndStoresNewObjectsWhole() {
        handler.commit(CreateOrUpdateTransaction(profile("a", displayName = "Ann", avatar = "ann.png"))).blockingAwait()

        // Only displayName is copied onto the stored "a", so its avatar stays "ann.png" even
        // though the merged object has none.
        handler.commit(MergeTransaction(profile("a", displayName = "Anna"), listOf("displayName"))).blockingAwait()
        // "b" did not exist yet, so it is stored as given.
        handler.commit(MergeTransaction(profile("b", displayName = "Bob"), listOf("displayName"))).blockingAwait()

        val a = realm.where<SimpleProfileRealmModel>().equalTo("userId", "a").findFirst()!!
        assertEquals("Anna", a.displayName)
        assertEquals("ann.png", a.avatar)
        assertEquals("Bob", realm.where<SimpleProfileRealmModel>().equalTo("userId", "b").findFirst()!!.displayName)
    }
}
