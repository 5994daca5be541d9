package ch.beekeeper.sdk.ui.urls

import android.net.Uri
import com.rensavan.urlrouter.Result

/**
 * A route's match: the URL that was routed and the values of its path placeholders.
 */
class MatchResult(val url: Uri, private val result: Result) {

    /**
     * The placeholder's value, or an empty string when the pattern has no such placeholder.
     */
    fun getMatchedString(name: String): String = result.parameters[name].orEmpty()

    /**
     * For placeholders that their pattern restricts to digits.
     */
    fun getMatchedInt(name: String): Int = getMatchedString(name).toInt()
}
