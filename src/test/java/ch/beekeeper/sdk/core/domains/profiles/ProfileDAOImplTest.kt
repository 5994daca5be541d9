/*
 * Exercises ProfileDAOImpl against a Realm that setUp empties first, so no rows carry over between
 * tests. Each test writes through the DAO's store, append or replace methods and blocks on the
 * returned Completable before reading back through getSimpleProfiles, getProfiles or
 * getObservableProfiles. The live-query test subscribes first and idles the main looper between
 * steps, because it only sees emissions after the looper has run.
 */
package ch.beekeeper.sdk.core.domains.profiles

import android.os.Looper.getMainLooper
import org.robolectric.RuntimeEnvironment
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.SimpleProfileRealmModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileDAOImplTest {

    private lateinit var dao: ProfileDAOImpl

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        val handler = RealmTransactionHandler(context)
        // The clear must finish before the DAO is built, so every test starts from an empty store.
        handler.commit(ClearRealmTransaction()).blockingAwait()
        dao = ProfileDAOImpl(RealmFactory(context), handler)
    }

    /**
     * Only id and display name are set here; every other Profile field keeps its default.
     */
    private fun profile(id: String, displayName: String) = Profile().apply {
        this.id = id
        this.displayName = displayName
    }

    @Test
    fun storingAgainUnderTheSamePrimaryKeyUpdatesTheOneRow() {
        // "u1" is written twice, first through the list method and then singly, and "u2" once.
        // Reading back only "u1" must give a single row holding "New", so a second write under the
        // same primary key overwrites the first instead of adding a row.
        dao.storeSimpleProfiles(listOf(SimpleProfileRealmModel(userId = "u1", displayName = "Old"))).blockingAwait()
        dao.storeSimpleProfile(SimpleProfileRealmModel(userId = "u1", displayName = "New")).blockingAwait()
        dao.storeSimpleProfile(SimpleProfileRealmModel(userId = "u2", displayName = "Other")).blockingAwait()

        val stored = dao.getSimpleProfiles(setOf("u1")).blockingGet()

        assertEquals(listOf("New"), stored.map { it.displayName })
        // An empty id set yields an empty list, not every stored profile.
        assertEquals(emptyList<SimpleProfileRealmModel>(), dao.getSimpleProfiles(emptySet()).blockingGet())
    }

    @Test
    fun profilesAreSortedByDisplayNameAndExcludeTheUserIgnoringCase() {
        // The user's id is stored as "ME" but excluded as "me", so the id match ignores case. The
        // result is ordered by display name, not by insertion order.
        dao.appendProfiles(listOf(profile("c", "Cleo"), profile("ME", "Me"), profile("a", "Anna"))).blockingAwait()

        val profiles = dao.getProfiles("me").blockingGet()

        assertEquals(listOf("Anna", "Cleo"), profiles.map { it.displayName })
    }

    @Test
    fun replacingTheFirstPageDropsStoredProfilesMissingFromItButKeepsTheExcludedUser() {
        dao.appendProfiles(listOf(profile("a", "Anna"), profile("b", "Ben"), profile("me", "Me"))).blockingAwait()

        // "a" is missing from the new page and is dropped. "b" is kept, "c" is added, and "me"
        // survives only because it is the excluded id. getProfiles(null) then excludes nobody.
        dao.replaceProfiles(listOf(profile("b", "Ben"), profile("c", "Cleo")), "me").blockingAwait()

        assertEquals(listOf("Ben", "Cleo", "Me"), dao.getProfiles(null).blockingGet().map { it.displayName })
    }

    @Test
    fun liveProfilesEmitAgainWhenTheStoredProfilesChange() {
        // The first idle delivers the initial result, which is empty because nothing has been
        // written yet.
        val emitted = dao.getObservableProfiles(null).map { list -> list.map { it.displayName } }.test()
        shadowOf(getMainLooper()).idle()

        dao.appendProfiles(listOf(profile("a", "Anna"))).blockingAwait()
        shadowOf(getMainLooper()).idle()
        // A later commit deletes rows before the looper tells of the commit that added them.
        dao.appendProfiles(listOf(profile("b", "Ben"))).blockingAwait()
        // No idle runs between appending Ben and the replace, so the expected values never include
        // a list with Ben.
        dao.replaceProfiles(listOf(profile("c", "Cleo")), null).blockingAwait()
        shadowOf(getMainLooper()).idle()
        emitted.dispose()
        shadowOf(getMainLooper()).idle()

        emitted.assertValues(emptyList(), listOf("Anna"), listOf("Cleo"))
    }
}
