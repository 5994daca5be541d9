/*
 * Packages a comment as a no-argument callback that opens the activity's edit-comment dialog.
 */
package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment

internal class EditCommentAction(
    private val activity: StreamPostActivity,
    private val comment: Comment
) : () -> Unit {

    override fun invoke() {
        activity.showEditCommentDialog(comment)
    }
}
