/*
 * Hosts the comment-editing fragment in an activity that slides in and out from the bottom and
 * shows a cross home icon. IntentBuilder writes the comment id into the intent, and the activity
 * reads it back through bindExtra when buildFragment passes it to the fragment's builder.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.fragments.CommentEditorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class CommentEditorActivity : BaseFragmentActivity<CommentEditorFragment>() {
    companion object {
        val transitionIn: Int = ch.beekeeper.sdk.ui.R.anim.slide_in_bottom

        /**
         * IntentBuilder writes this key and the commentId delegate reads it, so the id travels
         * from the caller to the fragment under one shared constant.
         */
        private const val EXTRA_COMMENT_ID = "ch.beekeeper.sdk.ui.activities.CommentEditorActivity.comment_id"
    }

    private val commentId: Int by bindExtra(EXTRA_COMMENT_ID)

    override val hasCrossHomeIcon = true

    override val transitionOut: Int = ch.beekeeper.sdk.ui.R.anim.slide_out_bottom

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): CommentEditorFragment {
        return CommentEditorFragment.Builder(commentId).build()
    }

    class IntentBuilder(context: Context, commentId: Int) : ActivityIntentBuilder(
        context, CommentEditorActivity::class.java
    ) {
        init {
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
        }
    }
}
