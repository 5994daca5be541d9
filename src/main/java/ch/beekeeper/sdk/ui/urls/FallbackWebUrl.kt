package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

/**
 * Opens the URL in the internal browser.
 * Only valid for URLs for which [InternalBrowserActivity.isSupported] returns true.
 */
internal class FallbackWebUrl(override val url: Uri) : MatchedUrl() {

    /**
     * Only URLs the internal browser supports count as valid, so anything else is left for other
     * handling.
     */
    override fun isValid(featureFlags: FeatureFlags): Boolean = InternalBrowserActivity.isSupported(url)

    /**
     * Opens the URL exactly as given, with no added parameters or title.
     */
    override fun execute(context: Context) {
        InternalBrowserActivity.IntentBuilder(context, url).startActivity(context)
    }
}
