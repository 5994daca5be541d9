/*
 * Checks text helpers under a German device locale. StringFormatter falls back on mismatched
 * placeholders, LinkUtils parses and linkifies URLs, and LanguageUtils decides when content should
 * be offered for translation.
 */
package ch.beekeeper.sdk.core.utils

import android.text.Spanned
import android.text.style.URLSpan
import ch.beekeeper.sdk.core.domains.streams.dbmodels.LanguageInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "de")
class TextUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `a translation whose placeholders don't fit is shown unformatted`() {
        // Placeholders that fit the arguments are formatted. For "%1$d" given a string, the
        // pattern comes back unchanged and nothing is thrown.
        assertEquals("Anna und 3 weitere", StringFormatter.format("%1\$s und %2\$d weitere", "Anna", 3))
        assertEquals("%1\$d weitere", StringFormatter.format("%1\$d weitere", "Anna"))
    }

    @Test
    fun `links are counted as written and linkified with https when they name no scheme`() {
        val text = "See example.org/docs and http://example.org/a?b=1 today"

        // parseLinks returns links exactly as written, including one without a scheme.
        assertEquals(listOf("example.org/docs", "http://example.org/a?b=1"), LinkUtils.parseLinks(text))
        val spans = (LinkUtils.linkify(text) {} as Spanned).getSpans(0, text.length, URLSpan::class.java)
        // linkify adds https to the scheme-less link and keeps the given http. The click callback
        // passed to it does nothing here.
        assertEquals(listOf("https://example.org/docs", "http://example.org/a?b=1"), spans.map { it.url })
    }

    @Test
    fun `only reliably detected content in another language than the device's is offered for translation`() {
        fun info(language: String?, reliable: Boolean) = LanguageInformation().apply {
            this.language = language
            this.reliable = reliable
        }

        // With a German device, only reliably detected French is offered. German, an unreliable
        // detection and a missing language are not.
        assertTrue(LanguageUtils.shouldTranslate(context, info("fr", reliable = true)))
        assertFalse(LanguageUtils.shouldTranslate(context, info("de", reliable = true)))
        assertFalse(LanguageUtils.shouldTranslate(context, info("fr", reliable = false)))
        assertFalse(LanguageUtils.shouldTranslate(context, info(null, reliable = true)))
    }
}
