package ch.beekeeper.sdk.core.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View

object LinkUtils {

    private const val DEFAULT_SCHEME = "https://"

    /**
     * The web links in text, in order, as written (a link without a scheme stays without one).
     */
    fun parseLinks(text: String): List<String> =
        Patterns.WEB_URL.matcher(text).let { matcher ->
            generateSequence { if (matcher.find()) matcher.group() else null }.toList()
        }

    /**
     * Turns each web link of text into a URL span that opens the link (with https:// added when it
     * names no scheme) after telling onClick the URL opened.
     */
    fun linkify(text: CharSequence, onClick: (String) -> Unit): CharSequence {
        val spannable = SpannableString(text)
        val matcher = Patterns.WEB_URL.matcher(text)
        while (matcher.find()) {
            val link = matcher.group()
            val url = if (link.contains("://")) link else DEFAULT_SCHEME + link
            spannable.setSpan(LinkSpan(url, onClick), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private class LinkSpan(url: String, private val onClick: (String) -> Unit) : URLSpan(url) {
        override fun onClick(widget: View) {
            onClick(url)
            super.onClick(widget)
        }
    }
}
