package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.SupportActivity

internal class SupportUrl(result: MatchResult) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        // Takes nothing from the URL; every match opens the same screen.
        SupportActivity.IntentBuilder(context).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/support"
    }
}
