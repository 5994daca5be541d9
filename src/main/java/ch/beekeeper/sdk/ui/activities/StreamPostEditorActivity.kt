package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * The post composer in a stream: a new post, or the post whose id is given to edit it.
 */
class StreamPostEditorActivity : BaseFragmentActivity<StreamPostEditorFragment>() {
    companion object {
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.streamId"
        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.postId"
    }

    private val streamId: Int by bindExtra(EXTRA_STREAM_ID)
    private val postId: Int by bindExtra(EXTRA_POST_ID, 0)

    override val hasCrossHomeIcon = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): StreamPostEditorFragment =
        StreamPostEditorFragment.Builder(streamId, postId.takeIf { it != 0 }).build()

    class IntentBuilder(context: Context, streamId: Int) : ActivityIntentBuilder(
        context, StreamPostEditorActivity::class.java
    ) {
        init {
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }

        fun post(postId: Int) = apply { intent.putExtra(EXTRA_POST_ID, postId) }
    }
}
