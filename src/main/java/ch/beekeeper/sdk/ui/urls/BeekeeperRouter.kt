/*
 * Decides what a URL leads to. Internal URLs go through a path router whose callbacks build
 * MatchedUrl objects, QR scanner URIs get their own type, and anything else yields null. Routes
 * are registered per path expression before routing. For each call, routeInternalUrl stores the
 * absolute URL in a field, lets the router callback fill matchedUrl, reads matchedUrl straight
 * after router.route, and then clears both fields. Because this exchange goes through shared
 * fields, routing calls must not overlap.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.core.utils.extensions.toRelative
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import com.rensavan.urlrouter.Result
import com.rensavan.urlrouter.Router
import com.rensavan.urlrouter.RouterMap
import javax.inject.Inject

@UIScope
class BeekeeperRouter @Inject constructor(
    private val credentials: BeekeeperCredentials
) {

    private val router = Router()
    private var urlToMatch: Uri = Uri.EMPTY // needed to match route's result with matched url
    private var matchedUrl: MatchedUrl? = null // needed to resolve route's result

    fun registerRoute(pathExpression: String, handler: (MatchResult) -> MatchedUrl?) {
        val routerRoute = RouterMap.builder()
            .addExpression("*")
            .addExpression("/")
            .addPath(pathExpression) { route: Result ->
                val result = MatchResult(urlToMatch, route)
                // A handler that returns null leaves matchedUrl null, and routeInternalUrl then
                // falls back to FallbackWebUrl.
                matchedUrl = handler.invoke(result)
            }
        router.map(routerRoute)
    }

    /**
     * Each key is either one path expression or a collection of them that all share one handler,
     * such as CommentUrl.PATH_EXPRESSIONS. Any other key, or a non-String element, throws
     * IllegalArgumentException. Routes registered before the bad key stay registered.
     */
    fun registerRoutes(routes: Map<Any, (MatchResult) -> MatchedUrl?>) {
        routes.forEach {
            val key = it.key
            if (key is String) {
                registerRoute(key, it.value)
            } else if (key is Collection<*>) {
                key.forEach { pathExpression ->
                    if (pathExpression is String) {
                        registerRoute(pathExpression, it.value)
                    } else throw IllegalArgumentException()
                }
            } else throw IllegalArgumentException()
        }
    }

    /**
     * An internal URL never yields null here, because routeInternalUrl always falls back to a web
     * URL. Null means the URL is neither internal nor a QR scanner URI.
     */
    fun route(context: Context, url: Uri): MatchedUrl? {
        return when {
            isInternalUrl(context, url) -> routeInternalUrl(context, url)
            BeekeeperUrls.isQRScannerUri(url) -> QrScannerUrl(url)
            else -> null
        }
    }

    private fun isInternalUrl(context: Context, url: Uri): Boolean {
        // Relative URLs, app deep links and URLs of the current tenant in the stored credentials
        // all count as internal.
        return url.isRelative ||
                BeekeeperUrls.isDeepLinkingUri(url, context.packageName) ||
                BeekeeperUrls.isCurrentTenantUri(url, credentials, isExternal = true)
    }

    private fun routeInternalUrl(context: Context, url: Uri): MatchedUrl? {
        try {
            val absoluteUrl = toAbsoluteTenantUrl(url)
            this.urlToMatch = absoluteUrl
            // Cleared before routing, so a result from an earlier call cannot be returned when
            // nothing matches.
            matchedUrl = null

            // The router sees only the path with a single leading slash, as toRelativeString
            // builds it. The matched handler still receives the full absolute URL through
            // urlToMatch.
            router.route(context, absoluteUrl.toRelativeString())
            // if no match is found, fall back to a web url
            return matchedUrl ?: FallbackWebUrl(url = absoluteUrl)
        } finally {
            // reset routing data
            urlToMatch = Uri.EMPTY
            matchedUrl = null
        }
    }

    private fun toAbsoluteTenantUrl(url: Uri): Uri {
        // The URL is made relative and then rebuilt on the credentials' domain, so relative links
        // and deep links are routed as URLs of the current tenant.
        return url.toRelative().toAbsolute(credentials.domainName)
    }

    /**
     * Returns a string representation of this relative [Uri]
     * with a single `/` prefix
     * This format is well suited to be used with beekeeper internal router
     */
    private fun Uri.toRelativeString(): String = "/${toRelative().toString().trimStart('/')}"
}
