/*
 * Adapts the post action dialog for use from a stream fragment, sending snackbars, activity
 * launches and blocking bindings through that fragment.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.app.Activity
import android.content.Intent

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.isOperational
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

import io.reactivex.Completable

import java.lang.ref.WeakReference

class StreamFragmentPostActionListDialog constructor(
    baseFragment: BaseFragment,
    baseActivity: BaseActivity,
    postId: Int,
    loadingIndicator: LoadingIndicator,
    stream: () -> StreamRealmModel?
) : PostActionListDialog(
    baseActivity,
    postId,
    loadingIndicator,
    stream
) {

    /**
     * Held weakly so the dialog does not keep the fragment alive. Every override below quietly
     * does nothing once the reference is cleared or isOperational returns false.
     */
    private val fragmentReference = WeakReference(baseFragment)

    private val fragment: BaseFragment?
        get() {
            return fragmentReference.get()?.let { if (it.isOperational()) it else null }
        }

    /**
     * Request code passed along when launching the move-post activity for a result.
     */
    override val activityRequestMovePost: Int = Activity.RESULT_FIRST_USER

    override fun onPostDeleted() {}

    override fun showSnackbar(stringId: Int) {
        fragment?.showSnackbar(stringId)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment?.let { intent.startActivity(it, requestCode) }
    }

    override fun Completable.bindBlocking(): Completable? {
        // Returns null instead of the original Completable when no usable fragment is left.
        return fragment?.let { this.bindBlocking(it) }
    }
}
