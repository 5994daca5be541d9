/*
 * Takes an account from absent to signed in through AccountManagerHelper on Robolectric's account
 * manager. Loading fails with no account, and succeeds once an account is added and its token
 * bundle written. After updateAccountTokenBundle, a second credentials object gets back the PIN
 * hash, salt and invalid-try count.
 */
package ch.beekeeper.sdk.ui.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.client.v2.dto.TokenBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerHelperTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val config = BeekeeperConfig().apply { tenantDomain = "localhost" }

    @Test
    fun `the signed-in account's token bundle loads the credentials, PIN code state included`() {
        val credentials = BeekeeperCredentials(config)
        // Returns false while no account of the app's type exists.
        assertFalse(AccountManagerHelper.loadCredentials(app, credentials))

        // What the sign-in screen does once the login page hands back the token.
        AccountManager.get(app).addAccountExplicitly(Account("localhost:8080", BeekeeperAuthentication.getAccountType(app)), null, null)
        AccountManagerHelper.updateAccount(app, "localhost:8080", TokenBundle("anna-token-0001", "anna-public-0001"))

        assertTrue(AccountManagerHelper.loadCredentials(app, credentials))
        assertEquals("localhost:8080", credentials.domainName)
        assertEquals("anna-token-0001", credentials.token)
        assertEquals("anna-public-0001", credentials.tokenPublicId)

        credentials.pinCodeHash = "hash"
        credentials.pinCodeHashSalt = "salt"
        credentials.pinCodeInvalidTries = 2
        AccountManagerHelper.updateAccountTokenBundle(app, credentials)
        // A fresh object, as after a restart, so its values can come only from the stored account.
        val restarted = BeekeeperCredentials(config)

        assertTrue(AccountManagerHelper.loadCredentials(app, restarted))
        assertEquals(listOf("hash", "salt"), listOf(restarted.pinCodeHash, restarted.pinCodeHashSalt))
        assertEquals(2, restarted.pinCodeInvalidTries)
    }
}
