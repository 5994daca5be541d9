/*
 * Runs a web-based sign-in for an Android account authenticator. On create it injects
 * dependencies, sets a cancelled result by default, wipes stored preferences, database data and
 * cookies, then loads a login page in a WebView. The WebView interceptor sorts each URI it sees:
 * authentication URIs finish the login, and QR-scanner URIs open a scanner whose result may load a
 * quick-login URL. Secure token exchanges and non-internal links go to LinkHandler, and internal
 * web URLs load normally. A successful login adds the account to AccountManager, stores the token
 * in the shared credentials, sets an OK result and refreshes the client config before finishing.
 */
package ch.beekeeper.sdk.ui.authentication

import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import ch.beekeeper.sdk.core.authentication.Authentication
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.authentication.SecureAuthentication
import ch.beekeeper.sdk.core.client.v2.dto.TokenBundle
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.QrReaderActivity
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.WebView
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.CookieHelper
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import javax.inject.Inject
import kotterknife.bindView

/**
 * Extends AccountAuthenticatorActivity so the bundle given to setAccountAuthenticatorResult goes
 * back to the AccountManager caller when the activity finishes.
 */
class AuthenticatorActivity : AccountAuthenticatorActivity() {

    companion object {
        /**
         * Optional login URL read by customLoginUrl; without it the default login URL for the
         * credentials' domain is loaded.
         */
        const val EXTRA_URL = "ch.beekeeper.sdk.ui.authentication.AuthenticatorActivity.url"

        const val ARG_AUTH_TYPE = "AUTH_TYPE"
        const val ARG_ACCOUNT_NAME = "ACCOUNT_NAME"
        const val ARG_ACCOUNT_TYPE = "ACCOUNT_TYPE"

        /**
         * Passed to the QR reader and matched in onActivityResult to pick out that reader's
         * result.
         */
        private const val QR_READER_REQUEST_CODE = 117
    }

    // Properties

    // Helpers
    @Inject
    lateinit var appState: AppStateHelper

    /**
     * Read in showErrorView to choose between the offline content and the generic error content.
     */
    @Inject
    lateinit var connectivityService: ConnectivityService

    // Configuration
    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Its domain name builds the default login URL, and finishLogin overwrites its domain, token
     * and public id.
     */
    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var preferences: UserPreferences

    // Views
    private var progressDialog: ProgressDialog? = null

    /**
     * Owned by destroyer in setupWebView, so it is released in onDestroy.
     */
    private val webView: WebView by bindView(R.id.web_view)

    private val errorIllustration: Illustration by bindView(R.id.web_view_illustration)

    private val errorIllustrationContainer: View by bindView(R.id.web_view_illustration_container)

    private val errorRetryButton: Button by bindView(R.id.retry_button)
    private val errorDescription: TextView by bindView(R.id.error_description)

    // Utils
    private val defaultLoginUrl: Uri by lazy {
        // Lazy, so credentials are read only after injection and only once; later changes to
        // credentials.domainName do not change this URL.
        BeekeeperUrls.getLoginUrl(credentials.domainName)
    }

    /**
     * Null when the intent has no EXTRA_URL; otherwise the parsed URI goes through
     * forceHttpsIfNeeded.
     */
    private val customLoginUrl: Uri? by lazy {
        intent.getStringExtra(EXTRA_URL)
            ?.toUri()
            ?.let { BeekeeperUrls.forceHttpsIfNeeded(it) }
    }

    private val context: Context get() = this

    /**
     * Subscriptions it owns are started in onResume and stopped in onPause.
     */
    private val restarter = Restarter()

    /**
     * Owns the config controller, the WebView and the Rx subscriptions, and all of them are
     * released in onDestroy.
     */
    private val destroyer = Destroyer()

    /**
     * Busy while the config update in finishLogin runs, and combined with WebView loading to drive
     * the progress dialog.
     */
    private val loadingIndicator = LoadingIndicator()

    /**
     * Created on first use in finishLogin and owned by destroyer.
     */
    private val configController: ConfigController by lazy {
        destroyer.own(ConfigController(context))
    }

    private val config: SingleItemData<ClientConfig> by lazy {
        configController.getClientConfig()
    }

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate and before anything that reads injected fields
        // such as preferences or credentials.
        provideUIActivitySubcomponent().inject(this)
        super.onCreate(savedInstanceState)
        logActivityState()
        // Set before any UI exists, so a back press or finish before login returns a cancelled
        // result.
        setupCancelLoginByDefault()
        setContentView(R.layout.authenticator_activity)
        // Previous user data is wiped before the login page loads, so a new session starts empty.
        deleteAllUserData()
        CookieHelper.clearCookies()
        setupWebView()
        loadWebView()
    }

    private fun logActivityState() {
        // Called from both onCreate and onStart so the name is set again each time this activity
        // becomes visible.
        Logging.activeActivityName = localClassName
    }

    override fun onStart() {
        super.onStart()
        logActivityState()
    }

    override fun onResume() {
        super.onResume()
        restarter.start()
    }

    override fun onPause() {
        super.onPause()
        restarter.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialog here keeps it from outliving the activity's window.
        hideProgressDialog()
        destroyer.destroy()
    }

    override fun onBackPressed() {
        // Back walks the web history first; with no history it finishes and keeps whatever result
        // is already set.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    // Setup

    private fun setupCancelLoginByDefault() {
        // Default result until a login succeeds: no authenticator result and RESULT_CANCELED with
        // empty extras, so leaving early returns no account.
        setAccountAuthenticatorResult(null)
        setResult(Activity.RESULT_CANCELED, Intent().putExtras(Bundle()))
    }

    private fun deleteAllUserData() {
        preferences.clearData()

        // The database clear runs asynchronously, and a failure is only logged; destroyer disposes
        // the subscription if the activity goes first.
        RealmTransactionHandler(context).commit(ClearRealmTransaction())
            .subscribe({}, { throwable -> logException(throwable) })
            .ownedBy(destroyer)
    }

    private fun setupWebView() {
        destroyer.own(webView)
        // Both the indicator and the WebView loading state re-evaluate the spinner whenever either
        // one changes.
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { updateLoadingSpinner() })
        restarter.own(RestarterUtil.attach(webView.loadingStates) { updateLoadingSpinner() })
        // Only failed URL events are acted on, by replacing the page with the error view.
        restarter.own(RestarterUtil.attach(webView.urlEvents) { webViewEvent ->
            if (webViewEvent is WebView.UrlEvent.Failed) {
                showErrorView(webViewEvent.description)
            }
        })
        // Returning true means the URI was handled here and the WebView must not load it, and
        // false lets it load. The branches are checked in order, so an authentication URI wins
        // even if it is also an internal web URL.
        webView.interceptor = {
            when {
                BeekeeperUrls.isAuthenticationUri(it) -> {
                    tryFinishingLogin(it)
                    true
                }

                BeekeeperUrls.isQRScannerUri(it) -> {
                    startQRScanner()
                    true
                }

                // After handing the URI, with the public key appended, to the link handler, the
                // activity finishes with its default cancelled result.
                SecureAuthentication.isBkprSecureTokenExchange(it) -> {
                    LinkHandler.handle(
                        context,
                        uri = SecureAuthentication.appendPublicKeyForSecureExchange(it)
                    )
                    finish()
                    true
                }
                // Only internal web URLs are loaded in the web view,
                // everything else is passed on to the link handler
                it.isWebUrl() && !it.isExternalUrl() -> false // Proceed as normal

                else -> {
                    LinkHandler.handle(
                        context,
                        uri = it
                    )
                    true
                }
            }
        }
    }

    private fun updateLoadingSpinner() {
        // The spinner stays visible while either the page or the config update is busy;
        // showProgressDialog creates at most one dialog.
        if (webView.isLoading || loadingIndicator.isInProgress) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    private fun tryFinishingLogin(uri: Uri) {
        // An invalid extraction restarts at the default URL, not at the custom one.
        val authentication = BeekeeperAuthentication.extractAuthentication(uri)
        if (authentication.isValid) {
            finishLogin(authentication)
        } else {
            // Something went wrong with the login via web app. Restarting from the beginning.
            loadWebLogin(defaultLoginUrl)
        }
    }

    private fun startQRScanner() {
        QrReaderActivity.IntentBuilder(context)
            .startActivity(this, QR_READER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans or a missing result intent are ignored, leaving the current page.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                QR_READER_REQUEST_CODE -> {
                    val quickLoginUrl =
                        data.getStringExtra("ch.beekeeper.sdk.ui.activities.QrReaderActivity.scanned_text")
                    val uri = Uri.parse(quickLoginUrl)
                    handleUriFromQrReader(uri)
                }
            }
        }
    }

    private fun handleUriFromQrReader(uri: Uri) {
        // For example, a quick-login URI is always loaded, while a login-flow URL is accepted only
        // when the config is a self-service app; anything else shows a snackbar and keeps the
        // current page.
        if (isValidLoginUrl(uri)) {
            loadWebLogin(uri)
        } else {
            SnackbarUtil.show(webView, R.string.message_invalid_login_qr_code)
        }
    }

    private fun isValidLoginUrl(uri: Uri): Boolean =
        BeekeeperUrls.isQuickLoginUri(uri) || (beekeeperConfig.isSelfServiceApp() && BeekeeperUrls.isLoginUrlPartOfLoginFlow(uri))


    private fun showErrorView(description: String?) {
        // When offline, the no-internet content is shown and the description is hidden. Otherwise
        // the generic error is shown, and the WebView's description appears only when it is
        // non-empty.
        if (!connectivityService.isConnected) {
            errorIllustration.setIconWithColor(
                R.drawable.illustration_no_internet,
                6
            )
            errorIllustration.setTitle(R.string.title_no_internet_error_view)
            errorIllustration.setText(R.string.message_no_internet_error_view)
            errorDescription.setVisible(false)
        } else {
            errorIllustration.setIconWithColor(R.drawable.illustration_oops)
            errorIllustration.setTitle(R.string.error_title_generic_error)
            errorIllustration.setText(R.string.error_message_generic_error)
            if (!description.isNullOrEmpty()) {
                errorDescription.text = description
                errorDescription.setVisible(true)
            } else {
                errorDescription.setVisible(false)
            }
        }
        errorIllustrationContainer.setVisible(true)

        // Retry reloads the initial URL, custom or default, and loadWebLogin hides this container
        // again.
        errorRetryButton.setOnClickListener { loadWebView() }
    }

    // Web view

    private fun loadWebView() {
        loadWebLogin(customLoginUrl ?: defaultLoginUrl)
    }

    private fun loadWebLogin(url: Uri) {
        // Hides any earlier error view before each load.
        errorIllustrationContainer.setVisible(false)
        val headers = HttpHeaderBuilder(context)
            .build()
        webView.loadUrl(url.toString(), headers)
    }

    // Progress dialog

    private fun showProgressDialog() {
        // This guard keeps repeated loading events from stacking several dialogs.
        if (progressDialog == null) {
            progressDialog = CommonDialogs.showProgressDialog(context, colors)
        }
    }

    private fun hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
        // Reset to null so the next show creates a fresh dialog.
        progressDialog = null
    }

    // Login

    private fun finishLogin(authentication: Authentication) {
        // Clear cookies left over from previous login sessions.
        CookieHelper.clearCookies()
        val accountType = BeekeeperAuthentication.getAccountType(context)

        val account = Account(authentication.domainName, accountType)
        val accountManager = AccountManager.get(applicationContext)
        // The account is added with no password and no user data, and the token bundle is written
        // by AccountManagerHelper; a missing public id becomes an empty string.
        accountManager.addAccountExplicitly(account, null, null)
        AccountManagerHelper.updateAccount(
            context,
            authentication.domainName,
            TokenBundle(authentication.authenticationToken, authentication.publicId ?: "")
        )

        // Update credentials in Beekeeper framework
        credentials.domainName = authentication.domainName
        credentials.token = authentication.authenticationToken
        credentials.tokenPublicId = authentication.publicId ?: ""
        // The app state is notified only after the domain, token and public id are all set.
        appState.onCredentialsUpdated()

        val intent = Intent()
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, authentication.domainName)
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
            .putExtra(AccountManager.KEY_AUTHTOKEN, authentication.authenticationToken)
        // The same extras become the authenticator result, and the OK result replaces the
        // cancelled default set in onCreate.
        setAccountAuthenticatorResult(intent.extras)
        setResult(Activity.RESULT_OK, intent)

        // Update client config now that the authentication token is available
        configController.update(config)
            .bindLoadingIndicator(loadingIndicator)
            .subscribe({
                // The activity finishes whether the config refresh succeeds or fails, and the OK
                // result is already set either way.
                finish()
            }) { throwable ->
                logException(throwable)
                finish()
            }
            .ownedBy(destroyer)
    }
}
