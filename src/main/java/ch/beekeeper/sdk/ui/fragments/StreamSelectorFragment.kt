/*
 * Shows a list of streams, lets the user pick one, and passes the chosen stream id to an
 * OnSelectListener. Options come from arguments set through Builder. onCreate builds the adapter
 * and a DataLoader, and onViewCreated wires them to the RecyclerView. Streams come from
 * StreamController, limited to writable ones when excludeReadonly is set. A load runs shouldUpdate
 * and then update, and drives loadingIndicator. Analytics events are sent only when showBadges is
 * true.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.StreamPickerAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.addItemDividers
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.Completable
import javax.inject.Inject
import kotterknife.bindView

class StreamSelectorFragment : BaseFragment() {

    override val screenName: String = SCREEN_NAME

    private val progressView: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val streamsList: RecyclerView by bindView(R.id.streams_list)
    private val title: String? by bindOptionalArgument(ARG_TITLE)
    private val showBadges: Boolean by bindArgument(ARG_SHOW_BADGES, false)
    private val showChevrons: Boolean by bindArgument(ARG_SHOW_CHEVRONS, false)
    private val excludeReadonly: Boolean by bindArgument(ARG_EXCLUDE_READONLY, false)

    /**
     * Created on first use and owned by destroyer; context!! throws if the fragment is not
     * attached at that moment.
     */
    private val streamController : StreamController by lazy {
        destroyer.own(StreamController(context!!))
    }

    @Inject
    lateinit var streamPickerAnalytics: StreamPickerAnalytics

    /**
     * The source list is fixed on first access from excludeReadonly. onCreate reads it first
     * through adapter.setItems, so the fragment must already have its context.
     */
    private val streams : ListData<StreamRealmModel> by lazy {
        if(excludeReadonly) streamController.getWritableStreams() else streamController.getStreams()
    }

    private lateinit var adapter: StreamSelectionAdapter
    private lateinit var streamsLoader: DataLoader


    /**
     * Called on each selection. If it is null, a selection only sends analytics; the fragment
     * never closes itself.
     */
    var onSelectListener: OnSelectListener? = null
    override val layoutResource: Int = R.layout.stream_selector_fragment

    companion object {
        const val SCREEN_NAME = "StreamList"
        private const val ARG_TITLE = "title"
        private const val ARG_SHOW_BADGES = "show_badges"
        private const val ARG_SHOW_CHEVRONS = "show_chevrons"
        private const val ARG_EXCLUDE_READONLY = "exclude_readonly"
    }

    /**
     * Unset booleans fall back to false through bindArgument. An unset title leaves the app bar
     * hidden.
     */
    class Builder : FragmentBuilder<StreamSelectorFragment> {

        private val arguments = Bundle()

        fun title(title: String) = apply { arguments.putString(ARG_TITLE, title) }

        fun showBadges(showBadges: Boolean) = apply { arguments.putBoolean(ARG_SHOW_BADGES, showBadges) }

        fun showChevrons(showChevrons: Boolean) = apply { arguments.putBoolean(ARG_SHOW_CHEVRONS, showChevrons) }

        fun excludeReadonly(excludeReadonly: Boolean) = apply { arguments.putBoolean(ARG_EXCLUDE_READONLY, excludeReadonly) }

        override fun build(): StreamSelectorFragment {
            val fragment = StreamSelectorFragment()
            fragment.arguments = arguments
            return fragment
        }
    }


    interface OnSelectListener{
        fun onStreamSelected(streamId: Int)
    }

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by restarter, so it lives as long as the other onCreate subscriptions rather than
        // the view.
        adapter = restarter.own(StreamSelectionAdapter(context!!, glide, showBadges, showChevrons))
        adapter.setItems(streams)
        adapter.setStreamClickedListener { stream -> selectStreamAndClose(stream.id) }
        setupStreamsLoading()
        // Runs on every change to streams. While the list holds exactly one stream, each change
        // selects it again, so the listener can be called more than once.
        restarter.own(RestarterUtil.attach(streams) {
            updateLoading()
            // A single available stream is picked right away
            if (streams.count == 1)
                selectStreamAndClose(streams[0].id)
        })
        // Loading state can change without the list changing, so the spinner is re-checked here as
        // well.
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { updateLoading() })

        if (shouldTrack()) {
            streamPickerAnalytics.trackStreamPickerOpened()
        }

    }

    fun reloadStreams() {
        streamsLoader.load()
    }

    private fun setupStreamsLoading(){
        // Only the first load reports errors; later loads are silent
        streamsLoader = DataLoader(context!!) { loadIndex ->
            loadStreams(loadIndex > 0)
        }.also(restarter::own)
    }

    private fun updateLoading() {
        // The spinner shows only while a load runs and nothing is listed yet. For example, a
        // reload with five cached streams keeps it hidden.
        if (loadingIndicator.isInProgress() && streams.isEmpty()) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private fun selectStreamAndClose(streamId: Int) {
        if (shouldTrack()) {
            streamPickerAnalytics.trackStreamPickerStreamSelected()
        }

        val listener = onSelectListener
        if (listener != null) {
            listener.onStreamSelected(streamId)
        }
    }

    override fun handleBackPressed(): Boolean {
        if (shouldTrack()) {
            streamPickerAnalytics.trackStreamPickerCanceled()
        }
        return super.handleBackPressed()
    }

    /**
     * Analytics are tied to showBadges, so pickers built without badges send no picker events at
     * all.
     */
    private fun shouldTrack(): Boolean = showBadges

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTitle()
        attachLoadingIndicator()
        val layoutManager = NPALinearLayoutManager(context!!)
        streamsList.layoutManager = layoutManager
        streamsList.addItemDividers(layoutManager.orientation)
        streamsList.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.stream_selector_fragment)
        // The search button stays in the inflated menu but is hidden unless the external search
        // flag is on.
        menu.findItem(R.id.menubtn_search).setVisible(featureFlags.isExternalSearchEnabled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_search -> {
                // Returns true so the click counts as handled after search opens.
                true.also { openSearch() }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openSearch() {
        UrlRepository.searchUrl(UrlRepository.SearchScope.POST).let { searchUrl -> LinkHandler.handle(context!!, searchUrl) }
    }

    private fun updateTitle(){
        val newTitle = title
        // Both null and an empty title hide the app bar; appBar!! throws if the base fragment has
        // none.
        if (newTitle.isNullOrEmpty()) {
            appBar!!.setVisible(false)
        } else {
            appBar!!.setVisible(true)
            this.setTitle(newTitle)
        }
    }

    /**
     * Owned by viewDestroyer, so the binding ends with the view and is made again on each
     * onViewCreated.
     */
    private fun attachLoadingIndicator() = viewDestroyer.own(progressView.attachLoadingIndicator(loadingIndicator))


    /**
     * update runs inside onTrue, after shouldUpdate is checked. ignoreElement drops the emitted
     * value, so only completion or failure reaches the loader.
     */
    private fun loadStreams(silent: Boolean): Completable =
            streamController
                    .shouldUpdate(streams)
                    .onTrue {
                        streamController
                                .update(streams)
                                .ignoreElement()
                                .bindLoadingIndicator(loadingIndicator)
                                .doOnError {
                                    // In silent mode only the user message is skipped; the error
                                    // still flows on through the Completable.
                                    if (!silent) {
                                        errorHandler.handle(it, R.string.error_failed_to_load_streams)
                                    }
                                }
                    }

    fun scrollListToTop() {
        // A call while the fragment is not resumed is dropped, not deferred until it resumes.
        if (isResumed) {
            streamsList.scrollToTop(true)
        }
    }
}
