/*
 * Opens a screen for picking the stream a post should be moved to. IntentBuilder stores the post
 * id as a required extra and the title and admin flag as optional ones. The activity reads them
 * back through delegated properties and passes the post id and admin flag to
 * MovePostStreamSelectorFragment.Builder. It uses the title only for the activity's own title.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.MovePostStreamSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class MovePostStreamSelectorActivity : BaseFragmentActivity<MovePostStreamSelectorFragment>() {

    class IntentBuilder(context: Context, postId: Int) : ActivityIntentBuilder(context, MovePostStreamSelectorActivity::class.java) {

        init {
            intent.putExtra(EXTRA_POST_ID, postId)
        }

        fun title(title: CharSequence): IntentBuilder {
            intent.putExtra(EXTRA_TITLE, title)
            return this
        }

        fun isAdminAction(isAdminAction: Boolean): IntentBuilder {
            intent.putExtra(EXTRA_IS_ADMIN_ACTION, isAdminAction)
            return this
        }
    }

    /**
     * Optional: null when the builder's title was never called, which onCreate handles by falling
     * back to a string resource.
     */
    private val extraTitle: String? by bindOptionalExtra(EXTRA_TITLE)
    private val postId: Int by bindExtra(EXTRA_POST_ID)
    private val isAdmin: Boolean by bindExtra(EXTRA_IS_ADMIN_ACTION, false)
    override val transitionOut: Int = R.anim.slide_out_bottom

    override fun buildFragment() = MovePostStreamSelectorFragment.Builder(postId)
            .isAdminAction(isAdmin)
            .build()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For example, an intent built without title() shows title_move_post_select_stream.
        title = extraTitle ?: getString(R.string.title_move_post_select_stream)
    }

    companion object {
        val transitionIn: Int = R.anim.slide_in_bottom

        private const val EXTRA_TITLE = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.title"

        /**
         * Public, unlike EXTRA_TITLE, so code outside this class can refer to this key.
         */
        const val EXTRA_IS_ADMIN_ACTION = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.isAdminAction"
        const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.postId"
        const val RESULT_MOVED_TO_STREAM_NAME = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.movedToStreamName"
    }
}
