/*
 * Calls AccountAuthenticator directly, as the system account service would. It asks once to add an
 * account and once for a token of an account that was never stored. It checks that each result
 * bundle holds an AuthenticatorActivity intent carrying the login URL, account type or account
 * name.
 */
package ch.beekeeper.sdk.ui.authentication

import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.app.Application
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * With no account, or no token on it, the system's authenticator hands back the sign-in
 * screen, with the login URL that the app asked for (a QR or link sign-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountAuthenticatorTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val accountType = BeekeeperAuthentication.getAccountType(app)
    /**
     * A response object is built from a parcel: a new Binder is written, the parcel is rewound to
     * position 0, and it is read back through CREATOR.
     */
    private val response = Parcel.obtain().run {
        writeStrongBinder(Binder())
        setDataPosition(0)
        AccountAuthenticatorResponse.CREATOR.createFromParcel(this)
    }

    @Test
    fun `adding an account or asking for a token starts the sign-in screen with the requested login URL`() {
        val options = Bundle().apply { putString(AccountManagerHelper.OPTION_LOGIN_URL, "http://localhost:8080/login?code=42") }
        val authenticator = AccountAuthenticator(app)

        val added = authenticator.addAccount(response, accountType, null, null, options).signInIntent()
        // This account was never added, so it has no token, and the authenticator answers with the
        // sign-in intent instead of a token.
        val token = authenticator.getAuthToken(response, Account("localhost:8080", accountType), "token", null).signInIntent()

        assertEquals(AuthenticatorActivity::class.java.name, added.component?.className)
        assertEquals("http://localhost:8080/login?code=42", added.getStringExtra(AuthenticatorActivity.EXTRA_URL))
        assertEquals(accountType, added.getStringExtra(AuthenticatorActivity.ARG_ACCOUNT_TYPE))
        assertEquals(AuthenticatorActivity::class.java.name, token.component?.className)
        assertEquals("localhost:8080", token.getStringExtra(AuthenticatorActivity.ARG_ACCOUNT_NAME))
    }

    /**
     * KEY_INTENT holds the intent to start; !! fails the test when the bundle carries none.
     */
    private fun Bundle.signInIntent(): Intent = getParcelable(AccountManager.KEY_INTENT)!!
}
