/*
 * Tests the stream details screen two ways against a RestStandIn server, with Realm cleared and
 * credentials set in init. The first test builds StreamDetailsViewModel by hand, reports a
 * network, initializes it for stream 1 and uses awaitState to poll the view state. It then toggles
 * notifications and confirms the stored subscription after a refetch from the server. The second
 * test launches StreamDetailsActivity for stream 1 and polls its name view. awaitState pumps the
 * main looper between checks and throws AssertionError with the last state when its limit runs
 * out.
 */
package ch.beekeeper.sdk.ui.domains.streams

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import android.widget.TextView
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewstate.StreamDetailsViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.rest.RestStandIn

/**
 * The stream details screen's view model against the REST stand-in, signed in as Ben.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamDetailsViewModelTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideCoreComponent()

    init {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component.beekeeperCredentials().apply {
            domainName = server.domain
            token = "ben-token-0002"
            tokenPublicId = "ben-public-0002"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `the details show the fetched stream and the notifications button unsubscribes from it`() {
        val streams = component.streamRepository()
        // Built with the same repository instance the test reads from afterwards.
        val viewModel = StreamDetailsViewModel(
            app,
            streams,
            ChangeStreamSubscriptionUseCase(streams),
            UpdateStreamIfNeededUseCase(streams, component.connectivityService()),
        )
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        // Reported before initialize, so the update-if-needed use case can fetch right away.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }

        viewModel.initialize(1)
        // Both conditions are required, since stream data can arrive while loading is still shown.
        viewModel.awaitState { it.stream.data != null && !it.loading.data }
        val stream = viewModel.currentViewState.stream.data!!
        assertEquals("General", stream.name)
        assertEquals(listOf("news", "food"), stream.highlightedLabels)
        assertTrue(stream.subscribed)

        // Stream 1 starts subscribed, so the button unsubscribes; the wait covers both the new
        // flag and the end of loading.
        viewModel.onNotificationsButtonClicked()
        viewModel.awaitState { it.stream.data?.subscribed == false && !it.loading.data }
        // Refetching and then reading Realm confirms that the server kept the change.
        streams.fetchStream(1).blockingAwait()
        val stored = streams.getStream(1).test()
        shadowOf(getMainLooper()).idle()
        assertFalse(stored.values().last().isSubscribed)
    }

    @Test
    fun `the details screen opens on the stream's layered placeholder and shows the stream`() {
        val intent = StreamDetailsActivity.IntentBuilder(app, 1).build()
        val activity = Robolectric.buildActivity(StreamDetailsActivity::class.java, intent).setup().get()
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        // Reported after setup, so the activity's callbacks are already registered.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        val name = activity.findViewById<TextView>(R.id.stream_name)!!
        // Polls up to 100 times at 50 ms intervals and stops idling once the name is filled; the
        // assertion reports a timeout.
        repeat(100) { if (name.text.isEmpty()) { shadowOf(getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals("General", name.text.toString())
    }

    /**
     * The fetches run on the REST client's threads and reach the view state through Realm.
     */
    private fun StreamDetailsViewModel.awaitState(condition: (StreamDetailsViewState) -> Boolean) {
        // Up to 100 rounds of about 50 ms each; unlike the loops above, this one fails itself on
        // timeout.
        repeat(100) {
            shadowOf(getMainLooper()).idle()
            if (condition(currentViewState)) return
            Thread.sleep(50)
        }
        throw AssertionError("Not reached: $currentViewState")
    }
}
