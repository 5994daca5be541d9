/*
 * Tests NotificationsViewModel, wired by hand from the core component, from the repository and its
 * use cases through push clearing and count reset to analytics. init clears Realm and points the
 * credentials at a RestStandIn server started in a field initializer. The lazy viewModel is
 * therefore built only after that. The test reports a network, initializes the view model and uses
 * awaitNotifications to pump the main looper until the listed notifications meet a condition or
 * five seconds pass. It then checks the listing, the link a click emits and the confirmed
 * mark-all.
 */
package ch.beekeeper.sdk.ui.domains.notifications

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.analytics.domains.NotificationsAnalytics
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.notifications.models.Notification
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ClearPushNotificationsUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.FetchNotificationsUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.MarkAllNotificationsAsReadUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.ResetNotificationCountUseCase
import ch.beekeeper.sdk.ui.domains.notifications.usecases.UpdateNotificationsIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.notifications.viewmodels.NotificationsViewModel
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationPublisher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.rest.RestStandIn

/**
 * The notifications tab's view model, built from the core component against the REST stand-in,
 * signed in as Anna, who has one unread notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component: CoreComponent = app.provideCoreComponent()

    /**
     * Lazy because init runs after this declaration; an eager value would be built before the
     * credentials were set.
     */
    private val viewModel by lazy {
        val repository = component.notificationRepository()
        // The publisher reads colors from the user preferences and uses the same credentials
        // object that init fills.
        val publisher = PushNotificationPublisher(app, BeekeeperColors(app, component.userPreferences()), component.beekeeperCredentials())
        NotificationsViewModel(
            app,
            repository,
            FetchNotificationsUseCase(repository),
            UpdateNotificationsIfNeededUseCase(repository, component.connectivityService()),
            MarkAllNotificationsAsReadUseCase(repository),
            ClearPushNotificationsUseCase(PushNotificationHandler(app, publisher)),
            ResetNotificationCountUseCase(component.statusRepository()),
            NotificationsAnalytics(),
        )
    }

    init {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `the tab lists the fetched notifications, a tap opens one's link, and mark-all reads them once confirmed`() {
        // Reading events forces the lazy build, so the network reported next reaches callbacks
        // registered by then.
        val events = viewModel.events.test()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        viewModel.initialize()
        val listed = awaitNotifications { it.isNotEmpty() }
        // The single notification 201 is expected unread.
        assertEquals(listOf(201 to false), listed.map { it.id to it.isOpened })

        viewModel.onNotificationClicked(201)
        // single() also checks that the click emitted nothing besides this HandleLink.
        assertEquals("${server.url}/posts/1/comments/101", (events.values().single() as BaseActivityEvent.HandleLink).url.toString())

        viewModel.onMarkAllAsReadButtonClicked()
        assertNotNull(viewModel.currentViewState.dialog.data)
        // The positive button both confirms and clears the dialog; the list then updates
        // asynchronously, hence the wait.
        viewModel.onDialogEvent(AlertDialogButtonClicked(button = AlertDialogButtonClicked.Button.POSITIVE))
        assertNull(viewModel.currentViewState.dialog.data)
        assertEquals(listOf(201 to true), awaitNotifications { it.all(Notification::isOpened) }.map { it.id to it.isOpened })
    }

    private fun awaitNotifications(until: (List<Notification>) -> Boolean): List<Notification> {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(getMainLooper()).idle()
            val notifications = viewModel.currentViewState.notifications.data
            // On timeout the last list is returned, so the caller's assertion shows what was
            // listed.
            if (until(notifications) || System.currentTimeMillis() > deadline) return notifications
            Thread.sleep(20)
        }
    }
}
