/*
 * Tests MoreViewModel with its use cases wired by hand from the core component, against a
 * RestStandIn server and a Realm that is cleared per instance. The view model is lazy, so it is
 * built only after init has written the credentials and stored the client config. Building it also
 * reports a network to the registered connectivity callbacks. awaitRows pumps the main looper and
 * flattens the current items into strings until a condition holds or five seconds pass. Each item
 * becomes its section title, its action id name or its extension title.
 */
package ch.beekeeper.sdk.ui.domains.more

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import ch.beekeeper.features.chat.storeClientConfig
import ch.beekeeper.sdk.core.analytics.domains.NavigationExtensionsAnalytics
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.utils.extensions.isInAppUrl
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.dialogs.events.AlertDialogButtonClicked
import ch.beekeeper.sdk.ui.domains.more.events.MoreEvent
import ch.beekeeper.sdk.ui.domains.more.models.ActionId
import ch.beekeeper.sdk.ui.domains.more.models.MoreItem
import ch.beekeeper.sdk.ui.domains.more.usecases.ClickNavigationExtensionUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.GetMoreAdapterItemsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase
import ch.beekeeper.sdk.ui.domains.more.viewmodels.MoreViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.rest.RestStandIn

/**
 * The More tab's view model, built from the core component against the REST stand-in, signed in
 * as the admin Anna.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoreViewModelTest {

    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component: CoreComponent = app.provideCoreComponent()

    /**
     * Property initializers and init blocks run in text order, so an eager value here would be
     * built before init had set the credentials and config.
     */
    private val viewModel by lazy {
        val extensions = component.navigationExtensionRepository()
        MoreViewModel(
            app,
            component.featureFlags(),
            GetMoreAdapterItemsUseCase(component.featureFlags(), component.configRepository(), extensions, component.schedulerProvider()),
            ClickNavigationExtensionUseCase(extensions, NavigationExtensionsAnalytics()),
            UpdateNavigationExtensionsIfNeededUseCase(extensions, component.connectivityService()),
            FetchNavigationExtensionsUseCase(extensions),
            component.userPreferences(),
        ).also {
            // The host reports the network, as the extensions are fetched only online.
            val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
            // Only callbacks that are already registered at this point receive the network, which
            // is why this runs right after construction.
            shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        }
    }

    init {
        RealmTransactionHandler(app).commit(ClearRealmTransaction()).blockingAwait()
        component.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
        // The client config is stored before the view model exists, so the repositories it reads
        // already hold it when the items are built.
        component.storeClientConfig(app)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `More lists the account items by flag and role, then the fetched extensions in server order`() {
        viewModel.initialize()

        // The rows only include the extensions once the fetch has landed, so the wait is for the
        // extension's title.
        val rows = awaitRows { "Handbook" in it }

        // Account items depend on flags and the signed-in role, the Company section holds the
        // fetched extensions in server order, and General closes the list.
        assertEquals(
            listOf(
                "Account", "USER_DIRECTORY", "INVITE_USER", "SETTINGS",
                "Company", "Handbook",
                "General", "SUPPORT", "INFORMATION", "LOGOUT",
            ),
            rows
        )
    }

    @Test
    fun `an extension opens its URL with its title and in-app mark, logout only after confirming`() {
        // Subscribed before initialize so that no event is missed.
        val events = viewModel.events.test()
        viewModel.initialize()
        awaitRows { "Handbook" in it }

        viewModel.onNavigationExtensionClicked("nav-2")
        // single() also checks that nothing else was emitted before the click.
        val link = (events.values().single() as BaseActivityEvent.HandleLink).url
        // The query is stripped before comparing the base URL, since the title travels as the
        // bkpr_title parameter.
        assertEquals("${server.url}/handbook", link.buildUpon().clearQuery().build().toString())
        assertEquals("Handbook", link.getQueryParameter("bkpr_title"))
        assertTrue(link.isInAppUrl())

        viewModel.onIconButtonClicked(ActionId.LOGOUT)
        assertNotNull(viewModel.currentViewState.dialog.data)
        // The negative button only dismisses the dialog; no event is expected from it.
        viewModel.onDialogEvent(AlertDialogButtonClicked(button = AlertDialogButtonClicked.Button.NEGATIVE))
        viewModel.onIconButtonClicked(ActionId.LOGOUT)
        viewModel.onDialogEvent(AlertDialogButtonClicked(button = AlertDialogButtonClicked.Button.POSITIVE))
        // drop(1) skips the HandleLink event, so exactly one Logout means the negative answer
        // emitted nothing and the positive one emitted once.
        assertEquals(listOf(MoreEvent.Logout), events.values().drop(1))
    }

    private fun awaitRows(until: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(getMainLooper()).idle()
            val rows = viewModel.currentViewState.items.data.map { item ->
                when (item) {
                    is MoreItem.SectionHeader -> item.title.localize(app).toString()
                    is MoreItem.IconButton -> item.actionId.name
                    is MoreItem.NavigationExtension -> item.title.localize(app).toString()
                }
            }
            // The deadline is checked after the rows are built, so on timeout the last rows are
            // returned and the caller's assertion shows them.
            if (until(rows) || System.currentTimeMillis() > deadline) return rows
            Thread.sleep(20)
        }
    }
}
