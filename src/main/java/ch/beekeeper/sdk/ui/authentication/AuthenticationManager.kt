/*
 * Keeps an activity hidden until it is authenticated. Each start checks for stored credentials and
 * for a client config that has a user; if either is missing, the content is hidden and a sequence
 * runs that loads credentials from memory or the account manager, then loads the config. When the
 * sequence ends, push registration is triggered and the activity is restarted. One in-progress
 * flag stops the sequence from overlapping itself and tells `start` whether a completed sequence
 * still needs finishing. Every subscription and the config controller belong to one destroyer, so
 * `destroy` disposes all of them.
 */
package ch.beekeeper.sdk.ui.authentication

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.controllers.ConfigController
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Starts the whole authentication sequence, which consists of the following steps:
 *
 * #### 1. Load credentials
 * First, the manager loads the Beekeeper Gateway authentication credentials
 * like `domainName` and `token`.
 * If already available in [credentials], step #1 will be skipped.
 * Otherwise, it tries to load them from the system's account manager.
 *
 * #### 2. Load client config
 * If config is already available in the local database, step #2 will be skipped.
 * Otherwise, it tries to load it from the backend.
 *
 * If both steps are fulfilled, push notifications are registered
 * and the activity is restarted.
 *
 * If one of the steps could not be fulfilled, the error is propagated to the
 * UI and has to be handled there. By default, an error dialog is being shown
 * and the user can cancel the sequence, or retry it.
 */
class AuthenticationManager(
    private val activity: BaseActivity
) : Restartable, Destroyable {

    private val destroyer: Destroyer = Destroyer()
    private val restarter: Restarter = Restarter()

    /**
     * Set when a sequence begins. It is cleared after completion, when the error dialog appears,
     * or by `restartAuthenticationSequenceIfNeeded`, and while it is set, further start requests
     * are ignored.
     */
    private var authenticationSequenceInProgress: Boolean = false

    private val context: Context
        get() = activity

    /**
     * This field and the other injected fields are filled in `init`, so they are ready before
     * `start` or `isAuthenticated` first reads them.
     */
    @Inject
    lateinit var client: BeekeeperClient

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var appState: AppStateHelper

    /**
     * Built on first use and owned by the destroyer, so it is torn down together with this
     * manager's subscriptions.
     */
    private val configController: ConfigController by lazy { destroyer.own(ConfigController(context)) }

    private val config: SingleItemData<ClientConfig> by lazy { configController.clientConfig }

    val user: User?
        get() = config.item?.user

    var loginUrl: String? = null

    /**
     * All three credential parts and a config user must be present; if any one is missing, `start`
     * hides the content and runs the sequence.
     */
    val isAuthenticated: Boolean
        get() = credentials.hasDomainName() &&
                credentials.hasToken() &&
                credentials.hasTokenPublicId() &&
                config.item?.user != null

    init {
        context.provideUIComponent().inject(this)
    }

    //
    // RESTARTABLE
    //

    override fun start() {
        restarter.start()
        // `isAuthenticated` has just confirmed that the config item has a user, so the `!!` on the
        // item cannot fail here.
        if (isAuthenticated) {
            appState.onConfigUpdated(config.item!!)
            // If a sequence is still flagged as running once authentication is satisfied, `start`
            // finishes it (push plus restart) instead of only refreshing the config.
            if (authenticationSequenceInProgress) {
                onAuthenticationSequenceComplete()
            } else {
                updateClientConfigIfNeeded()
            }
        } else {
            // The content stays invisible until the sequence restarts the activity or the user
            // closes the app.
            hideContent()
            startAuthenticationSequence()
        }
    }

    override fun stop() {
        restarter.stop()
    }

    private fun updateClientConfigIfNeeded() {
        // refresh the client config only when the controller reports it as outdated
        configController.shouldUpdate(config)
            .onTrue { configController.update(config) }
            .subscribe({}, { error -> logException(error) })
            .ownedBy(destroyer)
    }

    //
    // AUTHENTICATION SEQUENCE
    //

    private fun hideContent() {
        activity.baseView?.visibility = View.INVISIBLE
    }

    private fun startAuthenticationSequence() {
        // A second call while a sequence runs returns here, so retry taps or repeated starts never
        // launch two chains.
        if (authenticationSequenceInProgress) return
        authenticationSequenceInProgress = true

        // `defer` makes the config check run after the credentials have been stored, not when the
        // chain is assembled.
        loadCredentials()
            .andThen(Completable.defer { loadConfig() })
            .subscribe(
                {
                    onAuthenticationSequenceComplete()
                },
                { error: Throwable ->
                    when (error) {
                        is AuthenticationCanceledException -> ActivityStackUtil.closeApp(activity)
                        else -> {
                            logException(error)
                            onAuthenticationSequenceFailed()
                        }
                    }
                }
            )
            .ownedBy(destroyer)
    }

    private fun loadCredentials(): Completable {
        // When all three parts are already held, the only work is tagging logging and analytics
        // with the tenant domain.
        return if (credentials.hasDomainName() &&
            credentials.hasToken() &&
            credentials.hasTokenPublicId()
        ) {
            Logging.tenantDomain = credentials.domainName
            analytics.setTenantDomain(credentials.domainName)
            Completable.complete()
        } else {
            // Otherwise the account manager is asked for a token, using `loginUrl` if one is set.
            // An invalid result becomes an error, and that error ends in the retry dialog.
            AccountManagerHelper(activity)
                .fetchAuthToken(loginUrl)
                .flatMap {
                    if (it.isValid()) {
                        Single.just(it)
                    } else {
                        Single.error(IllegalArgumentException("Fetched AccountCredentials are invalid."))
                    }
                }
                .doOnSuccess { accountManagerData ->
                    val domainName = accountManagerData.domainName
                    val tokenBundle = accountManagerData.tokenBundle
                    // The fetched domain and token bundle are copied into the shared credentials
                    // before `appState` is notified, so listeners see the new values.
                    credentials.domainName = domainName
                    credentials.token = tokenBundle.token
                    credentials.tokenPublicId = tokenBundle.publicId
                    credentials.pinCodeHash = tokenBundle.pinCodeHash
                    credentials.pinCodeHashSalt = tokenBundle.pinCodeHashSalt
                    credentials.pinCodeInvalidTries = tokenBundle.pinCodeInvalidTries
                    appState.onCredentialsUpdated()
                }
                .ignoreElement()
        }
    }

    private fun loadConfig(): Completable {
        // The backend is only contacted when the config has no user. Completion is observed on the
        // main thread, and an update that still leaves no item is turned into an error.
        return if (config.item?.user == null) {
            configController
                .update(config)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    if (!config.hasItem()) {
                        throw IllegalArgumentException("Cannot load client config.")
                    }
                }
                .bindBlocking(activity)
        } else {
            // An existing config is reported to `appState` the same way `start` reports it.
            appState.onConfigUpdated(config.item!!)
            Completable.complete()
        }
    }

    private fun onAuthenticationSequenceFailed() {
        // The dialog is skipped if the state became authenticated despite the error.
        if (!isAuthenticated) {
            showAuthenticationError()
        }
    }

    //
    // TRIGGER ACTIONS
    //

    private fun onAuthenticationSequenceComplete() {
        // The flag is cleared only after the restart has been requested.
        registerPush()
        ActivityStackUtil.restartActivity(activity)
        authenticationSequenceInProgress = false
    }

    private fun registerPush() {
        PushNotificationService
            .fetchAndRegisterPushToken(context, client, preferences, credentials)
            .subscribe({}, { error -> logException(error) })
            .ownedBy(destroyer)
    }

    //
    // ERROR
    //

    private fun showAuthenticationError() {
        // Only the first failure of a sequence shows the dialog. Clearing the flag here lets
        // "Retry" start a new sequence past the guard.
        if (!authenticationSequenceInProgress) return
        authenticationSequenceInProgress = false

        // Because the dialog cannot be dismissed, the user must either retry or close the app.
        AlertDialog.Builder(context)
            .setTitle(R.string.error_connection_generic)
            .setMessage(R.string.error_connection_message)
            .setPositiveButton(R.string.btn_retry) { _, _ ->
                startAuthenticationSequence()
            }
            .setNegativeButton(R.string.btn_cancel) { _, _ ->
                ActivityStackUtil.closeApp(activity)
            }
            .setCancelable(false)
            .showIfPossible()
    }

    fun restartAuthenticationSequenceIfNeeded() {
        // Clearing the flag first means a sequence still marked as running cannot block this
        // restart; a new sequence starts only if the user is not authenticated.
        authenticationSequenceInProgress = false
        if (!isAuthenticated) {
            startAuthenticationSequence()
        }
    }


    //
    // DESTROYABLE
    //

    override fun destroy() {
        // Disposes every owned subscription and the config controller.
        destroyer.destroy()
    }
}
