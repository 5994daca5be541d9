package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

/**
 * A URL that the router matched to one of the app's screens, and how to open it.
 */
abstract class MatchedUrl {

    abstract val url: Uri

    /**
     * Whether the screen is available, e.g. by the tenant's feature flags; an invalid match is not
     * opened natively.
     */
    open fun isValid(featureFlags: FeatureFlags): Boolean = true

    abstract fun execute(context: Context)

    /**
     * With the app's main screen at hand (tabs); by default the same as [execute] with the context.
     */
    open fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        execute(context)
    }
}
