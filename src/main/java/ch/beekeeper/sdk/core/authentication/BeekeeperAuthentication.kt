/*
 * Holds the login token key and account type lookup, and turns a URL's path segments into an
 * Authentication.
 */
package ch.beekeeper.sdk.core.authentication

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.R

object BeekeeperAuthentication {
    const val LOGIN_TOKEN = "ch.beekeeper.auth.token"

    fun getAccountType(context: Context): String =
        context.getString(R.string.beekeeper_account_type)

    /**
     * Path segments are read by position (domain, token, public id); missing domain or token
     * becomes empty, a missing id stays null.
     */
    fun extractAuthentication(url: Uri) =
        Authentication(
            domainName = url.pathSegments.getOrNull((0)).orEmpty(),
            token = url.pathSegments.getOrNull(1).orEmpty(),
            tokenPublicId = url.pathSegments.getOrNull(2),
        )
}
