package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.StreamSelectorFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * The list of streams as a screen of its own; a chosen stream opens its feed.
 */
class StreamSelectorActivity : BaseFragmentActivity<StreamSelectorFragment>(), StreamSelectorFragment.OnSelectListener {

    override fun buildFragment() = StreamSelectorFragment.Builder().showBadges(true).showChevrons(true).build()

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.title_streams)
        fragment?.onSelectListener = this
    }

    override fun onStreamSelected(streamId: Int) {
        StreamActivity.IntentBuilder(this, streamId).startActivity(this)
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, StreamSelectorActivity::class.java)
}
