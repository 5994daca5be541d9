/*
 * Assembles the HTTP headers sent to the backend. The constructor fills device, language,
 * platform, version and, when a Context is given, bundle-id entries; chainable methods add user
 * agent, accept, token, signed JWT and hybrid-mode entries to the same mutable map, and build
 * copies the map out. Calling a setter twice overwrites the earlier value because map keys are
 * unique. The JWT header is an HS256 token keyed with the credential token and carrying the URL,
 * creation time and public id.
 */
package ch.beekeeper.sdk.core.network

import android.content.Context
import android.net.Uri
import android.os.Build
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.DateUtil
import ch.beekeeper.sdk.core.utils.SystemUtils
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.Date
import java.util.Locale

class HttpHeaderBuilder(context: Context? = null) {

    private val headers = mutableMapOf<String, String>()

    init {
        headers[HEADER_KEY_DEVICE_NAME] = HEADER_VALUE_DEVICE_NAME
        headers[HEADER_KEY_LANGUAGE] = HEADER_VALUE_LANGUAGE
        // Without a Context the bundle-id header is left out entirely rather than sent empty.
        if (context != null) {
            headers[HEADER_KEY_SDK_BUNDLE_ID] = context.packageName
        }
        headers[HEADER_KEY_SDK_PLATFORM] = HEADER_VALUE_SDK_PLATFORM
        headers[HEADER_KEY_SDK_VERSION] = "7.22.0b216"
    }

    fun userAgent(): HttpHeaderBuilder {
        headers[HEADER_KEY_AGENT] = SystemUtils.userAgent
        return this
    }

    @Suppress("unused")
    fun acceptJson(): HttpHeaderBuilder {
        headers[HEADER_KEY_ACCEPT] = HEADER_VALUE_ACCEPT
        return this
    }

    fun authorization(authToken: String): HttpHeaderBuilder {
        // The raw token is prefixed with the scheme word, so abc becomes Token abc.
        headers[HEADER_KEY_AUTHORIZATION] = "Token $authToken"
        return this
    }

    fun jwtAuthorization(uri: Uri, credentials: BeekeeperCredentials): HttpHeaderBuilder {
        headers[HEADER_KEY_JWT_AUTH] = jwtSign(uri.toString(), credentials)
        return this
    }

    fun hybridMode(): HttpHeaderBuilder {
        headers[HEADER_KEY_APPLICATION_MODE] = HEADER_VALUE_HYBRID
        return this
    }

    /**
     * Returns a copy, so later builder calls do not change maps already handed out.
     */
    fun build(): Map<String, String> = headers.toMap()

    /**
     * Uses the UTF-8 bytes of credentials.token as the HMAC key; the created claim is taken when
     * this header is added, not when the request is sent.
     */
    private fun jwtSign(url: String, credentials: BeekeeperCredentials): String {
        return Jwts.builder()
            .setHeaderParam("v", 1)
            .claim("url", url)
            .claim("created", DateUtil.formatDate(Date()))
            .claim("public_id", credentials.tokenPublicId)
            .signWith(SignatureAlgorithm.HS256, credentials.token.toByteArray(Charsets.UTF_8))
            .compact()
    }

    companion object {
        private const val HEADER_KEY_LANGUAGE = "Accept-Language"
        private const val HEADER_KEY_DEVICE_NAME = "Device-Name"
        private const val HEADER_KEY_SDK_BUNDLE_ID = "SDK-Bundle-Id"
        private const val HEADER_KEY_SDK_PLATFORM = "SDK-Platform"
        private const val HEADER_KEY_SDK_VERSION = "SDK-Version"
        private const val HEADER_KEY_AGENT = "User-Agent"
        private const val HEADER_KEY_AUTHORIZATION = "Authorization"
        private const val HEADER_KEY_ACCEPT = "Accept"
        private const val HEADER_KEY_JWT_AUTH = "X-BKPR-JWT-V1"
        private const val HEADER_KEY_APPLICATION_MODE = "X-BKPR-MODE"

        private const val HEADER_VALUE_HYBRID = "hybrid"
        private const val HEADER_VALUE_ACCEPT = "application/json"
        private const val HEADER_VALUE_SDK_PLATFORM = "android"

        /**
         * Computed once when the companion object loads, and escaped so the header value stays
         * ASCII.
         */
        private val HEADER_VALUE_DEVICE_NAME: String = "${Build.MANUFACTURER} ${Build.MODEL}".encodeAscii()

        // Example value: de
        private val HEADER_VALUE_LANGUAGE: String = Locale.getDefault().language

        private fun String.encodeAscii(): String = buildString {
            this@encodeAscii.forEach { char ->
                if (char.code < 0x80) {
                    append(char)
                    return@forEach
                }
                append("\\u").append(String.format("%04x", char.toInt()))
            }
        }
    }
}
