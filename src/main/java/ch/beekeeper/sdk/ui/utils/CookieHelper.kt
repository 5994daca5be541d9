package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.webkit.CookieManager
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials

/**
 * The web views' cookie store: tenant pages keep their session cookies between loads and app
 * starts; a new sign-in starts without any.
 */
object CookieHelper {

    /**
     * The tenant's pages answer the first authenticated load with their session cookie, which the
     * later loads send back.
     */
    fun setCookiesForTenant(context: Context, credentials: BeekeeperCredentials) {
        CookieManager.getInstance().setAcceptCookie(true)
    }

    fun persistCookies() {
        CookieManager.getInstance().flush()
    }

    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        persistCookies()
    }
}
