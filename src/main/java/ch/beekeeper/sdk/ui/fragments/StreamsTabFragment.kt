package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The home screen's streams tab: the list of streams; a chosen stream opens its feed. It is kept, as
 * the Home tab is, so it is made as the home screen starts: its list picks a single stored stream
 * at once, and a post opened first would store its stream alone.
 */
class StreamsTabFragment : BaseFragment(), StreamSelectorFragment.OnSelectListener, TabKeepAlive {

    override val layoutResource = R.layout.streams_tab_fragment
    override val screenName: String = SCREEN_NAME

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before the children that the screen restores attach, in super.onCreate.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            if (child is StreamSelectorFragment) child.onSelectListener = this
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.streams_tab_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.streams_tab_container, StreamSelectorFragment.Builder().showBadges(true).showChevrons(true).build())
                .commitNow()
        }
    }

    override fun onStreamSelected(streamId: Int) {
        StreamActivity.IntentBuilder(requireContext(), streamId).startActivity(requireContext())
    }

    companion object {
        const val SCREEN_NAME = "StreamsTab"
    }

    class Builder : FragmentBuilder<StreamsTabFragment> {
        override fun build() = StreamsTabFragment()
    }
}
