package ch.beekeeper.sdk.ui.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.OperationCanceledException
import android.app.Activity
import android.content.Context
import android.os.Bundle
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.dto.TokenBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.gson.Gson
import io.reactivex.Single
import javax.inject.Inject

/**
 * The app's Android account: one per tenant domain, named by the domain. Its auth token of type
 * [BeekeeperAuthentication.LOGIN_TOKEN] holds the [TokenBundle] as JSON.
 */
class AccountManagerHelper(private val activity: Activity) {

    @Inject
    lateinit var client: BeekeeperClient

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var config: BeekeeperConfig

    @Inject
    lateinit var appPreferences: AppPreferences

    init {
        activity.provideUIComponent().inject(this)
    }

    /**
     * The credentials of the tenant's account. Without an account, or with an invalidated token,
     * the system asks the app's authenticator, whose sign-in screen opens [loginUrl] when one is
     * given. Leaving the sign-in fails with [AuthenticationCanceledException].
     */
    fun fetchAuthToken(loginUrl: String?): Single<AccountCredentials> = Single.create { emitter ->
        val accountManager = AccountManager.get(activity)
        val accountType = BeekeeperAuthentication.getAccountType(activity)
        val options = Bundle().apply { putString(OPTION_LOGIN_URL, loginUrl) }
        val callback = AccountManagerCallback<Bundle> { future ->
            try {
                val accountName = requireNotNull(future.result.getString(AccountManager.KEY_ACCOUNT_NAME))
                val accountCredentials = readCredentials(activity, Account(accountName, accountType))
                    ?: throw IllegalStateException("The account holds no token bundle.")
                emitter.onSuccess(accountCredentials)
            } catch (e: OperationCanceledException) {
                emitter.onError(AuthenticationCanceledException())
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
        val account = findAccount(activity, config.tenantDomain)
        if (account == null) {
            accountManager.addAccount(accountType, BeekeeperAuthentication.LOGIN_TOKEN, null, options, activity, callback, null)
        } else {
            accountManager.getAuthToken(account, BeekeeperAuthentication.LOGIN_TOKEN, options, activity, callback, null)
        }
    }

    data class AccountCredentials(val domainName: String, val tokenBundle: TokenBundle) {
        fun isValid(): Boolean =
            domainName.isNotEmpty() && tokenBundle.token.isNotEmpty() && tokenBundle.publicId.isNotEmpty()
    }

    companion object {

        /**
         * The sign-in page to open instead of the tenant's, in the options the authenticator gets.
         */
        const val OPTION_LOGIN_URL = "ch.beekeeper.sdk.ui.authentication.AccountManagerHelper.login_url"

        fun updateAccount(context: Context, domainName: String, tokenBundle: TokenBundle) {
            val account = Account(domainName, BeekeeperAuthentication.getAccountType(context))
            AccountManager.get(context).setAuthToken(account, BeekeeperAuthentication.LOGIN_TOKEN, Gson().toJson(tokenBundle))
        }

        /**
         * Stores the credentials' token and PIN code state in their account.
         */
        fun updateAccountTokenBundle(context: Context, credentials: BeekeeperCredentials) {
            updateAccount(
                context,
                credentials.domainName,
                TokenBundle(
                    credentials.token,
                    credentials.tokenPublicId,
                    credentials.pinCodeHash,
                    credentials.pinCodeHashSalt,
                    credentials.pinCodeInvalidTries
                )
            )
        }

        /**
         * Fills the credentials from the tenant's account; false when there is no valid one.
         */
        fun loadCredentials(context: Context, credentials: BeekeeperCredentials): Boolean {
            val account = findAccount(context, credentials.beekeeperConfig.tenantDomain) ?: return false
            val accountCredentials = readCredentials(context, account)?.takeIf { it.isValid() } ?: return false
            val tokenBundle = accountCredentials.tokenBundle
            credentials.domainName = accountCredentials.domainName
            credentials.token = tokenBundle.token
            credentials.tokenPublicId = tokenBundle.publicId
            credentials.pinCodeHash = tokenBundle.pinCodeHash
            credentials.pinCodeHashSalt = tokenBundle.pinCodeHashSalt
            credentials.pinCodeInvalidTries = tokenBundle.pinCodeInvalidTries
            return true
        }

        /**
         * The account of the tenant domain, else the app's only other one.
         */
        private fun findAccount(context: Context, tenantDomain: String): Account? {
            val accounts = AccountManager.get(context).getAccountsByType(BeekeeperAuthentication.getAccountType(context))
            return accounts.firstOrNull { it.name == tenantDomain } ?: accounts.firstOrNull()
        }

        private fun readCredentials(context: Context, account: Account): AccountCredentials? =
            AccountManager.get(context)
                .peekAuthToken(account, BeekeeperAuthentication.LOGIN_TOKEN)
                ?.let { Gson().fromJson(it, TokenBundle::class.java) }
                ?.let { AccountCredentials(account.name, it) }
    }
}
