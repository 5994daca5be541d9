/*
 * Opens a single comment: for /posts/12/comments/34, postId 12 comes from PostUrl and commentId 34
 * from the comment_id group, and StreamPostActivity opens post 12 at comment 34.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.StreamPostActivity

class CommentUrl(result: MatchResult) : PostUrl(result) {

    val commentId: Int
        get() = result.getMatchedInt(PARAM_COMMENT_ID)

    override fun execute(context: Context) {
        StreamPostActivity.IntentBuilder(context, postId).commentId(commentId).startActivity(context)
    }

    companion object {
        private const val PARAM_COMMENT_ID = "comment_id"

        val PATH_EXPRESSIONS = setOf(
            "/posts/<post_id:[0-9]+>/comments/<comment_id:[0-9]+>",
            "/post/<post_id:[0-9]+>/comment/<comment_id:[0-9]+>"
        )
    }
}
