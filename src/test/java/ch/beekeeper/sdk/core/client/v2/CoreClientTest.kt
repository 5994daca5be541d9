/*
 * Builds the real core component against a local REST server and checks two paths. In the first,
 * the client config is fetched, its tenant part is stored as JSON in user preferences and the
 * whole config in Realm, and then feature flags, the XMPP config and the current user are read
 * back. In the second, a call with a rejected token fails with an authentication error, and two
 * such failures produce a single event on the error manager. setUp clears Realm and sets the
 * credentials before any request. tearDown resets RxJavaPlugins so the swapped computation
 * scheduler does not leak into other tests.
 */
package ch.beekeeper.sdk.core.client.v2

import android.app.Application
import android.os.Looper.getMainLooper
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.network.AuthenticationErrorManager.AuthenticationError
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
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
 * The core component as the app builds it, signed in as anna against the REST stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreClientTest {

    private val server = RestStandIn()
    private lateinit var app: Application
    private lateinit var component: CoreComponent

    @Before
    fun setUp() {
        server.start()
        app = RuntimeEnvironment.getApplication()
        // Clearing Realm first keeps rows stored by an earlier test from answering the reads here.
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component = app.provideCoreComponent()
        component.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.close()
    }

    @Test
    fun theStoredClientConfigGivesTheFeatureFlagsAndXmppSettingsTheAppReads() {
        val client = component.beekeeperClient()
        component.apiManager().call(client.config.getClientConfig())
            .flatMapCompletable { config ->
                component.userPreferences().setTenantConfigJson(Gson().toJson(config.tenant))
                // The tenant part goes to preferences and the whole config to Realm; the
                // assertions below read from both stores.
                RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(config))
            }
            .blockingAwait()

        val flags = component.featureFlags()
        assertTrue(flags.isInlineTranslationEnabled)
        assertFalse(flags.shouldShowEmployeeBadge())
        val xmpp = component.configRepository().getXMPPConfig().test()
        // Idling the main looper lets the queued emission through before values() is read; the
        // subscription is then disposed because it stays open.
        shadowOf(getMainLooper()).idle()
        xmpp.dispose()
        assertEquals(server.xmppPort, xmpp.values().single().port)
        assertEquals("anna", component.configRepository().getCurrentUser().blockingGet().username)
    }

    @Test
    fun aRejectedTokenFailsTheCallAndReachesTheAuthenticationErrorManagerOnce() {
        val time = TestScheduler()
        // Routing the computation scheduler to a TestScheduler holds any timed work there until
        // advanceTimeBy moves the clock.
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val errors = component.authenticationErrorManager().authenticationErrors.test()
        component.beekeeperCredentials().token = "revoked-token"
        val config = component.beekeeperClient().config

        // Two identical failing calls are made; awaitDone bounds each wait to 5 seconds of real
        // time, separate from the test clock.
        repeat(2) {
            val failure = component.apiManager().call(config.getClientConfig()).test().awaitDone(5, TimeUnit.SECONDS)
            failure.assertError { it is BeekeeperServiceException && it.isAuthenticationError }
        }
        time.advanceTimeBy(5, TimeUnit.SECONDS)

        // Each AuthenticationError carries method and path. Both failures give GET
        // /api/2/config/client, yet only one such value reaches the stream.
        errors.assertValues(AuthenticationError("GET", "/api/2/config/client"))
    }
}
