/*
 * Opens the post screen for a matched delete link and asks it to start with the delete action,
 * using the post id that the parent reads from the match.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.StreamPostActivity

internal open class DeletePostUrl(result: MatchResult) : PostUrl(result) {

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(context, postId)
            .initialAction(StreamPostActivity.InitialAction.DELETE)
            .startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/posts/<post_id:[0-9]+>/~delete",
            "/post/<post_id:[0-9]+>/~delete"
        )
    }
}
