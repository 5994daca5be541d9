package ch.beekeeper.sdk.core.utils.extensions

import android.net.Uri
import ch.beekeeper.sdk.core.utils.BeekeeperUrls

private const val SCHEME_HTTPS = "https"
private const val SCHEME_HTTP = "http"
private const val QUERY_PARAM_IN_APP = "bkpr-in-app"
private const val QUERY_PARAM_EXTERNAL = "bkpr-external"
private val INTERNAL_PARAMS = listOf(QUERY_PARAM_EXTERNAL, QUERY_PARAM_IN_APP)

/**
 * A null scheme compares unequal to both constants, so scheme-less URIs are not web URLs.
 */
fun Uri.isWebUrl(): Boolean = isHttps() || isHttp()

fun Uri.isHttps(): Boolean = scheme.equals(SCHEME_HTTPS, ignoreCase = true)

fun Uri.isHttp(): Boolean = scheme.equals(SCHEME_HTTP, ignoreCase = true)

/**
 * Whether the URI has no explicit port (the port is reported as `-1`).
 */
fun Uri.hasNoPort(): Boolean = port == -1

/**
 * Determine if the URL should be opened in an external browser.
 *
 * Only web URLs with the `bkpr-external=true` query parameter are considered external.
 *
 * @return `true` if the url should be opened in an external browser, `false` otherwise
 */
fun Uri.isExternalUrl(): Boolean =
    isWebUrl() && getBooleanQueryParameter(QUERY_PARAM_EXTERNAL, false)

/**
 * Determine if the URL should be opened in the app, using in-app navigation.
 *
 * Only hierarchical URIs with the `bkpr-in-app=true` query parameter are considered internal.
 *
 * @return `true` if the url should be opened in the app, `false` otherwise
 */
fun Uri.isInAppUrl(): Boolean =
    isHierarchical && getBooleanQueryParameter(QUERY_PARAM_IN_APP, false)

/**
 * Append the `bkpr-in-app` parameter to the URL if the provided [predicate] is `true`.
 * See [isInAppUrl] for more on how this parameter influences internal navigation.
 */
fun Uri.appendInAppParameterIf(predicate: Boolean): Uri =
    if (predicate) buildUpon().appendQueryParameter(QUERY_PARAM_IN_APP, "true").build() else this

fun Uri.stripBkprInternalParams(): Uri {
    // Non-hierarchical URIs such as `mailto:` have no parsable query, so they are returned
    // unchanged.
    if (!isHierarchical) return this

    // This works on the still-encoded pairs, so the kept values keep their escaping. For example,
    // `a=1&bkpr-in-app=true` becomes `a=1`. With no query, this is null and the builder leaves the
    // URI without a query.
    val newQuery =
        encodedQuery?.split("&")?.filterNot { queryParam -> INTERNAL_PARAMS.any { queryParam.startsWith(it) } }
            ?.joinToString("&")

    return buildUpon().encodedQuery(newQuery).build()
}

fun Uri.withoutQueryParameter(key: String): Uri {
    if (!isHierarchical) return this

    // Only pairs of the exact form `key=...` match, so for key `a` the pair `ab=1` is kept.
    val newQuery =
        encodedQuery?.split("&")?.filterNot { it.startsWith("$key=") }?.joinToString("&")

    return buildUpon().encodedQuery(newQuery).build()
}

fun Uri.copyQueryParametersFrom(uri: Uri): Uri {
    if (!uri.isHierarchical) return this

    // Keys are appended to this URI's existing query. Only the first value of each key in [uri] is
    // copied.
    return uri.queryParameterNames.fold(buildUpon()) { builder, key ->
        builder.appendQueryParameter(key, uri.getQueryParameter(key))
    }.build()
}

/**
 * Strip the scheme and the authority.
 */
fun Uri.toRelative(): Uri = buildUpon()
    .scheme(null)
    .authority(null)
    .build()

fun Uri.toAbsolute(domainName: String): Uri = BeekeeperUrls.toAbsoluteUrl(this, domainName)

fun String.toUri(): Uri = Uri.parse(this)
