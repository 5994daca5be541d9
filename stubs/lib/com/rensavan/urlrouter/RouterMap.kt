// Stands in for com.rensavan.urlrouter (URL pattern router), which no registry serves.
package com.rensavan.urlrouter

import android.net.Uri

/**
 * One path pattern with its callback, and the URL forms it is matched on.
 *
 * An expression names a URL form: "*" any absolute URL (scheme and host), "/" a relative URL,
 * anything else a literal prefix such as "https://host". In the path pattern a segment is a literal,
 * `<name>` (any one segment), `<name:regex>` (one segment matching regex), or `*`: any one segment,
 * or at the end one or more segments. Query, fragment and empty segments are not part of the match.
 */
class RouterMap private constructor(
    private val expressions: List<String>,
    path: String,
    private val callback: (Result) -> Unit
) {

    private val patternSegments = path.split('/').filter { it.isNotEmpty() }

    /**
     * Calls the callback and returns true when [url] matches.
     */
    internal fun route(url: String): Boolean {
        val path = expressions.asSequence().mapNotNull { pathOf(url, it) }.firstOrNull() ?: return false
        val segments = path.substringBefore('#').substringBefore('?').split('/').filter { it.isNotEmpty() }
        val parameters = match(segments) ?: return false
        callback(Result(parameters))
        return true
    }

    private fun pathOf(url: String, expression: String): String? = when (expression) {
        "*" -> url.substringAfter("://", "").takeIf { it.isNotEmpty() }?.let { "/" + it.substringAfter('/', "") }
        "/" -> url.takeIf { it.startsWith("/") && !it.startsWith("//") }
        else -> url.takeIf { it.startsWith(expression) }?.substring(expression.length)
    }

    private fun match(segments: List<String>): Map<String, String>? {
        val parameters = mutableMapOf<String, String>()
        patternSegments.forEachIndexed { index, part ->
            if (part == "*" && index == patternSegments.lastIndex) {
                return parameters.takeIf { segments.size > index }
            }
            val segment = segments.getOrNull(index) ?: return null
            if (part.startsWith("<") && part.endsWith(">")) {
                val name = part.substring(1, part.length - 1).substringBefore(':')
                val regex = part.substring(1, part.length - 1).substringAfter(':', "")
                val value = Uri.decode(segment)
                if (regex.isNotEmpty() && !Regex(regex).matches(value)) return null
                parameters[name] = value
            } else if (part != "*" && part != segment) {
                return null
            }
        }
        return parameters.takeIf { segments.size == patternSegments.size }
    }

    class Builder internal constructor() {

        private val expressions = mutableListOf<String>()

        fun addExpression(expression: String): Builder = apply { expressions += expression }

        fun addPath(path: String, callback: (Result) -> Unit): RouterMap =
            RouterMap(expressions.toList(), path, callback)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
