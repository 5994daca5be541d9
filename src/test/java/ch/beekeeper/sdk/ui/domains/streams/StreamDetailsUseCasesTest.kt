/*
 * Tests UpdateStreamIfNeededUseCase and ChangeStreamSubscriptionUseCase with the core component's
 * stream repository, against a RestStandIn server started in setUp after Realm is cleared and
 * credentials are set. storedStreamIsSubscribed subscribes to stored stream 1, pumps the main
 * looper once, disposes, and reads isSubscribed from the last emission. The first test checks that
 * a missing stream waits for a network before updating, and that a stored stream needs no update.
 * The second checks that a subscription change reaches the server and that a second change
 * requested while the first is pending is refused.
 */
package ch.beekeeper.sdk.ui.domains.streams

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.ChangeStreamSubscriptionUseCase
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.usecases.UpdateStreamIfNeededUseCase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.rest.RestStandIn

/**
 * The stream details screen's use cases, built as the UI graph builds them, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamDetailsUseCasesTest {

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
    fun aMissingStreamIsUpdatedOnceOnlineAndAStoredOneIsNot() {
        val updateIfNeeded = UpdateStreamIfNeededUseCase(component.streamRepository(), component.connectivityService())

        // With nothing stored and no network reported yet, the update emits nothing.
        val update = updateIfNeeded(UpdateStreamIfNeededUseCase.Params(1)).test()
        update.assertNoValues()
        val connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Reporting a network and idling lets the update run, and it emits Unit.
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        shadowOf(getMainLooper()).idle()
        update.assertValue(Unit)

        component.streamRepository().fetchStream(1).blockingAwait()
        // Once the stream is stored, the use case completes without emitting.
        updateIfNeeded(UpdateStreamIfNeededUseCase.Params(1)).test().assertNoValues().assertComplete()
    }

    @Test
    fun aSubscriptionChangeIsStoredFromTheServerAndASecondTapWhileItRunsIsDropped() {
        val streams = component.streamRepository()
        val changeSubscription = ChangeStreamSubscriptionUseCase(streams)
        streams.fetchStream(1).blockingAwait()
        assertTrue(storedStreamIsSubscribed())

        // The first call returns work to run; !! fails if it was refused.
        val unsubscribe = changeSubscription(ChangeStreamSubscriptionUseCase.Params(1, subscribe = false))!!
        // While the first change has not completed, a second call returns null.
        assertNull(changeSubscription(ChangeStreamSubscriptionUseCase.Params(1, subscribe = true)))
        unsubscribe.blockingAwait()

        assertFalse(storedStreamIsSubscribed())
        // Refetching from the server shows the unsubscription was stored there, not only locally.
        streams.fetchStream(1).blockingAwait()
        assertFalse(storedStreamIsSubscribed())
        // After the first change has completed, a new change is accepted again.
        assertNotNull(changeSubscription(ChangeStreamSubscriptionUseCase.Params(1, subscribe = true)))
    }

    private fun storedStreamIsSubscribed(): Boolean {
        val stream = component.streamRepository().getStream(1).test()
        shadowOf(getMainLooper()).idle()
        stream.dispose()
        // last() throws if nothing was emitted during the idle.
        return stream.values().last()!!.isSubscribed
    }
}
