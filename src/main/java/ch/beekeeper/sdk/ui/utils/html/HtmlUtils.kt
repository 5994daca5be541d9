package ch.beekeeper.sdk.ui.utils.html

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import androidx.core.text.HtmlCompat
import ch.beekeeper.sdk.ui.customviews.link.LinkSpan

/**
 * Convert an html string into a spanned with customized LinkSpan.
 */
val String.htmlSpanned: Spanned
    get() {
        // Android doesn't parse non-breaking space properly, convert it to a regular space before parsing
        val trimmedText = replace(' ', ' ')
        val spannedHtml = HtmlCompat.fromHtml(trimmedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannableBuilder = SpannableStringBuilder(spannedHtml)
        // Spans are read from the parsed result but edited on the builder copy, so removing spans
        // never disturbs the array being iterated.
        for (urlSpan in spannedHtml.getSpans(0, spannedHtml.length, URLSpan::class.java)) {
            val url = urlSpan.url
            val start = spannableBuilder.getSpanStart(urlSpan)
            val end = spannableBuilder.getSpanEnd(urlSpan)
            val flags = spannableBuilder.getSpanFlags(urlSpan)
            val customLinkSpan = LinkSpan(url)
            // The new span reuses the original range and flags so the link keeps the same extent
            // and editing behaviour.
            spannableBuilder.setSpan(customLinkSpan, start, end, flags)
            spannableBuilder.removeSpan(urlSpan)
        }
        return spannableBuilder
    }
