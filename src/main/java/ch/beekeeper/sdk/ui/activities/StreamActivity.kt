/*
 * Hosts a StreamFragment for one stream, optionally filtered by a label, and drives the title and
 * floating action button from that stream's data. The stream id, label and composer flag come in
 * as intent extras written by IntentBuilder. The stream data is fetched lazily through a
 * StreamController that the destroyer owns. On creation a restarter callback refreshes title and
 * button, and a change listener waits for the first loaded item, detaches, and may open the post
 * composer. Because launches use single-top, repeat launches arrive in onNewIntent, which keeps,
 * stacks over or replaces this activity.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.fragments.StreamFragment
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.realm.OrderedCollectionChangeSet
import kotterknife.bindView

class StreamActivity : BaseFragmentActivity<StreamFragment>() {

    companion object {
        private const val EXTRA_STREAM_ID = "ch.beekeeper.sdk.ui.activities.StreamActivity.streamId"
        private const val EXTRA_FILTER_LABEL = "ch.beekeeper.sdk.ui.activities.StreamActivity.filterLabel"
        private const val EXTRA_OPEN_POST_COMPOSER = "ch.beekeeper.sdk.ui.activities.StreamActivity.openPostComposer"

        val transitionIn = R.anim.slide_in_right
    }

    override val transitionOut = R.anim.slide_out_right

    private val streamId by bindExtra<Int>(EXTRA_STREAM_ID)
    private val filterLabel by bindExtra(EXTRA_FILTER_LABEL, "")
    private val openPostComposerWhenReady by bindExtra(EXTRA_OPEN_POST_COMPOSER, false)

    private val streamController: StreamController by lazy { destroyer.own(StreamController(context)) }
    private val streamData: SingleItemData<StreamRealmModel> by lazy { streamController.getStream(streamId) }
    private val streamDataListener: (OrderedCollectionChangeSet).() -> Unit = { onStreamDataChanged() }

    private val floatingActionButton: ThemedFloatingActionButton by bindView(R.id.floating_action_button)

    override val layoutResource = R.layout.stream_activity

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only a missing extras bundle returns here; a bundle without the id gives 0 from getInt
        // and falls through to the comparison.
        val extraStreamId = intent.extras?.getInt(EXTRA_STREAM_ID) ?: return
        val extraFilterLabel = intent.extras?.getString(EXTRA_FILTER_LABEL) ?: ""
        val openComposer = intent.extras?.getBoolean(EXTRA_OPEN_POST_COMPOSER) ?: false
        if (extraStreamId == streamId) {
            // Same stream, this view unfiltered and the new one filtered: clearing the flags drops
            // single-top, so a filtered instance opens above this one.
            if (filterLabel.isEmpty() && extraFilterLabel.isNotEmpty()) {
                intent.flags = 0
                startActivity(intent)
            } else if (filterLabel.isNotEmpty() && filterLabel != extraFilterLabel) {
                // Same stream but a different label, including an empty one, so this filtered view
                // is finished and relaunched with the new label.
                finish()
                startActivity(intent)
            } else if (openComposer) {
                // Same stream and label, so the only thing left to honour is the composer request,
                // handled in place.
                openPostComposer()
            }
        } else {
            // A different stream replaces this activity instead of reusing it.
            finish()
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        restarter.own(RestarterUtil.attach(streamData) {
            updateTitle()
            updateFloatingActionButton()
        })
        // The listener only waits for the first loaded item; the destroyer also removes it in case
        // that never happens.
        streamData.addChangeListener(streamDataListener)
        destroyer.own { streamData.removeChangeListener(streamDataListener) }
    }

    override fun buildFragment(): StreamFragment {
        return StreamFragment.Builder(streamId).filterLabel(filterLabel).build()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (filterLabel.isNotEmpty()) {
            return false
        }

        // A filtered view returns false above and shows no menu; otherwise the feature flag picks
        // the menu that includes search.
        inflateMenu(menu, if (featureFlags.isExternalSearchEnabled) R.menu.stream_wrapper_fragment_with_search else R.menu.stream_wrapper_fragment)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Running the action inside let and returning true marks the item as handled.
            R.id.menubtn_stream_details -> showStreamDetails().let { true }
            R.id.menubtn_search -> openSearch().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun updateTitle() {
        val sequence = when {
            // The label wins over the stream name: with label "news" the title is the filtered
            // format with "news", even when the stream is loaded.
            filterLabel.isNotEmpty() -> StringFormatter.format(getString(R.string.title_stream_filtered_by_label), filterLabel)
            streamData.hasItem() -> streamData.item?.name
            else -> getText(R.string.title_streams)
        }

        title = sequence
    }

    private fun updateFloatingActionButton() {
        val canWrite = streamData.item?.self?.canWrite() ?: false
        // Only a writable, unfiltered stream shows the add icon; the click listener is set either
        // way, but openPostComposer checks the write permission again.
        if (canWrite && filterLabel.isEmpty())
            floatingActionButton.setImageResource(R.drawable.ic_add_bold)
        else
            floatingActionButton.clear()

        floatingActionButton.setOnClickListener { openPostComposer() }
    }

    private fun onStreamDataChanged() {
        // Both a present item and a finished load are required before acting.
        if (!streamData.hasItem() || !streamData.isLoaded) return

        // Detaching first means later data changes never reopen the composer.
        streamData.removeChangeListener(streamDataListener)

        // The composer extra is skipped when isRecreated is true.
        if (!isRecreated && openPostComposerWhenReady) {
            openPostComposer()
        }
    }

    private fun openPostComposer() {
        if (streamData.item?.self?.canWrite() == true) {
            // Safe to assert here because the permission check above needed a non-null item.
            val id = streamData.item!!.id
            StreamPostEditorActivity.IntentBuilder(context, id).startActivity(this)
        }
    }

    private fun showStreamDetails() {
        StreamDetailsActivity.IntentBuilder(context, streamId).startActivity(this)
    }

    private fun openSearch() {
        LinkHandler.handle(context, UrlRepository.searchUrl(UrlRepository.SearchScope.POST))
    }

    class IntentBuilder(context: Context, streamId: Int) :
        ActivityIntentBuilder(context, StreamActivity::class.java) {
        init {
            // Single-top sends a repeat launch over this activity to onNewIntent instead of
            // stacking a copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(EXTRA_STREAM_ID, streamId)
        }

        fun filterLabel(filterLabel: String?) = apply {
            // A null label can be stored; onNewIntent reads a missing label as empty.
            intent.putExtra(EXTRA_FILTER_LABEL, filterLabel)
        }

        fun openPostComposer(openPostComposer: Boolean) = apply {
            intent.putExtra(EXTRA_OPEN_POST_COMPOSER, openPostComposer)
        }
    }
}
