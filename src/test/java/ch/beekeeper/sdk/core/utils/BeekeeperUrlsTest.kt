/*
 * Checks how BeekeeperUrls picks a URL scheme and decides whether a URI belongs to the current
 * tenant or to the configured tenant domain.
 */
package ch.beekeeper.sdk.core.utils

import android.net.Uri
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.config.BeekeeperConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeekeeperUrlsTest {

    @Test
    fun `only a localhost domain is reached over plain http`() {
        // Only the localhost domain, here given with a port, is mapped to http, and any other
        // domain gets https. forceHttpsIfNeeded rewrites an http URI on another host to https and
        // keeps the path.
        assertEquals("http", BeekeeperUrls.getUrlSchemeForDomainName("localhost:8080"))
        assertEquals("https", BeekeeperUrls.getUrlSchemeForDomainName("tenant.example"))
        assertEquals(
            Uri.parse("https://tenant.example/home"),
            BeekeeperUrls.forceHttpsIfNeeded(Uri.parse("http://tenant.example/home")),
        )
    }

    @Test
    fun `tenant URIs are web URLs on the credentials' domain`() {
        // The credentials' domain includes the port, and a URI on that host and port counts as the
        // tenant's.
        val credentials = BeekeeperCredentials(BeekeeperConfig()).apply { domainName = "localhost:8080" }

        assertTrue(BeekeeperUrls.isCurrentTenantUri(Uri.parse("http://localhost:8080/home"), credentials))
        assertFalse(BeekeeperUrls.isCurrentTenantUri(Uri.parse("https://elsewhere.example/home"), credentials))
        // The same URI marked external, with isExternal set, no longer counts as the tenant's.
        assertFalse(
            BeekeeperUrls.isCurrentTenantUri(
                Uri.parse("http://localhost:8080/home?bkpr-external=true"), credentials, isExternal = true
            )
        )
    }

    @Test
    fun `only links on the configured tenant domain are the app's own`() {
        // The domain is set on a new BeekeeperConfig that isBeekeeperUri never receives. For the
        // assertions to pass, the value must reach it through state shared across instances.
        BeekeeperConfig().tenantDomain = "tenant.example"

        assertTrue(BeekeeperUrls.isBeekeeperUri(Uri.parse("https://tenant.example/login")))
        assertFalse(BeekeeperUrls.isBeekeeperUri(Uri.parse("https://elsewhere.example/login")))
        // A mailto URI is rejected even though its address contains the tenant domain.
        assertFalse(BeekeeperUrls.isBeekeeperUri(Uri.parse("mailto:someone@tenant.example")))
    }
}
