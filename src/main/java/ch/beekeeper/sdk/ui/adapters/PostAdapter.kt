/*
 * Shows a stream's posts in a RecyclerView, choosing a published or pending card by each post's
 * state. The adapter keeps one map from post id to gallery index, which it hands to every created
 * view and reads when a post is clicked. Each bind wires click, comment, like and action handlers.
 * Like requests and action dialogs are owned by one Destroyer, so destroy() releases them.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.PendingPostView
import ch.beekeeper.sdk.ui.customviews.PostPreviewView
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.dialogs.StreamFragmentPostActionListDialog
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent

import javax.inject.Inject

class PostAdapter(
    internal val context: Context,
    internal val baseFragment: BaseFragment,
    internal val postController: PostController,
    private val translationController: TranslationController,
    private val stream: () -> StreamRealmModel?,
) : ListDataAdapter<Post>(), Destroyable {

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    internal val destroyer = Destroyer()

    lateinit var loadingIndicator: LoadingIndicator

    var markedLabel: String? = null

    var postClickListener: ((post: Post, galleryOffset: Int, scrollToComments: Boolean) -> Unit)? = null

    init {
        // Injection runs first so that errorHandler and streamsAnalytics are set before any
        // handler uses them.
        provideUIComponent(context).inject(this)

        // Stable ids come from getItemIdAt.
        setHasStableIds(true)
    }

    override val isScrollOnInsertion = true

    /**
     * Published posts use the preview card and all other posts use the pending card.
     */
    override fun getItemItemViewType(position: Int): Int = if (getItemAt(position).isPublished) TYPE_PUBLISHED else TYPE_PENDING

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = when (viewType) {
            TYPE_PUBLISHED -> PostPreviewView(context, translationController, baseFragment.glide)
            else -> PendingPostView(context, translationController, baseFragment.glide)
        }.apply {
            // Each view gets this same map, not a copy made here, so a gallery index stored for a
            // post id is seen by every holder.
            setCurrentImageMap(currentIndexMap)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        }

        return PostViewHolder(view)
    }

    /**
     * Checks the position after the converted index, so the divider is hidden just before the
     * first sticky post and just before the first non-sticky post.
     */
    fun shouldHideDivider(index: Int) = getPositionWithoutHeader(index).inc().let {
        it == firstStickyPosition || it == firstNonStickyPosition
    }

    private val currentIndexMap = mutableMapOf<Int, Int>()

    // Invalid posts get negative ids derived from their position
    override fun getItemIdAt(position: Int) = getItemAt(position).let {
        when {
            // Position 0 gives -2 and position 3 gives -5, so these ids never equal -1,
            // RecyclerView's NO_ID.
            !it.isValid -> (-position - 2).toLong()
            else -> it.id.toLong()
        }
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        (holder as PostViewHolder).setPost(
            item,
            isFirstStickyPost = position == firstStickyPosition,
            isFirstNonStickyPost = position == firstNonStickyPosition
        )
    }

    private val firstStickyPosition: Int? get() = items?.indexOfFirst { it.isSticky }
    /**
     * This is -1 when no post is sticky, and null when items is null.
     */
    private val firstNonStickyPosition: Int? get() = if(firstStickyPosition == -1 ) -1 else items?.indexOfFirst { !it.isSticky }

    override fun destroy() = destroyer.destroy()

    inner class PostViewHolder(private val postView: PostView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(postView), ClearableViewHolder {
        fun getCurrentImageIndex(postId: Int) = currentIndexMap[postId] ?: 0
        override fun clear() {
            postView.onRecycled()
            setPost(null)
        }

        fun setPost(post: Post?, isFirstStickyPost: Boolean? = null, isFirstNonStickyPost: Boolean? = null) {
            post?.let {
                // The starting index is stored only once per post id, so later binds keep the
                // gallery position already reached.
                if (!currentIndexMap.containsKey(post.id)) {
                    currentIndexMap[post.id] = getInitialGalleryOffset(post)
                }
            }
            postView.isFirstStickyPostInStream = isFirstStickyPost
            postView.isFirstNonStickyPostInStream = isFirstNonStickyPost
            postView.setPostData(post)
            // markedLabel must be set before the first bind.
            postView.setMarkedLabel(markedLabel!!)

            // A null post, as passed by clear(), leaves the view empty and attaches no new
            // handlers.
            if (post == null) return

            postView.setOnClickListener {
                if (post.isValid) {
                    val offset = currentIndexMap[post.id] ?: 0
                    postClickListener?.invoke(post, offset, false)
                }
            }

            postView.setOnCommentButtonClickListener {
                if (post.isValid) {
                    postClickListener?.invoke(post, getCurrentImageIndex(post.id), true)
                }
            }
            postView.setOnLikeButtonClickListener {
                if (post.isValid) {
                    // The new like state is the opposite of the current one. Analytics records it
                    // before the request is sent.
                    val isLiked = !post.isLikedByUser
                    if (isLiked) streamsAnalytics.trackPostLiked(post) else streamsAnalytics.trackPostUnliked(post)

                    // The request drives loadingIndicator, so loadingIndicator must be assigned
                    // first. Failures go to errorHandler, and the destroyer ends the subscription
                    // on destroy().
                    postController.likePost(post.id, isLiked)
                        .bindLoadingIndicator(loadingIndicator)
                        .subscribe({ }, { errorHandler.handleActionError(it) })
                        .ownedBy(destroyer)
                }
            }

            postView.setActionButtonClickListener {
                (context as? BaseActivity)?.let {
                    // The dialog opens only when context is a BaseActivity. The destroyer owns it
                    // so that it can be released on destroy().
                    destroyer.own(
                        StreamFragmentPostActionListDialog(baseFragment, it, post.id, loadingIndicator, stream)
                    ).showIfPossible()
                }
            }
        }

        private fun getInitialGalleryOffset(post: Post): Int {
            return if (post.isPublished) {
                0
            } else {
                // A pending post opens at its first media item that is pending or failed. For
                // example, media of [done, pending, error] gives 1, and with no match -1 becomes
                // 0.
                post.media
                    .indexOfFirst { it.isPending || it.isError }
                    .coerceAtLeast(0)
            }
        }
    }

    companion object {
        private const val TYPE_PUBLISHED = 1
        private const val TYPE_PENDING = 2
    }
}
