/*
 * Runs the core component's repositories against a local REST server with fixed credentials, and
 * checks that each fetch stores its result so later reads come from Realm. The cases cover
 * profiles, notifications with a mark-all-opened call, streams with a subscription change, and
 * navigation extensions. Realm is cleared and the credentials are set in setUp, before any
 * repository makes a request.
 */
package ch.beekeeper.sdk.core.domains

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * The repositories of the core component fetch from the REST stand-in and store what they get.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryFetchTest {

    private val server = RestStandIn()
    private lateinit var component: CoreComponent

    @Before
    fun setUp() {
        server.start()
        val app = RuntimeEnvironment.getApplication()
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component = app.provideCoreComponent()
        component.beekeeperCredentials().apply {
            domainName = server.domain
            token = "ben-token-0002"
            tokenPublicId = "ben-public-0002"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun fetchedProfilesAreStoredWithTheSimpleProfilesReadWithoutTheServer() {
        val profiles = component.profileRepository()

        val fetched = profiles.fetchProfiles(limit = 10).blockingGet()
        // A null excludedUserId keeps every fetched profile, and the same inMemory value is used
        // for the write here and the read below, so both use the same store.
        profiles.replaceProfiles(fetched, excludedUserId = null, inMemory = false).blockingAwait()

        assertEquals(
            listOf("Anna Admin", "Ben Berger", "Carla Conti", "Help Bot"),
            profiles.getProfiles(null, inMemory = false).blockingGet().map { it.displayName }
        )
        val carla = fetched.single { it.displayName == "Carla Conti" }.id
        // Closing the server before the lookup shows that getOrFetchSimpleProfiles answers from
        // what replaceProfiles stored, without a request.
        server.close()
        assertEquals(
            listOf(listOf("Carla Conti")),
            profiles.getOrFetchSimpleProfiles(setOf(carla)).toList().blockingGet().map { list -> list.map { it.displayName } }
        )
    }

    @Test
    fun fetchedNotificationsAreStoredAndMarkingAllOpenedReachesTheServer() {
        val notifications = component.notificationRepository()

        assertEquals(listOf(202), notifications.fetchNotifications().blockingGet().map { it.id })
        // Both the stored oldest notification and a fresh fetch must report it opened, so marking
        // all opened has to reach the store and the server alike.
        notifications.markAllNotificationsAsOpened().blockingAwait()

        assertTrue(notifications.getOldestNotification().blockingGet().isOpened)
        assertTrue(notifications.fetchNotifications().blockingGet().single().isOpened)
    }

    @Test
    fun fetchedStreamsAreStoredAndASubscriptionChangeStoresTheServersStream() {
        val streams = component.streamRepository()

        streams.fetchStreams().blockingAwait()
        // Unsubscribing stream 3 stores the server's copy of that stream, while stream 1 keeps the
        // state it was fetched with.
        streams.changeStreamSubscription(3, subscribe = false).blockingAwait()

        val general = streams.getStream(1).test()
        val random = streams.getStream(3).test()
        // Idling the main looper delivers the stored streams to both subscribers; they are
        // disposed afterwards because they stay open.
        shadowOf(getMainLooper()).idle()
        general.dispose()
        random.dispose()
        assertEquals("General", general.values().last()!!.name)
        assertTrue(general.values().last()!!.isSubscribed)
        assertFalse(random.values().last()!!.isSubscribed)
    }

    @Test
    fun fetchedNavigationExtensionsAreStoredInTheServersOrderAsASectionWithItsInAppLink() {
        val extensions = component.navigationExtensionRepository()

        extensions.fetchNavigationExtensions().blockingAwait()

        // The first stored extension is the section and the second is its link, in the order the
        // server sent them.
        val (section, link) = extensions.getNavigationExtensions().blockingGet()
        assertTrue(section.isSection && section.isSupported)
        assertEquals(section.id, link.parentId)
        assertTrue(link.isSupported && link.isInApp)
        // The link points at the local server's own URL with the /handbook path.
        assertEquals("${server.url}/handbook", link.url)
    }
}
