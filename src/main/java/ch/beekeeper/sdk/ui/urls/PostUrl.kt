/*
 * Base for post links: it reads the numeric post id from the match and by default opens the post
 * screen with no initial action. Subclasses override execute to preset an action.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.StreamPostActivity

open class PostUrl(result: MatchResult) : MatchedInternalUrl(result) {

    val postId: Int
        get() = result.getMatchedInt(PARAM_POST_ID)

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(context, postId).startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/posts/<post_id:[0-9]+>",
            "/post/<post_id:[0-9]+>",
        )

        const val PARAM_POST_ID = "post_id"
    }
}
