package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.extensions.isExternalUrl
import ch.beekeeper.sdk.core.utils.extensions.isInAppUrl
import ch.beekeeper.sdk.core.utils.extensions.stripBkprInternalParams
import ch.beekeeper.sdk.ui.activities.InternalBrowserActivity

/**
 * Decides how a link is opened: a link marked `bkpr-external` goes to the system; a tenant, relative
 * or deep link goes to the screen its route names (an unknown tenant page to the in-app browser)
 * while that screen is enabled; else a link marked `bkpr-in-app` opens in the in-app browser, and
 * any other goes to the system. The link's own `bkpr-` markers are not handed on.
 */
class UrlDecider(
    private val router: BeekeeperRouter,
    private val featureFlags: FeatureFlags
) {

    class Decision(val choice: UrlHandlingChoice, val targetUri: Uri)

    fun makeDecision(context: Context, uri: Uri): Decision {
        val targetUri = uri.stripBkprInternalParams()
        val choice = when {
            uri.isExternalUrl() -> UrlHandlingChoice.Externally
            else -> router.route(context, targetUri)
                ?.takeIf { it.isValid(featureFlags) }
                ?.let { UrlHandlingChoice.Router(it) }
                ?: if (uri.isInAppUrl() && InternalBrowserActivity.isSupported(targetUri)) {
                    UrlHandlingChoice.InApp
                } else {
                    UrlHandlingChoice.Externally
                }
        }
        return Decision(choice, targetUri)
    }
}
