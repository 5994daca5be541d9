/*
 * Shows one stream's feed by placing a StreamFragment for the argument stream id in a child
 * container, and adds a menu that opens that stream's details or, when the external search flag is
 * on, a post search. The child is added only when the container is empty, so a feed restored by
 * the child fragment manager is kept rather than stacked.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * One stream's feed inside a host screen, with the stream details and search menu that
 * StreamActivity shows for it.
 */
class StreamWrapperFragment : BaseFragment() {

    override val layoutResource = R.layout.stream_wrapper_fragment

    private val streamId: Int by bindArgument(ARG_STREAM_ID)

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.stream_wrapper_container) == null) {
            // commitNow adds the child synchronously, so it is in place before onViewCreated
            // returns.
            childFragmentManager.beginTransaction()
                .replace(R.id.stream_wrapper_container, StreamFragment.Builder(streamId).build())
                .commitNow()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, if (featureFlags.isExternalSearchEnabled) R.menu.stream_wrapper_fragment_with_search else R.menu.stream_wrapper_fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_stream_details -> true.also { StreamDetailsActivity.IntentBuilder(requireContext(), streamId).startActivity(requireContext()) }
            // Returns true to mark the item handled; the search URL is scoped to posts and opened
            // through LinkHandler.
            R.id.menubtn_search -> true.also { LinkHandler.handle(requireContext(), UrlRepository.searchUrl(UrlRepository.SearchScope.POST)) }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val ARG_STREAM_ID = "stream_id"
    }

    class Builder(streamId: Int) : FragmentBuilder<StreamWrapperFragment> {
        private val arguments = Bundle().apply { putInt(ARG_STREAM_ID, streamId) }

        /**
         * Each build() gets the Builder's one Bundle, so fragments from one Builder share it.
         */
        override fun build() = StreamWrapperFragment().also { it.arguments = arguments }
    }
}
