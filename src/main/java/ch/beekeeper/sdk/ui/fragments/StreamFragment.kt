/*
 * Shows one stream's posts in a paged RecyclerView, with a header for the stream's description,
 * cover image and highlighted labels when no filter label is set. onCreate links the stream data
 * to header refreshes and the real-time channel settings, then creates two DataLoaders: one for
 * the stream and one for the posts. Both loaders and the scroll-driven paging iterator report to a
 * shared loadingIndicator. That indicator decides whether the full loading view, a footer spinner,
 * the empty marker or the header progress bar is shown. onCreate must run before onViewCreated,
 * because setupPostList and setupStreamHeader use the adapter that onCreate builds.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateConnection
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.StreamPostActivity
import ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity
import ch.beekeeper.sdk.ui.adapters.PostAdapter
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.EndlessScrollListener
import ch.beekeeper.sdk.ui.controllers.DataIterator
import ch.beekeeper.sdk.ui.controllers.DataIteratorWithLoadingIndicator
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.FlowLayout
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsActivity
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.extensions.addItemDividers
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.firstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import io.reactivex.Completable

import javax.inject.Inject

import kotterknife.bindView

class StreamFragment : BaseFragment() {

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    /**
     * Stored in the arguments by the Builder's constructor, so every fragment made by the Builder
     * carries it.
     */
    val streamId: Int by bindArgument(ARG_STREAM_ID)
    /**
     * Defaults to the empty string, which means no filter. An empty value turns on the stream
     * header and makes postsLoader update the posts instead of resetting the iterator.
     */
    private val filterLabel: String by bindArgument(ARG_FILTER_LABEL, "")

    /**
     * Each controller is created on first access and registered with destroyer. The context!!
     * means that first access must happen while the fragment is attached.
     */
    private val streamController: StreamController by lazy { destroyer.own(StreamController(context!!)) }
    private val postController: PostController by lazy { destroyer.own(PostController(context!!)) }
    private val translationController: TranslationController by lazy { destroyer.own(TranslationController(context!!)) }
    private val streamData: SingleItemData<StreamRealmModel> by lazy { streamController.getStream(streamId) }
    /**
     * Posts of this stream, narrowed to filterLabel when one is set; the adapter, empty marker and
     * paging iterator all read this same list.
     */
    private val posts: ListData<Post> by lazy { postController.getPosts(streamId, filterLabel) }

    private val emptyMarker: View by bindView(R.id.stream_no_posts)
    private val list: RecyclerView by bindView(R.id.stream_list)

    /**
     * Assigned in setupPostList during onViewCreated; isCloseToTop and scrollListToTop read it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned in setupPostsAdapter during onCreate.
     */
    private lateinit var adapter: PostAdapter

    private lateinit var postsLoader: DataLoader
    private lateinit var streamLoader: DataLoader

    // header stuff
    private val labelAdapter: PostLabelAdapter by lazy { PostLabelAdapter(context!!) }

    /**
     * All header views are assigned only when hasStreamHeader is true. updateHeader returns early
     * otherwise, so these lateinit fields are never read unassigned.
     */
    private lateinit var header: View
    private lateinit var infoView: View
    private lateinit var coverImageView: AvatarView
    private lateinit var descriptionView: TextView
    private lateinit var highlightedLabelsView: FlowLayout
    private lateinit var progressBar: ThemedSmoothProgressBar

    /**
     * Paging iterator over posts. loadPosts resets it, and the EndlessScrollListener asks it for
     * more pages; its progress is reported through loadingIndicator.
     */
    private val postIterator: DataIterator by lazy { DataIteratorWithLoadingIndicator(postController, posts, loadingIndicator) }

    /**
     * For example, a first visible position of 3 counts as close to the top, but 5 does not.
     */
    private val isCloseToTop: Boolean
        get() = layoutManager.findFirstVisibleItemPosition() < 5

    /**
     * Created only when the host context is an Activity, so every use goes through a null-safe
     * call.
     */
    private var streamChannelConnection: RealTimeUpdateConnection? = null

    override val layoutResource: Int = R.layout.stream_fragment

    private val hasStreamHeader: Boolean
        get() = filterLabel.isEmpty()

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            streamChannelConnection = RealTimeUpdateConnection(context)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Destroyed and cleared together, so a later attach starts with a new connection.
        streamChannelConnection?.destroy()
        streamChannelConnection = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The failed-to-load-posts message is reported for every error from the paging iterator.
        postIterator
            .onError { errorHandler.handle(it, R.string.error_failed_load_posts) }

        setupLoadingIndicatorAndEmptyMarker()
        setupPostsAdapter()
        // Each change to the stream data refreshes the header and passes the current channel
        // credentials to the real-time connection.
        restarter.own(RestarterUtil.attach(streamData) {
            updateHeader()
            updateStreamChannelConnection()
        })

        // The stream is updated only when the controller reports it should be. Errors are shown
        // only when retryCount is 0, so retries do not show the message again.
        streamLoader = restarter.own(DataLoader(context!!) { retryCount ->
            streamController.shouldUpdate(streamData).onTrue {
                streamController.update(streamData).bindLoadingIndicator(loadingIndicator).doOnError { error ->
                    if (retryCount == 0) {
                        errorHandler.handle(error, R.string.error_failed_to_load_stream)
                    }
                }
            }
        })

        // When the list is scrolled away from the top, this completes at once and loads nothing.
        postsLoader = restarter.own(DataLoader(context!!) {
            if (isCloseToTop) {
                // A filtered list is reloaded from its first page, together with pending posts. An
                // unfiltered list is updated only when the controller reports it should be.
                if (filterLabel.isNotEmpty()) {
                    loadPosts()
                } else {
                    postController.shouldUpdate(posts).onTrue {
                        // True unless the stream is loaded and its readAccess is exactly true, so
                        // a missing stream or a null readAccess also gives true.
                        val showUnreadLabel = streamData.item?.readAccess != true
                        postController.update(posts, showUnreadLabel).bindLoadingIndicator(loadingIndicator)
                    }
                }
            } else {
                Completable.complete()
            }
        })
    }

    private fun loadPosts(): Completable {
        // The iterator reset and the pending-posts load run as one merged Completable. The loading
        // indicator therefore covers both until each one finishes.
        return postIterator.reset(true)
            .mergeWith(postController.loadPendingPosts(streamId))
            .bindLoadingIndicator(loadingIndicator)
    }

    private fun updateStreamChannelConnection() {
        // Does nothing when the stream, its credentials or the connection is null.
        streamData.item?.channelCredentials?.let {
            streamChannelConnection?.setChannelConfiguration(it.channelName, it.getKey())
        }
    }

    private fun setupLoadingIndicatorAndEmptyMarker() {
        // While loading with no posts, the full loading view is shown and there is no footer.
        // While loading with posts already present, a footer spinner is shown instead. When
        // loading ends, both are removed.
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { inProgress ->
            if (inProgress) {
                if (posts.isEmpty()) {
                    showLoading()
                    adapter.footerView = null
                } else {
                    hideLoading()
                    adapter.footerView = createLoadingView()
                }
            } else {
                adapter.footerView = null
                hideLoading()
            }
            updateEmptyMarker()
        })
    }

    private fun createLoadingView(): View {
        return layoutInflater.inflate(R.layout.loading_list_item, list, false)
    }

    private fun updateEmptyMarker() {
        // Hidden while loading, so the empty marker is not shown before the first load has
        // finished.
        emptyMarker.setVisible(posts.isEmpty() && !loadingIndicator.isInProgress)
    }

    private fun setupPostsAdapter() {
        // Owned by both destroyer and restarter. The lambda gives the adapter a copy of the stream
        // detached from Realm, or null when the stream is not loaded.
        adapter = destroyer.own(restarter.own(PostAdapter(context!!, this, postController, translationController) {
            streamData.item?.detachFromRealm()
        }))
            .apply {
                setItems(posts)
                loadingIndicator = this@StreamFragment.loadingIndicator
                // A published post opens its post screen at the tapped image, on the comment tab
                // when requested. An unpublished post opens the edit/delete menu instead.
                postClickListener = { post, imageIndex, openCommentsTab ->
                    if (post.isPublished) {
                        val builder = StreamPostActivity.IntentBuilder(this@StreamFragment.context!!, post.id)
                            .currentImage(imageIndex)
                        (if (openCommentsTab) builder.initialAction(StreamPostActivity.InitialAction.COMMENT) else builder)
                            .startActivity(this@StreamFragment)
                    } else {
                        showPendingPostDialog(post)
                    }
                }
                markedLabel = filterLabel
            }
    }

    private fun showPendingPostDialog(post: Post) {
        MenuDialogBuilder(context!!)
            .addEntry(R.string.btn_edit) {
                // Each entry checks post.isValid when it is tapped, because the post may have
                // become invalid after the menu was opened.
                if (post.isValid) {
                    editPost(post)
                }
            }
            .addEntry(R.string.btn_delete, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                if (post.isValid) {
                    showDeletePostDialog(post)
                }
            }
            .showIfHasEntries()
    }

    private fun editPost(post: Post) {
        StreamPostEditorActivity.IntentBuilder(context!!, post.streamId)
            .post(post.id)
            .startActivity(this)
    }

    private fun showDeletePostDialog(post: Post) {
        AlertDialog.Builder(context!!)
            .setMessage(R.string.warning_delete_entry)
            .setPositiveButton(R.string.btn_yes) { _, _ ->
                if (post.isValid) {
                    // The deletion is tracked before the delete request is sent, while the post is
                    // still valid.
                    streamsAnalytics.trackPostDeleted(post)
                    deletePost(post.id)
                }
            }
            .setNegativeButton(R.string.btn_no, null)
            .showIfPossible()
    }

    private fun deletePost(postId: Int) {
        // Bound to this fragment through bindBlocking. Errors go to errorHandler, and the
        // subscription is disposed with destroyer.
        postController.deletePost(postId)
            .bindBlocking(this)
            .subscribe({ }, errorHandler::handle)
            .ownedBy(destroyer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPostList()
        setupStreamHeader()
    }

    private fun setupPostList() {
        layoutManager = NPALinearLayoutManager(context!!)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addItemDividers(layoutManager.orientation) { adapter.shouldHideDivider(it) }

        // More posts are requested through postIterator based on POST_FETCH_MORE_THRESHOLD. The
        // listener is attached to the list through viewRestarter.
        val scrollListener = destroyer.own(EndlessScrollListener(postIterator, layoutManager, POST_FETCH_MORE_THRESHOLD))
        viewRestarter.own(RestarterUtil.attach(list, scrollListener))
    }

    private fun setupStreamHeader() {
        if (!hasStreamHeader) return

        // Inflated with the list as its parent for layout parameters but not attached to it; the
        // adapter shows it as its header row.
        header = layoutInflater.inflate(R.layout.stream_header, list, false)
        adapter.headerView = header
        infoView = header.findViewById(R.id.stream_header_info)!!
        coverImageView = header.findViewById(R.id.stream_image)!!
        descriptionView = header.findViewById(R.id.stream_description)!!
        highlightedLabelsView = header.findViewById(R.id.stream_highlighted_labels)!!
        progressBar = header.findViewById(R.id.progress_bar)!!

        coverImageView.setOnClickListener { showStreamDetails() }
        descriptionView.setOnClickListener { showStreamDetails() }
        labelAdapter.abbreviationViewClickListener = { showStreamDetails() }
        highlightedLabelsView.adapter = labelAdapter
        highlightedLabelsView.paddingHorizontal = dimen(R.dimen.label_spacing_horizontal)
        highlightedLabelsView.paddingVertical = dimen(R.dimen.label_spacing_vertical)
        highlightedLabelsView.singleLine = true

        // The progress bar shares loadingIndicator, and its attachment is owned by viewDestroyer,
        // so it ends with the view.
        viewDestroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears postIterator's callbacks, because the views they update no longer exist.
        postIterator.clearCallbacks()
    }

    fun showStreamDetails() {
        // Ignored unless the fragment is resumed.
        if (isResumed) {
            StreamDetailsActivity.IntentBuilder(context!!, streamId)
                .startActivity(this)
        }
    }

    private fun updateHeader() {
        if (!hasStreamHeader) return

        streamData.item?.let { stream ->
            descriptionView.text = stream.description
            descriptionView.setVisible(stream.description.isNotEmpty())

            val labels = stream.highlightedLabels
            labelAdapter.streamId = streamId
            // A null label list becomes empty, and the label row is hidden.
            labelAdapter.labels = labels ?: emptyList()
            highlightedLabelsView.setVisible(!labels.isNullOrEmpty())

            updateStreamImage()
        }
    }

    private fun updateStreamImage() {
        streamData.item?.let { stream ->
            coverImageView.setAvatarUrl(stream.coverImage?.url?.takeUnlessEmpty(), glide)
            coverImageView.setVisible(stream.hasCoverImage())
        }
    }

    /**
     * Returns true only when a scroll was started. It returns false when the fragment is not
     * resumed, when there is no visible position, or when position 0 is already first.
     */
    fun scrollListToTop(): Boolean {
        if (isResumed) {
            val firstVisiblePosition = layoutManager.firstVisiblePosition ?: return false
            val hasPosition = firstVisiblePosition > 0
            if (hasPosition) {
                // Passes true when the first visible position is below SMOOTH_SCROLL_THRESHOLD,
                // for example true for 2 and false for 10.
                list.scrollToTop(firstVisiblePosition < SMOOTH_SCROLL_THRESHOLD)
            }
            return hasPosition
        } else {
            return false
        }
    }

    override fun onStart() {
        super.onStart()

        // Marks the stream as read on every start, and the subscription is disposed with
        // destroyer.
        streamController.markStreamAsRead(streamId).subscribe({ }, {
            // errors are ignored
        }).ownedBy(destroyer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results that carry data are handled. A moved post shows a snackbar with
        // the target stream's name, and that extra must be present because of the !!.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_MOVE_POST -> {
                    val streamName = data.getStringExtra(MovePostStreamSelectorActivity.RESULT_MOVED_TO_STREAM_NAME)!!
                    showSnackbar(StringFormatter.format(getString(R.string.message_move_post_success_snack_bar_msg), streamName))
                }
            }
        }
    }

    /**
     * Stores the stream id at construction; filterLabel can be chained before build, which hands
     * the Bundle to the new fragment.
     */
    class Builder(streamId: Int) : FragmentBuilder<StreamFragment> {
        private val arguments: Bundle = Bundle()

        init {
            arguments.putInt(ARG_STREAM_ID, streamId)
        }

        override fun build(): StreamFragment = StreamFragment().apply {
            this.arguments = this@Builder.arguments
        }

        fun filterLabel(filterLabel: String) = apply {
            arguments.putString(ARG_FILTER_LABEL, filterLabel)
        }
    }

    companion object {
        const val REQUEST_MOVE_POST = 1
        private const val ARG_STREAM_ID = "stream_id"
        private const val ARG_FILTER_LABEL = "filterLabel"

        private const val SMOOTH_SCROLL_THRESHOLD = 4
        private const val POST_FETCH_MORE_THRESHOLD = 10
    }
}
