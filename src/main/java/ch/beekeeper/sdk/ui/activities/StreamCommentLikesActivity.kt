/*
 * Hosts a StreamCommentLikesFragment for one comment, whose id travels as an intent extra.
 * IntentBuilder writes the id, bindExtra reads it back, and buildFragment passes it to the
 * fragment builder.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.StreamCommentLikesFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class StreamCommentLikesActivity : BaseFragmentActivity<StreamCommentLikesFragment>() {

    companion object {
        private const val EXTRA_COMMENT_ID =
            "ch.beekeeper.sdk.ui.activities.StreamCommentLikesActivity.commentId"

        val transitionIn = R.anim.slide_in_right
    }

    /**
     * Filled only by IntentBuilder; it has no default, unlike the optional extras of
     * StreamActivity.
     */
    private val commentId by bindExtra<Int>(EXTRA_COMMENT_ID)
    override val transitionOut = R.anim.slide_out_right

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): StreamCommentLikesFragment {
        return StreamCommentLikesFragment.Builder(commentId).build()
    }

    class IntentBuilder(context: Context, commentId: Int) :
        ActivityIntentBuilder(context, StreamCommentLikesActivity::class.java) {
        init {
            // Unlike StreamActivity, no launch flags are set here.
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
        }
    }
}
