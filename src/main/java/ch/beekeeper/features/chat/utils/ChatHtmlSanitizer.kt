package ch.beekeeper.features.chat.utils

/**
 * Keeps only the markup a chat message may carry: simple formatting tags and links with an http,
 * https or mailto target. Other tags are dropped (their text stays), as are all other attributes;
 * script and style elements go with their content.
 */
object ChatHtmlSanitizer {

    private val ALLOWED_TAGS = setOf("a", "b", "strong", "i", "em", "u", "s", "strike", "del", "br", "p", "ul", "ol", "li", "code", "pre", "blockquote")
    private val DROPPED_ELEMENTS = Regex("<(script|style)\\b[^>]*>.*?</\\1\\s*>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val TAG = Regex("<(/?)([a-zA-Z][a-zA-Z0-9]*)([^>]*)>|[<>]")
    private val HREF = Regex("\\bhref\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", RegexOption.IGNORE_CASE)
    private val SAFE_URL = Regex("^(https?:|mailto:)", RegexOption.IGNORE_CASE)

    fun sanitize(html: String): String =
        html.replace(DROPPED_ELEMENTS, "").replace(TAG) { match ->
            val closing = match.groupValues[1]
            val name = match.groupValues[2].lowercase()
            when {
                name.isEmpty() -> if (match.value == "<") "&lt;" else "&gt;"
                name !in ALLOWED_TAGS -> ""
                closing.isNotEmpty() -> "</$name>"
                name == "a" -> HREF.find(match.groupValues[3])
                    ?.let { it.groupValues[2].ifEmpty { it.groupValues[3] } }
                    ?.takeIf { SAFE_URL.containsMatchIn(it.trim()) }
                    ?.let { "<a href=\"${it.trim().replace("\"", "&quot;")}\">" }
                    ?: "<a>"
                else -> "<$name>"
            }
        }
}
