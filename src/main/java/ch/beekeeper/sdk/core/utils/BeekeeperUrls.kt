package ch.beekeeper.sdk.core.utils

import android.net.Uri
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.isHttp
import ch.beekeeper.sdk.core.utils.extensions.isWebUrl
import ch.beekeeper.sdk.core.utils.extensions.toUri

/**
 * The URLs the app reads and builds around its tenant:
 * - the tenant's web pages on `https://<domain>/...` (plain http only for a localhost domain);
 * - the login page `/login`, quick-login links `/quick-login/...`;
 * - the app's own URIs: `beekeeper://authentication/<domain>/<token>/<publicId>` that the login
 *   page ends at, `beekeeper://qr-scanner` that opens the QR reader, `<packageName>://...` deep
 *   links, and `bkpr-app://<package>` that opens another app.
 */
object BeekeeperUrls {

    private const val SCHEME_HTTP = "http"
    private const val SCHEME_HTTPS = "https"
    private const val SCHEME_APP = "beekeeper"
    private const val SCHEME_EXTERNAL_APP = "bkpr-app"
    private const val HOST_AUTHENTICATION = "authentication"
    private const val HOST_QR_SCANNER = "qr-scanner"
    private const val PATH_LOGIN = "login"
    private const val PATH_QUICK_LOGIN = "quick-login"
    private val LOCAL_HOSTS = listOf("localhost")

    /**
     * A domain may carry a port ("localhost:8080"); only a local host is reached over http.
     */
    fun getUrlSchemeForDomainName(domainName: String): String =
        if (isLocalDomain(domainName)) SCHEME_HTTP else SCHEME_HTTPS

    fun getBaseUrl(domainName: String): Uri =
        "${getUrlSchemeForDomainName(domainName)}://$domainName".toUri()

    fun getLoginUrl(domainName: String): Uri =
        getBaseUrl(domainName).buildUpon().appendPath(PATH_LOGIN).build()

    /**
     * Relative URIs are placed on the tenant's base URL; absolute ones are returned unchanged.
     */
    fun toAbsoluteUrl(uri: Uri, domainName: String): Uri =
        if (uri.isRelative) {
            val base = getBaseUrl(domainName)
            uri.buildUpon().scheme(base.scheme).encodedAuthority(base.encodedAuthority).build()
        } else {
            uri
        }

    fun forceHttpsIfNeeded(uri: Uri): Uri =
        if (uri.isHttp() && !isLocalDomain(uri.authority.orEmpty())) {
            uri.buildUpon().scheme(SCHEME_HTTPS).build()
        } else {
            uri
        }

    fun isAuthenticationUri(uri: Uri): Boolean =
        uri.scheme.equals(SCHEME_APP, ignoreCase = true) &&
            uri.host.equals(HOST_AUTHENTICATION, ignoreCase = true)

    fun isQRScannerUri(uri: Uri): Boolean =
        uri.scheme.equals(SCHEME_APP, ignoreCase = true) &&
            uri.host.equals(HOST_QR_SCANNER, ignoreCase = true)

    fun isDeepLinkingUri(uri: Uri, packageName: String): Boolean =
        uri.scheme.equals(packageName, ignoreCase = true)

    fun isExternalAppUri(uri: Uri): Boolean =
        uri.scheme.equals(SCHEME_EXTERNAL_APP, ignoreCase = true) && !uri.host.isNullOrEmpty()

    /**
     * The app's own tenant domain, the setting [ch.beekeeper.sdk.core.config.BeekeeperConfig.tenantDomain]
     * (which sets it here); empty for a self-service app.
     */
    @Volatile
    var tenantDomain: String = ""

    /**
     * A web URL on the app's own tenant domain, so a foreign link is never taken for a login link.
     */
    fun isBeekeeperUri(uri: Uri): Boolean =
        uri.isWebUrl() && tenantDomain.isNotEmpty() && uri.authority.equals(tenantDomain, ignoreCase = true)

    fun isQuickLoginUri(uri: Uri): Boolean =
        uri.isWebUrl() && uri.pathSegments.firstOrNull() == PATH_QUICK_LOGIN

    fun isLoginUrlPartOfLoginFlow(uri: Uri): Boolean =
        uri.isWebUrl() && uri.pathSegments.firstOrNull() == PATH_LOGIN

    /**
     * A web URL on the tenant the credentials belong to. With [isExternal] (links arriving from
     * outside, to be routed in the app) a link marked to open in the browser does not count.
     */
    fun isCurrentTenantUri(
        uri: Uri,
        credentials: BeekeeperCredentials,
        isExternal: Boolean = false,
    ): Boolean =
        uri.isWebUrl() &&
            credentials.hasDomainName() &&
            uri.authority.equals(credentials.domainName, ignoreCase = true) &&
            !(isExternal && uri.isExternalUrl())

    private fun isLocalDomain(domainName: String): Boolean =
        domainName.substringBefore(':').lowercase() in LOCAL_HOSTS
}
