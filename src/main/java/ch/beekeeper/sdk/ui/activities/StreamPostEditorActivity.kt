/*
 * Hosts a StreamPostEditorFragment set up from intent extras. IntentBuilder always writes the
 * stream id and can add a post id, shared text and file URIs, which buildFragment reads back. A
 * post id of 0 means none, so without post() the fragment gets a null id, not an id to edit.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.ui.fragments.StreamPostEditorFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * The post composer in a stream: a new post, optionally with shared text or files, or the post
 * whose id is given to edit it.
 */
class StreamPostEditorActivity : BaseFragmentActivity<StreamPostEditorFragment>() {
    companion object {
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.streamId"
        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.postId"
        private const val EXTRA_TEXT = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.text"
        private const val EXTRA_FILE_URIS = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.fileUris"
    }

    private val streamId: Int by bindExtra(EXTRA_STREAM_ID)
    /**
     * Falls back to 0 when the extra is absent. buildFragment turns 0 into null.
     */
    private val postId: Int by bindExtra(EXTRA_POST_ID, 0)

    override val hasCrossHomeIcon = true

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    /**
     * The typed getParcelableArrayList call is deprecated. A missing file extra becomes an empty
     * list, while a missing text stays null.
     */
    @Suppress("DEPRECATION")
    override fun buildFragment(): StreamPostEditorFragment =
        StreamPostEditorFragment.Builder(streamId, postId.takeIf { it != 0 })
            .text(extras.getString(EXTRA_TEXT))
            .files(extras.getParcelableArrayList<Uri>(EXTRA_FILE_URIS).orEmpty())
            .build()

    class IntentBuilder(context: Context, streamId: Int) : ActivityIntentBuilder(
        context, StreamPostEditorActivity::class.java
    ) {
        init {
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }

        fun post(postId: Int) = apply { intent.putExtra(EXTRA_POST_ID, postId) }

        fun text(text: String?) = apply { intent.putExtra(EXTRA_TEXT, text) }

        // The list is copied into an ArrayList because putParcelableArrayListExtra takes that
        // type.
        fun files(uris: List<Uri>) = apply { intent.putParcelableArrayListExtra(EXTRA_FILE_URIS, ArrayList(uris)) }
    }
}
