/*
 * Tests FetchNotificationsUseCase and NotificationRepository against a RestStandIn server. setUp
 * starts the server, clears Realm and points the credentials at it before each test. storedIds
 * reads what Realm holds by subscribing to the observable notifications, pumping the main looper
 * once so the emission arrives, and disposing. The first test closes the server before a second
 * fetch, which must still complete and leave storage unchanged. The second test marks a
 * notification opened and then refetches into an empty Realm, so the opened flag can only come
 * from the server.
 */
package ch.beekeeper.sdk.ui.domains.notifications

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.domains.notifications.NotificationRepository
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.toNotification
import ch.beekeeper.sdk.ui.utils.BadgeUtils
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The notifications tab's use cases, built with the core component against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationUseCasesTest {

    /**
     * Created here but started in setUp, since the credentials need its domain.
     */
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
            token = "carla-token-0003"
            tokenPublicId = "carla-public-0003"
        }
    }

    private fun storedIds(repository: NotificationRepository): List<Int>? {
        val observer = repository.getObservableNotifications().test()
        shadowOf(getMainLooper()).idle()
        observer.dispose()
        // Returns the ids of the latest emitted list, or null when nothing was emitted during the
        // idle.
        return observer.values().lastOrNull()?.map { it.id }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun thePagerStoresTheNewestPageShownWithItsBadgeAndAsksNoMoreOnceAPageCameShort() {
        val repository = component.notificationRepository()
        val fetch = FetchNotificationsUseCase(repository)

        fetch().blockingAwait()
        // The fetched page is expected to store only notification 203, and its badge type is read
        // back from the oldest stored row.
        assertEquals(listOf(203), storedIds(repository))
        assertEquals(BadgeUtils.BadgeType.LIKE, repository.getOldestNotification().blockingGet().toNotification().badgeType)

        server.close()
        fetch().blockingAwait()
        assertEquals(listOf(203), storedIds(repository))
    }

    @Test
    fun anUnopenedLinkNotificationOpenedHereIsMarkedOpenedOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val repository = component.notificationRepository()
        // A local row with id 203 and type "uri" gives markNotificationOpened something to mark.
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(NotificationRealmModel(id = 203, notificationTypeString = "uri"))).blockingAwait()

        repository.markNotificationOpened(203).blockingAwait()

        // Emptying Realm before the fetch means isOpened below comes from the server, not from the
        // row written locally.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        FetchNotificationsUseCase(repository)().blockingAwait()
        assertTrue(repository.getOldestNotification().blockingGet().isOpened)
    }
}
