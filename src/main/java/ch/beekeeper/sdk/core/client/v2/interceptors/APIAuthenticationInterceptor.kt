/*
 * Rewrites every outgoing request so it goes to the host, scheme and port taken from the stored
 * credentials, and adds default JSON, user-agent and authorization headers that the request does
 * not already carry. The injected credentials are read on each call, so a changed token or domain
 * takes effect on the next request. The header builder is built once and has its authorization
 * refreshed at the start of every intercept, before its headers are read.
 */
package ch.beekeeper.sdk.core.client.v2.interceptors

import android.content.Context

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent

import javax.inject.Inject

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

internal class APIAuthenticationInterceptor(
    context: Context,
) : Interceptor {

    @Inject
    lateinit var credentials: BeekeeperCredentials

    private val headerBuilder: HttpHeaderBuilder

    init {
        // Injection must run before the first intercept, because reading the lateinit credentials
        // earlier would throw.
        context.provideCoreComponent().inject(this)
        headerBuilder = HttpHeaderBuilder(context)
            .acceptJson()
            .userAgent()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Sets the current token on the shared builder first, so the headers built below carry it.
        headerBuilder.authorization(credentials.token)
        val request = chain.request()
        // The domain is split at the first colon: "host.example:8080" gives host "host.example"
        // and port 8080, while "host.example" gives an empty port text, so toIntOrNull yields null
        // and the scheme's default port is used (443 for https).
        val url = request.url.newBuilder()
            .scheme(BeekeeperUrls.getUrlSchemeForDomainName(credentials.domainName))
            .host(credentials.domainName.substringBefore(':'))
            .port(
                credentials.domainName.substringAfter(':', "").toIntOrNull()
                    ?: HttpUrl.defaultPort(BeekeeperUrls.getUrlSchemeForDomainName(credentials.domainName))
            )
            .build()

        var requestBuilder = request.newBuilder()

        // Only add default headers the request doesn't already set
        val headers = headerBuilder.build()
        for ((key, value) in headers) {
            // A header the caller set explicitly wins over the default; an empty value counts as
            // unset.
            if (request.header(key).isNullOrEmpty()) {
                requestBuilder = requestBuilder.addHeader(key, value)
            }
        }

        return chain.proceed(
            requestBuilder
                .url(url)
                .build()
        )
    }
}
