/*
 * Checks how sign-in data reaches the app from URIs and how stored credentials reset. The path
 * segments of a plain callback URI are split into domain, token and public id. A secure-exchange
 * URI gets a public key appended, and a token encrypted with that key decrypts back to the same
 * three values. A token with no dot-separated payload fails with a wrapped
 * IndexOutOfBoundsException, and reset clears the token and public id while restoring the
 * configured tenant domain. Each test builds its own input and calls the static helpers directly,
 * so the tests don't depend on each other's order.
 */
package ch.beekeeper.sdk.core.authentication

import android.net.Uri
import android.util.Base64
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthenticationTest {

    @Test
    fun `login page hands back domain, token and public id from the path`() {
        val uri = Uri.parse("beekeeper://authentication/tenant.example/the-token/the-public-id")

        assertEquals(
            Authentication("tenant.example", "the-token", "the-public-id"),
            BeekeeperAuthentication.extractAuthentication(uri),
        )
        // With only the domain segment present, the token comes back as an empty string but the
        // public id as null, so callers meet two different forms of absence.
        assertEquals(
            Authentication("tenant.example", "", null),
            BeekeeperAuthentication.extractAuthentication(Uri.parse("beekeeper://authentication/tenant.example")),
        )
    }

    @Test
    fun `secure exchange decrypts what was encrypted with the public key handed out`() {
        val plain = Uri.parse("https://tenant.example/sso")
        // A URI without the secure-exchange query flags comes back as the very same instance,
        // which is why assertSame is used rather than equality.
        assertSame(plain, SecureAuthentication.appendPublicKeyForSecureExchange(plain))

        val exchange = Uri.parse("https://tenant.example/sso?bkpr-external=true&bkpr-secure-exchange=true")
        // The key parameter is Base64 of PEM text; dropping the lines that start with "-----" and
        // decoding the rest gives the X.509 DER bytes that KeyFactory accepts.
        val pem = String(
            Base64.decode(
                SecureAuthentication.appendPublicKeyForSecureExchange(exchange)
                    .getQueryParameter("bkpr-secure-exchange-key"),
                Base64.DEFAULT,
            )
        )
        val der = Base64.decode(pem.lines().filterNot { it.startsWith("-----") }.joinToString(""), Base64.DEFAULT)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
        // The padding named here has to match the transformation the extraction side decrypts
        // with, or the round trip would fail.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        val payload = cipher.doFinal("""{"fqdn":"tenant.example","t":"tok","tpi":"pid"}""".toByteArray())
        // The ciphertext goes in the middle of three dot-separated parts, where extraction reads
        // the payload; the outer parts are arbitrary text in this test.
        val token = "header." + Base64.encodeToString(payload, Base64.NO_WRAP) + ".signature"
        val callback = Uri.Builder().scheme("ch.beekeeper.baehlerdropa").authority("loginv2").appendPath(token).build()

        assertEquals(
            Authentication("tenant.example", "tok", "pid"),
            SecureAuthentication.extractAuthenticationFromUrl(callback),
        )
    }

    @Test
    fun `a token without payload part fails extraction`() {
        // A path with no dot has no second part, so indexing it throws, and extraction wraps that
        // error in a RuntimeException with a fixed message.
        val failure = assertThrows(RuntimeException::class.java) {
            SecureAuthentication.extractAuthenticationFromUrl(Uri.parse("ch.beekeeper.baehlerdropa://loginv2/no-dots"))
        }

        assertEquals("Could not extract authentication from encrypted SSO token", failure.message)
        assertTrue(failure.cause is IndexOutOfBoundsException)
    }

    @Test
    fun `reset drops the token and falls back to the configured tenant domain`() {
        // domainName starts from the config's tenantDomain; after reset it must return to that
        // value rather than keep "other.example".
        val credentials = BeekeeperCredentials(BeekeeperConfig().apply { tenantDomain = "tenant.example" })
        credentials.domainName = "other.example"
        credentials.token = "tok"
        credentials.tokenPublicId = "pid"

        credentials.reset()

        assertEquals("tenant.example", credentials.domainName)
        assertFalse(credentials.hasToken() || credentials.hasTokenPublicId())
    }
}
