package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.webkit.CookieManager
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.BeekeeperUrls

/**
 * The web views' cookie store: tenant pages keep their session cookies between loads and app
 * starts; a new sign-in starts without any.
 */
object CookieHelper {

    /**
     * The tenant's session cookie, made from the credentials' token, goes with every load of the
     * tenant's pages, those without headers too; without a token there is none.
     */
    fun setCookiesForTenant(context: Context, credentials: BeekeeperCredentials) {
        CookieManager.getInstance().setAcceptCookie(true)
        if (credentials.hasToken()) {
            val address = BeekeeperUrls.getBaseUrl(credentials.domainName).toString()
            CookieManager.getInstance().setCookie(address, "$SESSION_COOKIE=${credentials.token}")
        }
    }

    fun persistCookies() {
        CookieManager.getInstance().flush()
    }

    fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        persistCookies()
    }

    private const val SESSION_COOKIE = "session"
}
