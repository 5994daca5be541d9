package ch.beekeeper.sdk.ui.urls

import android.net.Uri

/**
 * A URL that matched one of the registered path patterns, with the placeholders' values.
 */
abstract class MatchedInternalUrl(val result: MatchResult) : MatchedUrl() {

    override val url: Uri
        get() = result.url
}
