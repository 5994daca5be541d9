package ch.beekeeper.sdk.core.utils.html

import android.text.TextUtils
import android.util.Patterns

private const val DEFAULT_SCHEME = "https://"

/**
 * Plain text as HTML: markup characters escaped, line breaks kept as <br>, and each web link made
 * a hyperlink (to https:// when the link names no scheme).
 */
fun toEscapedHtmlWithHyperlinks(text: String): String {
    val html = StringBuilder()
    val matcher = Patterns.WEB_URL.matcher(text)
    var end = 0
    while (matcher.find()) {
        html.append(escape(text.substring(end, matcher.start())))
        val link = matcher.group()
        val url = if (link.contains("://")) link else DEFAULT_SCHEME + link
        html.append("<a href=\"").append(TextUtils.htmlEncode(url)).append("\">").append(escape(link)).append("</a>")
        end = matcher.end()
    }
    return html.append(escape(text.substring(end))).toString()
}

private fun escape(text: String) = TextUtils.htmlEncode(text).replace("\n", "<br>")
