/*
 * Adapts the post action list to a screen hosted by an activity. Each hook the base dialog calls
 * is forwarded to the nullable activity, and the hook does nothing once the activity is null.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.content.Intent

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

import io.reactivex.Completable

class StreamPostActivityActionListDialog(
        baseActivity: BaseActivity,
        postId: Int,
        loadingIndicator: LoadingIndicator,
        stream: () -> StreamRealmModel?
) : PostActionListDialog(baseActivity, postId, loadingIndicator, stream) {

    /**
     * Deleting the post finishes the hosting activity rather than only dismissing the dialog.
     */
    override fun onPostDeleted() {
        activity?.finish()
    }

    override fun showSnackbar(stringId: Int) {
        activity?.showSnackbar(stringId)
    }

    /**
     * Gives null instead of a bound Completable when there is no activity, so callers must handle
     * a missing result.
     */
    override fun Completable.bindBlocking(): Completable? = activity?.let { this.bindBlocking(it) }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        activity?.let { intent.startActivity(it, requestCode) }
    }

    /**
     * Request code used for the move-post flow, so any result handling must match the value 2.
     */
    override val activityRequestMovePost = 2

}
