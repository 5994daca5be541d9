package ch.beekeeper.sdk.ui.authentication

import android.accounts.AccountManager
import android.content.Context
import ch.beekeeper.sdk.core.authentication.BeekeeperAuthentication
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.domains.UserSessionAnalytics
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.pincode.AppLockController
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationService
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.CookieHelper
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Ends the session, by the user's choice or because the server rejected the token: the account,
 * the credentials, the user's preferences and cached flags, the stored data, the web cookies, the
 * push token and notifications, the launcher badge and the app lock are cleared, so the next start
 * signs in anew. The cached feature flags, which the running screens are laid out by (the home
 * tabs), are dropped only once the screen that logged out has ended, with its owner's destroyer.
 */
class LogoutManager @Inject constructor(private val appContext: Context) : Destroyable {

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var userSessionAnalytics: UserSessionAnalytics

    @Inject
    lateinit var beekeeperConfig: BeekeeperConfig

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var launcherNotificationBadgeManager: LauncherNotificationBadgeManager

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var appState: AppStateHelper

    @Inject
    lateinit var appLockController: AppLockController

    private val disposables = CompositeDisposable()

    private var loggedOut = false

    init {
        appContext.provideUIComponent().inject(this)
    }

    /**
     * Completes on the main thread once the stored data is gone.
     */
    fun logout(sessionExpired: Boolean): Completable =
        Completable.fromAction {
            val accountManager = AccountManager.get(appContext)
            accountManager.getAccountsByType(BeekeeperAuthentication.getAccountType(appContext))
                .forEach { accountManager.removeAccountExplicitly(it) }
            PushNotificationService.invalidateToken()
            pushNotificationHandler.removeNotifications { true }
            launcherNotificationBadgeManager.updateBadge(0)
            appLockController.reset()
            credentials.reset()
            preferences.clearData()
            loggedOut = true
            appPreferences.loggedOutBefore = true
            CookieHelper.clearCookies()
            appState.onCredentialsUpdated()
        }
            .andThen(RealmTransactionHandler(appContext).commit(ClearRealmTransaction()))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }

    override fun destroy() {
        disposables.clear()
        if (loggedOut) featureFlags.clearCachedFlags()
    }
}
