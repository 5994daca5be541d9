/*
 * Runs an encrypted SSO token exchange: an outgoing external URL flagged with the secure-exchange
 * parameter gets an RSA public key appended, and a later callback URL with the app's package as
 * scheme and loginv2 as host carries a payload encrypted to that key. The key pair is made once
 * and kept only in memory in this object, so appendPublicKeyForSecureExchange must run before
 * extractAuthenticationFromUrl in the same process; otherwise reading the uninitialised key throws
 * and is reported as a failed extraction.
 */
package ch.beekeeper.sdk.core.authentication

import android.content.Context
import android.net.Uri
import android.util.Base64
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import com.google.gson.Gson
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object SecureAuthentication {

    private const val SECURE_EXCHANGE_FLAG_QUERY_PARAM = "bkpr-secure-exchange"
    private const val SECURE_EXCHANGE_PUBLIC_KEY_QUERY_PARAM = "bkpr-secure-exchange-key"
    private const val SECURE_EXCHANGE_HOST = "loginv2"

    /**
     * Only the text true passes, in any letter case; a missing parameter or any other value gives
     * false.
     */
    fun isBkprSecureTokenExchange(uri: Uri): Boolean =
        uri.isExternalUrl() &&
                uri.getQueryParameter(SECURE_EXCHANGE_FLAG_QUERY_PARAM)?.toBoolean() == true

    fun appendPublicKeyForSecureExchange(uri: Uri): Uri =
        if (isBkprSecureTokenExchange(uri)) {
            generateKeyPairIfNeeded()
            val publicKeyPem = publicKeyDER()
            // The whole PEM text, which already holds Base64 of the key, is Base64-encoded a
            // second time before being added as a query parameter.
            uri.buildUpon()
                .appendQueryParameter(
                    SECURE_EXCHANGE_PUBLIC_KEY_QUERY_PARAM,
                    Base64.encodeToString(publicKeyPem.toByteArray(), Base64.DEFAULT)
                )
                .build()
        } else {
            uri
        }

    fun isBpkrSecureLoginToken(context: Context, uri: Uri): Boolean =
        uri.scheme.equals(context.packageName, ignoreCase = true) &&
                uri.host.equals(SECURE_EXCHANGE_HOST, ignoreCase = true)

    fun extractAuthenticationFromUrl(uri: Uri): Authentication {
        try {
            logDebug("Extracting authentication from URL")
            // The first path segment is split on dots and only its second part is decoded as the
            // encrypted payload; a missing segment or part throws and is wrapped below.
            val base64EncodedPayload = uri.pathSegments[0].split(".")[1]
            val encryptedPayload: ByteArray =
                Base64.decode(base64EncodedPayload, Base64.DEFAULT)
            val decodedPayloadJsonString = encryptedPayload.decrypt()
            val fwtPayload: FwtPayload =
                Gson().fromJson(decodedPayloadJsonString, FwtPayload::class.java)
            return Authentication(
                domainName = fwtPayload.fqdn,
                token = fwtPayload.t,
                tokenPublicId = fwtPayload.tpi
            )
        } catch (e: Exception) {
            throw RuntimeException("Could not extract authentication from encrypted SSO token", e)
        }
    }

    private fun publicKeyDER(): String {
        val publicKeyDER = keyPair.public.encoded
        val encoded: ByteArray = X509EncodedKeySpec(publicKeyDER).encoded
        // The Base64 output already ends with a line break
        return buildString {
            appendLine("-----BEGIN PUBLIC KEY-----")
            append(Base64.encode(encoded, Base64.DEFAULT).toString(Charsets.UTF_8))
            appendLine("-----END PUBLIC KEY-----")
        }
    }

    private lateinit var keyPair: KeyPair

    private fun generateKeyPairIfNeeded() {
        if (::keyPair.isInitialized) {
            logDebug("Skipping generation of key pair for secure sso login, key already exists")
            return
        }
        logDebug("Generating key pair for secure sso login")
        val keyPairGenerator: KeyPairGenerator = KeyPairGenerator.getInstance(ENCRYPTION_ALGORITHM)
        keyPairGenerator.initialize(ENCRYPTION_KEY_SIZE)
        keyPair = keyPairGenerator.genKeyPair()
    }

    private fun ByteArray.decrypt(): String {
        val cipher: Cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        // Uses the private half of the pair whose public key was sent out, so the payload must
        // have been encrypted to that key with OAEP padding.
        cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
        val decryptedTextArray = cipher.doFinal(this)
        return String(decryptedTextArray, Charsets.UTF_8)
    }

    private const val ENCRYPTION_ALGORITHM = "RSA"
    private const val CIPHER_TRANSFORMATION: String = "RSA/ECB/OAEPPadding"
    private const val ENCRYPTION_KEY_SIZE = 2048

    data class FwtPayload(
        val fqdn: String,
        val t: String,
        val tpi: String?,
        val mxpid: String?
    )
}
