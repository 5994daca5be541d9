package ch.beekeeper.sdk.ui.utils.emoji.converter

import javax.inject.Inject

/**
 * Turns typed emoticons such as ":)" into the emoji they stand for, before a message is sent.
 * An emoticon counts only as a word of its own, so links and other text keep their colons.
 */
class EmojiConverter @Inject constructor() {

    fun convert(text: String): String =
        EMOTICON_PATTERN.replace(text) { match -> EMOTICONS.getValue(match.value) }

    private companion object {
        val EMOTICONS = mapOf(
            ":)" to "\uD83D\uDE42", ":-)" to "\uD83D\uDE42",
            ":(" to "\uD83D\uDE41", ":-(" to "\uD83D\uDE41",
            ":D" to "\uD83D\uDE03", ":-D" to "\uD83D\uDE03",
            ";)" to "\uD83D\uDE09", ";-)" to "\uD83D\uDE09",
            ":P" to "\uD83D\uDE1B", ":-P" to "\uD83D\uDE1B",
            ":O" to "\uD83D\uDE2E", ":-O" to "\uD83D\uDE2E",
            "<3" to "\u2764\uFE0F"
        )

        val EMOTICON_PATTERN = Regex(
            "(?<=^|\\s)(" + EMOTICONS.keys.sortedByDescending { it.length }.joinToString("|") { Regex.escape(it) } + ")(?=\\s|$)"
        )
    }
}
