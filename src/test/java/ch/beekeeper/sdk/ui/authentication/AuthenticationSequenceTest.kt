package ch.beekeeper.sdk.ui.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.client.v2.dto.TokenBundle
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.ui.activities.InformationActivity
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.rest.RestStandIn

/**
 * Authentication on the app's own UI graph: the authentication sequence that every screen runs on
 * start (credentials present or fetched from the account, a config without a user fetched again,
 * the retry dialog when that fails), here on the information screen, and the logout that ends
 * the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationSequenceTest {

    private var server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component = app.provideUIComponent()
    private val credentials = component.beekeeperCredentials()

    @After
    fun tearDown() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitIdle(until: () -> Boolean): Boolean {
        repeat(200) { idle(); if (until()) return true; Thread.sleep(25) }
        return false
    }

    private fun start() = Robolectric.buildActivity(InformationActivity::class.java).setup().get()

    private fun storedConfig(): ClientConfig? = ConfigController(app).getClientConfig().item

    @Test
    fun `credentials are fetched from the account, then present, the config is loaded and logout clears the session`() {
        // What the sign-in screen leaves behind: the tenant's account holding Anna's token bundle.
        AccountManager.get(app).addAccountExplicitly(Account(server.domain, BeekeeperAuthentication.getAccountType(app)), null, null)
        AccountManagerHelper.updateAccount(app, server.domain, TokenBundle("anna-token-0001", "anna-public-0001"))
        assertFalse(credentials.hasToken())

        val first = start()
        assertTrue("the sequence restarts the screen", awaitIdle { first.isFinishing })
        assertEquals("anna-token-0001", credentials.token)
        assertEquals(server.domain, credentials.domainName)
        assertNotNull(storedConfig()?.user)
        assertEquals(first.intent.component, shadowOf(first).nextStartedActivity.component)

        // Credentials and a config with a user are present: the screen stays and nothing restarts it.
        val second = start()
        idle()
        assertTrue(second.isAuthenticated)
        assertFalse(second.isFinishing)
        assertNull(shadowOf(second).nextStartedActivity)
        val userId = component.userPreferences().userId
        assertTrue(userId.isNotEmpty())

        var done = false
        LogoutManager(app).logout(false).subscribe { done = true }
        assertTrue(awaitIdle { done })
        assertFalse(credentials.hasToken())
        assertTrue(AccountManager.get(app).getAccountsByType(BeekeeperAuthentication.getAccountType(app)).isEmpty())
        assertTrue(component.userPreferences().userId != userId)
        assertNull(storedConfig())
        assertFalse(second.isAuthenticated)
    }

    @Test
    fun `a stored config without a user is fetched again, a failed fetch shows the retry dialog, and cancel closes the app`() {
        credentials.domainName = server.domain
        credentials.token = "anna-token-0001"
        credentials.tokenPublicId = "anna-public-0001"
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(ClientConfig())).blockingAwait()
        val port = server.domain.substringAfter(':').toInt()
        server.close()

        val screen = start()
        assertTrue("the retry dialog shows", awaitIdle { ShadowDialog.getLatestDialog() != null })
        assertFalse(screen.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Retry once the server is back: the user's config comes and the screen restarts.
        server = RestStandIn(port).apply { start() }
        assertTrue(awaitIdle { screen.isFinishing })
        assertNotNull(storedConfig()?.user)

        // The same failure with the server gone again: Cancel closes the app.
        RealmTransactionHandler(app).commit(CreateOrUpdateTransaction(ClientConfig())).blockingAwait()
        server.close()
        val shown = ShadowDialog.getLatestDialog()
        val other = start()
        assertTrue(awaitIdle { ShadowDialog.getLatestDialog() !== shown })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(other.isFinishing)
    }
}
