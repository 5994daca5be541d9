/*
 * Opens the likes of one post: IntentBuilder stores the post id, and buildFragment hands it to
 * StreamPostLikesFragment. The companion's transitionIn slides the screen in from the right,
 * paired with transitionOut, which slides it back out to the right.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.StreamPostLikesFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts the list of likes on a single post, identified by the post id extra.
 */
class StreamPostLikesActivity : BaseFragmentActivity<StreamPostLikesFragment>() {

    companion object {
        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity.postId"

        val transitionIn = R.anim.slide_in_right
    }

    /**
     * Read without a default, so the intent has to carry the id. IntentBuilder's init always puts
     * it.
     */
    private val postId by bindExtra<Int>(EXTRA_POST_ID)
    override val transitionOut = R.anim.slide_out_right

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): StreamPostLikesFragment = StreamPostLikesFragment.Builder(postId).build()

    class IntentBuilder(context: Context, postId: Int) :
        ActivityIntentBuilder(context, StreamPostLikesActivity::class.java) {
        init {
            intent.putExtra(EXTRA_POST_ID, postId)
        }
    }
}
