package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * The list of streams as a screen of its own, which closes on the first stream chosen: that stream's
 * feed opens in its place. With content shared from another app, only the streams the user can post
 * in are listed and the chosen one opens the composer with that content.
 */
class StreamSelectorActivity : BaseFragmentActivity<StreamSelectorFragment>(), StreamSelectorFragment.OnSelectListener {

    private val isSharing: Boolean
        get() = extras.containsKey(EXTRA_TEXT) || extras.containsKey(EXTRA_FILE_URIS)

    override fun buildFragment() =
        StreamSelectorFragment.Builder().showBadges(true).showChevrons(true).excludeReadonly(isSharing).build()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_streams)
        fragment?.onSelectListener = this
    }

    override fun onStreamSelected(streamId: Int) {
        if (isFinishing) return
        if (isSharing) {
            @Suppress("DEPRECATION")
            StreamPostEditorActivity.IntentBuilder(this, streamId)
                .text(extras.getString(EXTRA_TEXT))
                .files(extras.getParcelableArrayList<Uri>(EXTRA_FILE_URIS).orEmpty())
                .startActivity(this)
        } else {
            StreamActivity.IntentBuilder(this, streamId).startActivity(this)
        }
        finish()
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, StreamSelectorActivity::class.java) {

        fun text(text: String) = apply { intent.putExtra(EXTRA_TEXT, text) }

        fun files(uris: List<Uri>) = apply { intent.putParcelableArrayListExtra(EXTRA_FILE_URIS, ArrayList(uris)) }
    }

    companion object {
        private const val EXTRA_TEXT = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.text"
        private const val EXTRA_FILE_URIS = "ch.beekeeper.sdk.ui.activities.StreamSelectorActivity.fileUris"
    }
}
