/*
 * Answers the account manager's requests for the app's account type. Adding an account and asking
 * for a token both return a bundle holding an intent for the sign-in activity. The intent carries
 * the response object, so the activity can report back, together with the account type, token
 * type, optional account name and an optional login URL taken from the options. The other
 * operations decline, return null or report no features.
 */
package ch.beekeeper.sdk.ui.authentication

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The system's authenticator for the app's account type: adding an account, or a token that the
 * account does not hold (any more), is done by the user on [AuthenticatorActivity], which the
 * system starts from the intent handed back here.
 */
class AccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * No account exists yet, so the intent carries a null account name.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = signInIntent(response, accountType, authTokenType, null, options)

    /**
     * A token request that reaches the authenticator gets the sign-in intent, not a stored token.
     */
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle?
    ): Bundle = signInIntent(response, account.type, authTokenType, account.name, options)

    private fun signInIntent(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        accountName: String?,
        options: Bundle?
    ): Bundle {
        // The login URL is read from the options under the key AccountManagerHelper sets. With no
        // options, or no such entry, the extra is null.
        val intent = Intent(context, AuthenticatorActivity::class.java)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
            .putExtra(AuthenticatorActivity.EXTRA_URL, options?.getString(AccountManagerHelper.OPTION_LOGIN_URL))
            .putExtra(AuthenticatorActivity.ARG_ACCOUNT_TYPE, accountType)
            .putExtra(AuthenticatorActivity.ARG_AUTH_TYPE, authTokenType)
            .putExtra(AuthenticatorActivity.ARG_ACCOUNT_NAME, accountName)
        // Under KEY_INTENT, the account manager starts the intent instead of treating the bundle
        // as a finished result.
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String): Bundle =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse, account: Account, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String): String? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null

    /**
     * Answers false whatever features are asked for.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse, account: Account, features: Array<out String>): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
