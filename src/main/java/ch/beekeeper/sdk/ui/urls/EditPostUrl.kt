/*
 * Opens the post screen for a matched edit link with the edit action preset, using the post id
 * that the parent reads from the match.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.StreamPostActivity

internal open class EditPostUrl(result: MatchResult) : PostUrl(result) {

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(context, postId)
            .initialAction(StreamPostActivity.InitialAction.EDIT)
            .startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/posts/<post_id:[0-9]+>/~edit",
            "/post/<post_id:[0-9]+>/~edit"
        )
    }
}
