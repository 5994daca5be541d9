/*
 * Checks the Realm-backed data holders. RealmResultsData passes each commit's change set to its
 * listeners until they are removed. RealmSingleItemData reports only changes to its own object and
 * has a null item once that object is deleted. The wrapper types report a swap of their source
 * with a null change set and from then on follow only the new source. Every write goes through
 * RealmTransactionHandler and is followed by idling the main looper, where this test's Realm
 * instance delivers its notifications; without the idle, the asserts would run before any listener
 * is called.
 */
package ch.beekeeper.sdk.core.data

import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import io.realm.OrderedCollectionChangeSet
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealmDataTest {

    private lateinit var handler: RealmTransactionHandler
    private lateinit var realm: Realm

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        handler = RealmTransactionHandler(context)
        // Clearing in setUp keeps profiles from earlier tests out of the counts and change sets.
        handler.commit(ClearRealmTransaction()).blockingAwait()
        realm = RealmFactory(context).createInstance()
    }

    @After
    fun tearDown() {
        realm.close()
    }

    private fun store(vararg profiles: Profile) {
        handler.commit(CreateOrUpdateTransaction(profiles.toList())).blockingAwait()
        // The commit comes from a separate writer, so the test's own Realm only sees it, and fires
        // its listeners, after the main looper runs its queued work.
        shadowOf(getMainLooper()).idle()
    }

    private fun profile(id: String, displayName: String) = Profile().apply {
        this.id = id
        this.displayName = displayName
    }

    /**
     * Sorting by displayName fixes the indices the change sets report; for example, "Anna" sorts
     * before "Ben".
     */
    private fun profiles() = realm.where(Profile::class.java).sort("displayName")

    @Test
    fun resultsDataTellsItsListenersOfEachCommitWithTheChangeSetUntilRemoved() {
        val data = RealmResultsData(profiles())
        val changeSets = mutableListOf<OrderedCollectionChangeSet?>()
        val listener: (OrderedCollectionChangeSet) -> Unit = { changeSets += it }
        data.addChangeListener(listener)

        store(profile("b", "Ben"))
        store(profile("a", "Anna"))

        assertEquals(listOf("Anna", "Ben"), (0 until data.count).map { data[it].displayName })
        // "Ben" is inserted at index 0 of an empty list, and then "Anna" sorts ahead of him and is
        // also inserted at 0, giving two change sets that each hold insertion [0].
        assertEquals(listOf(listOf(0), listOf(0)), changeSets.map { it!!.insertions.toList() })

        data.removeChangeListener(listener)
        store(profile("c", "Cleo"))
        // The "Cleo" commit still happens, but the removed listener records no third change set.
        assertEquals(2, changeSets.size)
    }

    @Test
    fun singleObjectDataHearsOfItsObjectChangingAndBeingDeletedAfterWhichItHasNoItem() {
        store(profile("a", "Anna"), profile("b", "Ben"))
        val data = RealmSingleItemData(profiles().equalTo("id", "a").findFirst())
        var calls = 0
        data.addChangeListener { calls++ }

        store(profile("b", "Benjamin"))
        // A commit that touches only another object does not call this listener.
        assertEquals(0, calls)
        store(profile("a", "Annie"))
        assertEquals(1, calls)
        assertEquals("Annie", data.item?.displayName)

        handler.commit { it.where(Profile::class.java).equalTo("id", "a").findAll().deleteAllFromRealm() }.blockingAwait()
        shadowOf(getMainLooper()).idle()
        // Deletion also counts as a change, so calls reaches 2, and afterwards the holder has no
        // item.
        assertEquals(2, calls)
        assertNull(data.item)
    }

    @Test
    fun wrappersTellTheirListenersOfASwapAndThenFollowTheNewSource() {
        store(profile("a", "Anna"), profile("b", "Ben"))
        val item = SingleItemWrapper(RealmResultsSingleItemData(profiles().equalTo("id", "a")))
        val list = ListDataWrapper<Profile>(RealmResultsData(profiles().equalTo("id", "a")))
        val itemChanges = mutableListOf<OrderedCollectionChangeSet?>()
        val listChanges = mutableListOf<OrderedCollectionChangeSet?>()
        item.addChangeListener { itemChanges += it }
        list.addChangeListener { listChanges += it }

        item.data = RealmResultsSingleItemData(profiles().equalTo("id", "b"))
        list.data = RealmResultsData(profiles())
        assertEquals("Ben", item.item?.displayName)
        assertEquals(2, list.count)
        // Each wrapper reports its swap with a single null change set before any commit.
        assertEquals(listOf(null), itemChanges)
        assertEquals(listOf(null), listChanges)

        store(profile("a", "Annie"))
        // Renaming "a" leaves the item wrapper, now on "b", at its single swap entry, while the
        // list wrapper, now covering all profiles, records a second change set.
        assertEquals(1, itemChanges.size)
        assertEquals(2, listChanges.size)
        store(profile("b", "Benjamin"))
        // Renaming "b" reaches the item wrapper through its new source.
        assertEquals(2, itemChanges.size)
    }
}
