/*
 * Lists the streams a post can be moved to, lets the user pick one, and moves the post when the
 * confirm menu item is tapped. The post and its destination streams come lazily from a
 * PostController that the destroyer owns, and a DataLoader refreshes the destination list. Changes
 * to that list or to the loading indicator re-evaluate the full-screen loading state. The chosen
 * stream lives in the view model, whose observer updates the adapter's highlight and rebuilds the
 * menu. A successful move returns RESULT_OK with the stream name and finishes; a failed one shows
 * a snackbar.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.streamselection.StreamSelectionAdapter
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.extensions.addItemDividers
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.MovePostStreamSelectorViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotterknife.bindView

class MovePostStreamSelectorFragment : BaseFragment() {

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    override val layoutResource: Int = R.layout.move_post_stream_selector_fragment
    private val streamsList: RecyclerView by bindView(R.id.streams_list)
    private val adminSubHeader: TextView by bindView(R.id.sub_header_admin_text)

    /**
     * Holds the current selection, so the adapter highlight, the menu visibility and the confirm
     * handler all read one value.
     */
    private val viewModelPost: MovePostStreamSelectorViewModel by bindViewModelOf(MovePostStreamSelectorViewModel::class.java)

    private val postId: Int by bindArgument(ARG_POST_ID)
    private val isAdminAction: Boolean by bindArgument(ARG_IS_ADMIN_ACTION, false)

    private lateinit var adapter: StreamSelectionAdapter

    /**
     * Lazy and uses context!!, so it must first be touched while the fragment is attached;
     * onCreate does this through streams.
     */
    private val postController by lazy { destroyer.own(PostController(this.context!!)) }
    private val streams by lazy { postController.getMoveDestinationsForPost(postId) }
    private val postData by lazy { postController.getPost(postId) }
    /**
     * Null until the user taps a stream, which keeps the confirm item hidden.
     */
    private val selectedStream: StreamRealmModel?
        get() = viewModelPost.selectedStream.value

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate, before any view exists, so onViewCreated can attach it;
        // setItems(streams) triggers the lazy controller and streams chain.
        adapter = restarter.own(StreamSelectionAdapter(context!!, glide, false, false))
        adapter.setItems(streams)
        adapter.setStreamClickedListener {
            viewModelPost.selectedStream.value = it
        }

        // Loads after the first one run silently
        restarter.own(DataLoader(context!!) { loadMovePostDestinationStreams(it > 0) })

        // Both listeners are needed: the overlay depends on the stream count and on the indicator
        // state, and either can change alone.
        restarter.own(RestarterUtil.attach(streams) {
            updateLoading()
        })
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { changed ->
            updateLoading()
        })

		// invalidateOptionsMenu makes onCreateOptionsMenu run again, re-checking whether confirm
		// should show for the new selection.
		viewModelPost.selectedStream.observe(this) { item ->
			adapter.setSelectedStreamId(item?.id)
			invalidateOptionsMenu()
		}
	}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = NPALinearLayoutManager(context!!)
        streamsList.layoutManager = layoutManager
        streamsList.addItemDividers(layoutManager.orientation)
        streamsList.adapter = adapter

        adminSubHeader.setVisible(isAdminAction)
    }

	override fun onCreateOptionsMenu(menu: Menu) {
		inflateMenu(menu, R.menu.move_post_to_stream_fragment)
		menu.findItem(R.id.menubtn_confirm_move_post_to_stream).isVisible = selectedStream != null
	}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_confirm_move_post_to_stream -> {
                onConfirmMovePostButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onConfirmMovePostButtonClicked() {
        // A missing post closes the screen, while a missing selection just ignores the tap.
        val post = postData.item?.detachFromRealm() ?: return finish()
        val streamId = selectedStream?.id ?: return

        // bindBlocking ties the call to this fragment, and observeOn moves setResult, finish and
        // the snackbar onto the main thread.
        postController.movePost(postId, streamId)
            .bindBlocking(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity.movedToStreamName", selectedStream!!.name)
                )
                streamsAnalytics.trackPostMoved(post)
                finish()
            }, {
                hideLoading()
                showSnackbar(R.string.error_moving_post_failed)
                logException(it)
            }).ownedBy(destroyer)
    }

    /**
     * silent comes from the DataLoader's run count: run 0 passes false and errors are reported;
     * runs 1, 2, … pass true. doOnError only reports, so the error still reaches the caller either
     * way.
     */
    private fun loadMovePostDestinationStreams(silent: Boolean): Completable {
        return postController.shouldUpdate(streams).onTrue {
            postController.update(streams)
                .ignoreElement()
                .bindLoadingIndicator(loadingIndicator)
                .doOnError { error -> if (!silent) errorHandler.handle(error, R.string.error_fetching_destination_streams_failed) }
        }
    }

    private fun updateLoading() {
        // Example: in progress with 0 streams shows the overlay; in progress with 3 cached streams
        // hides it so the list stays usable.
        if (loadingIndicator.isInProgress && streams.isEmpty()) showLoading()
        else hideLoading()
    }

    companion object {
        private const val ARG_POST_ID = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.postId"
        private const val ARG_IS_ADMIN_ACTION = "ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorFragment.isAdminAction"
    }

    /**
     * The post id is always put in the arguments, while the admin flag is optional; when it is
     * absent the fragment reads false and hides the admin sub-header.
     */
    class Builder(postId: Int) : FragmentBuilder<MovePostStreamSelectorFragment> {
        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_POST_ID, postId)
        }

        fun isAdminAction(isAdminAction: Boolean) = apply { arguments.putBoolean(ARG_IS_ADMIN_ACTION, isAdminAction) }

        override fun build(): MovePostStreamSelectorFragment {
            val fragment = MovePostStreamSelectorFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
