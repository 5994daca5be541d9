package ch.beekeeper.sdk.core.utils.extensions

import java.util.LinkedList
import java.util.regex.Pattern

/**
 * @return this string as is if it's not empty or null otherwise.
 */
fun String?.takeUnlessEmpty(): String? = this?.takeIf { it.isNotEmpty() }

private fun LinkedList<SplitItem>.append(s: String, isDelimiter: Boolean) {
    // Empty pieces are dropped, e.g. a leading delimiter or two adjacent delimiters produce no
    // empty Text.
    if (s.isNotEmpty()) {
        add(if (isDelimiter) SplitItem.Delimiter(s) else SplitItem.Text(s))
    }
}

/**
 *
 * It's similar to [String.split] with one tweak that the delimiter are also included in result.
 * Empty parts are left out.
 * Example:
 * ```
 * "Mr. Smith".splitWithDelimiter(Pattern.compile("\\."))
 * // Returns: [Text("Mr"), Delimiter("."), Text(" Smith")]
 *
 * "Mr. Smith".split(Pattern.compile("\\."))
 * // Returns: [Mr,  Smith]
 *
 * "Mr. Smith".splitWithDelimiter(Pattern.compile(" "))
 * // Returns: [Text("Mr."), Delimiter(" "), Text("Smith")]
 *
 * "Mr. Smith".split(Pattern.compile(" "))
 * // Returns: [Mr., Smith]
 * ```
 */
fun String.splitWithDelimiter(pattern: Pattern): List<SplitItem> {
    if (isEmpty()) {
        return emptyList()
    }
    val list = LinkedList<SplitItem>()
    val matcher = pattern.matcher(this)
    var startIndex = 0
    while (matcher.find()) {
        // Text between the end of the previous match and the start of this one.
        list.append(substring(startIndex, matcher.start()), false)
        list.append(matcher.group(), true)
        startIndex = matcher.end()
    }
    // Trailing text after the last match, or the whole string when nothing matched.
    list.append(substring(startIndex), false)
    return list.toList()
}
