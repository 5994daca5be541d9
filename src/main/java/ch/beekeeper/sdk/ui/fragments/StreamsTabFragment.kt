package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.StreamActivity
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The home screen's streams tab: the list of streams; a tap on a stream opens its feed. It is kept,
 * as the Home tab is, so it is made as the home screen starts and its list holds every stream when
 * it is shown, though a post opened first would have stored its stream alone.
 */
class StreamsTabFragment : BaseFragment(), TabKeepAlive, TabReselectedListener {

    override val layoutResource = R.layout.streams_tab_fragment
    override val screenName: String = SCREEN_NAME

    private val selector get() = childFragmentManager.findFragmentById(R.id.streams_tab_container) as? StreamSelectorFragment

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (selector == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.streams_tab_container, StreamSelectorFragment.Builder().showBadges(true).showChevrons(true).build())
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a tap opens a feed: the selector itself picks a single stream at each start and
        // each change of its list, the tab hidden or not, as suits a picker that closes on a choice.
        (selector?.view?.findViewById<RecyclerView>(R.id.streams_list)?.adapter as? StreamSelectionAdapter)?.setStreamClickedListener { stream ->
            StreamActivity.IntentBuilder(requireContext(), stream.id).startActivity(requireContext())
        }
    }

    override fun onTabReselected() {
        selector?.scrollListToTop()
    }

    companion object {
        const val SCREEN_NAME = "StreamsTab"
    }

    class Builder : FragmentBuilder<StreamsTabFragment> {
        override fun build() = StreamsTabFragment()
    }
}
