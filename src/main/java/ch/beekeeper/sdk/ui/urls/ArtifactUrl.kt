/*
 * Handles internal URLs under /artifacts/ by opening ArtifactActivity with the whole matched URL.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.ArtifactActivity

class ArtifactUrl(
    result: MatchResult
) : MatchedInternalUrl(result) {

    override fun execute(context: Context) {
        ArtifactActivity.IntentBuilder(context, url).startActivity(context)
    }

    companion object {
        const val PATH_EXPRESSION = "/artifacts/*"
    }
}
