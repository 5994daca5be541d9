/*
 * Packages a comment as a no-argument callback that opens the activity's delete-comment dialog,
 * passing true.
 */
package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment

internal class DeleteCommentAltAction(
    private val activity: StreamPostActivity,
    private val comment: Comment
) : () -> Unit {

    override fun invoke() {
        activity.showDeleteCommentDialog(comment, true)
    }
}
