/*
 * Shows one stream post above its comment list and lets the user like, vote, comment, mention
 * users and manage comments. Reactive wrappers drive the screen: a post change resolves the
 * initial action once, looks up the stream and refreshes the views; a stream change refreshes the
 * title and real-time channel; a comments change refreshes the list footer and scroll position. A
 * DataLoader owned by the restarter fetches the post. A shared scrollToComment target, set from
 * extras, focus and new comments, is applied whenever comments change or the layout moves. Comment
 * text is saved per post on pause and restored on first creation.
 */
package ch.beekeeper.sdk.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.database.DraftsDatabase
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.services.realtime.RealTimeUpdateConnection
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.postDelayed
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.CommentAdapter
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.controllers.CommentController
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.CircularButton
import ch.beekeeper.sdk.ui.customviews.Illustration
import ch.beekeeper.sdk.ui.customviews.PostView
import ch.beekeeper.sdk.ui.customviews.StreamMentionEditText
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.dialogs.MenuDialogBuilder
import ch.beekeeper.sdk.ui.dialogs.StreamPostActivityActionListDialog
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindEditorActionListener
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtraWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.seconds

class StreamPostActivity : BaseActivity() {

    companion object {
        // Scroll target that stands for the last item of the comment list
        private const val LAST_COMMENT = 0
        /**
         * Request code for the user picker opened by mention searches; a RESULT_OK reply inserts
         * the chosen user into the comment field.
         */
        private const val REQUEST_MENTION_IN_COMMENT = 1

        /**
         * A RESULT_OK result for this code carries the destination stream name, which
         * onActivityResult shows in a snackbar.
         */
        const val REQUEST_MOVE_POST = 2

        private const val EXTRA_POST_ID = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.postId"
        private const val EXTRA_COMMENT_ID = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.commentId"
        private const val EXTRA_CURRENT_IMAGE = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.currentImage"
        private const val EXTRA_INITIAL_ACTION = "ch.beekeeper.sdk.ui.activities.StreamPostActivity.initialAction"
        /**
         * Draft category used with the post id as key, so each post keeps its own unsent comment
         * text.
         */
        private const val DRAFT_TYPE = "ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity.comment"
        /**
         * Enter animation, paired with the transitionOut override below.
         */
        val transitionIn = R.anim.slide_in_right
    }

    @Inject
    lateinit var drafts: DraftsDatabase

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var profileService: ProfileServiceProvider

    /**
     * Required extra with no fallback, which is why onCreate finishes the screen when the key is
     * absent.
     */
    private val postId by bindExtra<Int>(EXTRA_POST_ID)
    /**
     * Values of zero or less become null, so an extra of 0 means no highlighted comment and can
     * never be confused with the LAST_COMMENT target.
     */
    private val commentId by bindOptionalExtraWithTransformation(EXTRA_COMMENT_ID, { value: Int -> if (value > 0) value else null })
    /**
     * Same rule as commentId: 0 or less becomes null, which onCreate then maps back to image index
     * 0.
     */
    private val currentImage by bindOptionalExtraWithTransformation(EXTRA_CURRENT_IMAGE, { value: Int -> if (value > 0) value else null })
    /**
     * Read only once, by checkInitialAction, guarded by initialActionPerformed.
     */
    private val initialAction by bindOptionalExtra<InitialAction>(EXTRA_INITIAL_ACTION)

    private val postController by lazy { PostController(context) }
    private val commentController by lazy { CommentController(context) }
    private val streamController by lazy { StreamController(context) }
    private val translationController by lazy { TranslationController(context) }
    private val userController by lazy { UserController(context) }

    /**
     * Wrapper around the stored post; hasItem() stays false until it is cached or loaded, and
     * several listeners attach to its changes.
     */
    private val postData by lazy { postController.getPost(postId) }
    /**
     * Wrapper for this post's comments; isLoaded and isEmpty decide the empty footer and the
     * comments header.
     */
    private val comments by lazy { commentController.getComments(postId) }
    /**
     * Starts empty and is filled by checkForStream once the post's streamId is known.
     */
    private val streamData = SingleItemWrapper<StreamRealmModel>()
    private val userData by lazy { userController.currentUser }

    /**
     * Owned by both the restarter and the destroyer so it follows start and stop and is released
     * when the activity is destroyed.
     */
    private val commentAdapter: CommentAdapter by lazy { destroyer.own(restarter.own(CommentAdapter(context, translationController, glide))) }

    /**
     * Kept as a field so scrollToCommentIfRequired can call scrollToPositionWithOffset on it.
     */
    private val layoutManager = NPALinearLayoutManager(context)
    /**
     * Tracks comment loads and decides whether the loading row is shown as the list footer.
     */
    private val commentLoadingIndicator = LoadingIndicator()
    /**
     * Tracks post loads and user actions; drives the full-screen loading state and the progress
     * bar.
     */
    private val loadingIndicator = LoadingIndicator()

    /**
     * Inflated against the list without attaching it, because the adapter places it as a footer.
     */
    private val loadingView by lazy {
        layoutInflater.inflate(R.layout.loading_list_item, commentList, false)
    }
    /**
     * Footer shown only for an unlocked post whose comments have loaded and are empty.
     */
    private val emptyCommentsView by lazy {
        layoutInflater.inflate(R.layout.post_comments_empty, commentList, false)
    }

    private val commentList by bindView<RecyclerView>(R.id.beekeeper_stream_comments_list)
    /**
     * Set as the adapter header, so the post scrolls together with its comments.
     */
    private val postView by lazy {
        PostView(context, translationController, glide)
    }

    private val addCommentContainer by bindView<View>(R.id.beekeeper_stream_comments_add_comment_container)
    private val addCommentEditText by bindView<StreamMentionEditText>(R.id.beekeeper_stream_comments_add_comment_edit_text)
    private val addCommentButton by bindView<CircularButton>(R.id.beekeeper_stream_comments_add_comment_button)
    private val mentionUserButton by bindView<ImageButton>(R.id.beekeeper_stream_comments_mention_user_button)

    private val postNotFoundIllustration by bindView<Illustration>(R.id.beekeeper_stream_post_not_found)

    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)

    private val userSuggestionAdapter: StreamMentionSuggestionAdapter by lazy {
        StreamMentionSuggestionAdapter(context, glide, profileService)
    }

    /**
     * Set after a new comment so loadCommentsIfNeeded skips the shouldUpdate check; cleared when a
     * load completes.
     */
    private var forceUpdateComments = false

    /**
     * Pending scroll target: null for none, LAST_COMMENT for the bottom, otherwise a comment id;
     * cleared two seconds after a successful scroll and on pause.
     */
    private var scrollToComment: Int? = null
    /**
     * postData fires on every change, so this flag keeps the initial action from running more than
     * once.
     */
    private var initialActionPerformed = false

    /**
     * Held as a single lambda instance so removeCallbacks can cancel an earlier pending reset.
     */
    private val resetScrollToComment = { scrollToComment = null }
    private val postActionListDialog: StreamPostActivityActionListDialog by lazy {
        // The stream is passed as a lambda, so the dialog reads the current stream each time it is
        // used instead of a copy taken at creation.
        destroyer.own(StreamPostActivityActionListDialog(this, postId, loadingIndicator, { streamData.item }))
    }

    private val streamChannelConnection by lazy {
        // Created lazily, on the first stream that carries channel credentials.
        destroyer.own(RealTimeUpdateConnection(this))
    }

    override val transitionOut: Int
        get() = R.anim.slide_out_right

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stream_post_activity)

        title = ""

        // Without a post id nothing on this screen can load, so it closes before any lazy field
        // reads postId.
        if (!extras.containsKey(EXTRA_POST_ID)) {
            finish()
            return
        }
        forceUpdateComments = false
        // Ties the drafts database to the activity's lifetime.
        destroyer.own(drafts)

        // Stays hidden until updateViews sees a loaded post.
        commentList.visible = false

        // Order on each post change: the initial action runs first, then the stream lookup, then
        // the post view and comment header refresh.
        restarter.own(RestarterUtil.attach(postData) {
            checkInitialAction()
            checkForStream()
            updateViews()
            updateCommentsView()
        })
        restarter.own(RestarterUtil.attach(streamData) { onStreamChanged() })

        // Also run directly, so a post already held by postData can resolve its stream without
        // waiting for a change.
        checkForStream()

        // Maps this post to its starting image; with no currentImage extra the index is 0.
        postView.setCurrentImageMap(mutableMapOf(postId to (currentImage ?: 0)))

        addCommentEditText.setAdapter(userSuggestionAdapter)
        // Mention suggestions start after a single typed character.
        addCommentEditText.threshold = 1
        addCommentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                startWritingComment()
            }
        }
        // The keyboard's send action posts the comment the same way the send button does.
        addCommentEditText.bindEditorActionListener(EditorInfo.IME_ACTION_SEND) {
            addComment()
        }.ownedBy(destroyer)
        // Every edit re-checks whether the send icon should show.
        restarter.own(RestarterUtil.attach(addCommentEditText, object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateSendCommentButton()
            }
        }))
        // A mention search opens the user picker prefilled with the typed text; the selection
        // returns through REQUEST_MENTION_IN_COMMENT.
        restarter.own(RestarterUtil.attach(addCommentEditText.searchRequests) { search: String ->
            UserSelectorActivity.IntentBuilder(context)
                    .title(getString(R.string.title_mention_users))
                    .search(search)
                    .startActivity(this, REQUEST_MENTION_IN_COMMENT)
        })

        commentList.layoutManager = layoutManager
        commentAdapter.headerView = postView
        commentList.adapter = commentAdapter
        // A comment id from the intent is both highlighted and made the scroll target, which is
        // applied once the comments contain it.
        if (commentId != null) {
            commentAdapter.highlightedCommentId = commentId
            scrollToComment = commentId
        }
        commentAdapter.setItems(comments)

        // Click, loading, poll and loader setup run after the adapter is attached, because several
        // of them set listeners on the adapter and the post header.
        setupClickListeners()
        setupLoadingIndicators()
        setupPollListener()
        setupDataLoading()
        setupResizeListener()

        updateSendCommentButton()

        // Skipped on recreation, so the stored draft does not overwrite text the field kept across
        // the restart.
        if (!isRecreated) {
            restoreDraft(postId)
        }
        updateTitle()
    }

    /**
     * Runs on the first post change only; an action the user may not perform is dropped without a
     * message.
     */
    private fun checkInitialAction() {
        if (!initialActionPerformed) {
            initialActionPerformed = true
            when (initialAction) {
                InitialAction.COMMENT -> startWritingComment()
                // Editing needs a loaded post and is offered only to its author.
                InitialAction.EDIT -> if (postData.item != null) {
                    if (isPostedByUser) {
                        postActionListDialog.editPost()
                    }
                }
                // Moving requires the feature flag; the author gets the picker with false, a
                // moderator who is not the author with true, anyone else nothing.
                InitialAction.MOVE -> if (featureFlags.isMovePostBetweenStreamsEnabled()) {
                    if (isPostedByUser) {
                        postActionListDialog.openMoveToStreamPicker(false)
                    } else if (hasStreamModeratorPermissions) {
                        postActionListDialog.openMoveToStreamPicker(true)
                    }
                }
                InitialAction.DELETE -> {
                    // An author deletes their own post. A moderator gets the moderator delete
                    // (true). Anyone else gets nothing.
                    if (isPostedByUser) {
                        postActionListDialog.showDeletePostDialog(false)
                    } else if (hasStreamModeratorPermissions) {
                        postActionListDialog.showDeletePostDialog(true)
                    }
                }
                // No initial action was requested.
                null -> Unit
            }
        }
    }

    private fun onStreamChanged() {
        updateTitle()
        updateStreamChannelConnection()
    }

    /**
     * The channel is configured only when the stream carries credentials; otherwise the connection
     * is never created.
     */
    private fun updateStreamChannelConnection() {
        streamData.item?.channelCredentials?.let {
            streamChannelConnection.setChannelConfiguration(it.channelName, it.getKey())
        }
    }

    /**
     * Shows the send icon only while the field has text; with an empty field the icon is cleared
     * by passing null.
     */
    private fun updateSendCommentButton() {
        val commentContent = addCommentEditText.text.toString()
        val hasCommentContent = commentContent.isNotEmpty()
        addCommentButton.setIconResource(if (hasCommentContent) R.drawable.send_button else null)
    }

    private fun setupPostNotFoundIllustration() {
        postNotFoundIllustration.setIconWithColor(R.drawable.illustration_not_found)
    }

    private fun showPostNotFoundIllustration() {
        setupPostNotFoundIllustration()
        postNotFoundIllustration.visible = true
    }

    private fun setupClickListeners() {
        addCommentButton.setOnClickListener {
            addComment()
        }
        // Inserts the mention trigger at the selection and moves the cursor past it; for example a
        // caret at 5 and an inserted length of 1 leaves the caret at 6.
        mentionUserButton.setOnClickListener {
            val selectionStart = addCommentEditText.selectionStart
            val selectionEnd = addCommentEditText.selectionEnd
            val atSignLength = MentionUtils.insertMentionTriggerCharacter(addCommentEditText.text, selectionStart, selectionEnd)
            addCommentEditText.setSelection(selectionStart + atSignLength)
            addCommentEditText.showSoftKeyboard()
        }
        postView.setOnLikeButtonClickListener {
            // The new like state is the inverse of the current one, so tapping a liked post
            // unlikes it; analytics are tracked before the request is sent.
            postData.item?.let { post ->
                val isChecked = !post.isLikedByUser
                if (isChecked) {
                    streamsAnalytics.trackPostLiked(post)
                } else {
                    streamsAnalytics.trackPostUnliked(post)
                }
                postController.likePost(post.id, isChecked)
                        .bindLoadingIndicator(loadingIndicator)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, { error ->
                            errorHandler.handleActionError(error)
                        })
                        .ownedBy(destroyer)
            }
        }
        postView.setOnCommentButtonClickListener {
            startWritingComment()
        }
        // Avatar taps open the user's profile link through the shared link handler.
        commentAdapter.avatarClickListener = { userId ->
            LinkHandler.handle(context, UrlRepository.profileUrl(userId))
        }
        postView.setActionButtonClickListener {
            postActionListDialog.showIfPossible()
        }
        // Focusing the field targets the last item, so the newest comments stay visible above the
        // keyboard.
        addCommentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToComment = LAST_COMMENT
                scrollToCommentIfRequired()
            }
        }
        setupCommentClickListeners()
    }

    private fun setupDataLoading() {
        // The loader fetches the post through loadPostAndComments; comment changes then refresh
        // the footer, the pending scroll and the comment header.
        restarter.own(DataLoader(context) { loadPostAndComments() })
        restarter.own(RestarterUtil.attach(comments) { _ ->
            updateLoadingViews()
            scrollToCommentIfRequired()
            updateCommentsView()
        })
    }

    private fun setupResizeListener() {
        // Any change in bounds, such as the keyboard resizing the window, re-applies a pending
        // scroll target.
        val onLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                scrollToCommentIfRequired()
            }
        }
        // The listener is added on start and removed on stop, so it is attached only while the
        // activity is running.
        restarter.own(object : Restartable {
            override fun start() {
                baseView?.addOnLayoutChangeListener(onLayoutChangeListener)
            }

            override fun stop() {
                baseView?.removeOnLayoutChangeListener(onLayoutChangeListener)
            }
        })
    }

    /**
     * Shows the stream name, or an empty title until the stream is known.
     */
    private fun updateTitle() {
        title = streamData.item?.name.orEmpty()
    }

    private val hasStreamModeratorPermissions: Boolean
        get() = userData.item?.isGlobalAdmin == true || streamData.item?.self?.isStreamAdmin == true || streamData.item?.self?.isStreamModerator == true

    private val isPostedByUser: Boolean
        get() = postData.item?.userId == userData.item?.id

    private fun setupLoadingIndicators() {
        restarter.own(RestarterUtil.attach(postData) {
            updateLoadingViews()
        })
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) { _: Boolean ->
            updateLoadingViews()
        })
        restarter.own(RestarterUtil.attach(commentLoadingIndicator.onChanged) { _: Boolean ->
            updateLoadingViews()
        })
        destroyer.own(progressBar.attachLoadingIndicator(loadingIndicator))
    }

    private fun updateLoadingViews() {
        // Full-screen loading shows only while nothing can be displayed yet; once the post is
        // cached, reloads show the progress bar instead.
        if (loadingIndicator.isInProgress && !postData.hasItem()) {
            showLoading()
        } else {
            hideLoading()
        }
        // Checked in order: the loading row wins while comments load for a known post, then the
        // empty view for an unlocked post with zero loaded comments, otherwise no footer.
        commentAdapter.footerView = when {
            commentLoadingIndicator.isInProgress && postData.hasItem() -> loadingView
            postData.item?.isLocked == false && comments.isLoaded && comments.isEmpty() -> emptyCommentsView
            else -> null
        }
    }

    private fun updateCommentsView() {
        // The comments header shows for any unlocked post, and for a locked post only when it
        // already has loaded comments.
        postView.setCommentsHeaderVisible(postData.item?.isLocked == false || comments.isLoaded && !comments.isEmpty())
    }

    private fun setupCommentClickListeners() {
        // Builds the menu in three stages; each stage either adds entries or returns the builder
        // unchanged, so any mix of author, reporter and moderator entries can appear.
        commentAdapter.actionButtonClickListener = { comment ->
            MenuDialogBuilder(context)
                    .run {
                        if (comment.isPostedByUser) {
                            addEntry(R.string.btn_edit) {
                                showEditCommentDialog(comment)
                            }.addEntry(R.string.btn_delete, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                                showDeleteCommentDialog(comment, false)
                            }
                        } else {
                            this
                        }
                    }
                    .run {
                        // Reporting is offered only to users without moderator rights; an already
                        // reported comment gets a label entry with no action.
                        if (comment.isReportable && !hasStreamModeratorPermissions) {
                            if (comment.isReportedByUser) {
                                addEntry(R.string.btn_reported)
                            } else {
                                addEntry(R.string.btn_report_comment) {
                                    showReportCommentDialog(comment)
                                }
                            }
                        } else {
                            this
                        }
                    }
                    .run {
                        // Moderators get the admin removal, which passes true, only for comments
                        // they did not write.
                        if (!comment.isPostedByUser && hasStreamModeratorPermissions) {
                            addEntry(R.string.btn_admin_remove_comment, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                                showDeleteCommentDialog(comment, true)
                            }
                        } else {
                            this
                        }
                    }
                    .setTitle(R.string.title_comment_options)
                    .showIfPossible()
        }
        commentAdapter.likeCounterClickListener = { comment ->
            StreamCommentLikesActivity.IntentBuilder(context, comment.id)
                    .startActivity(this)
        }
        commentAdapter.likeButtonClickListener = { comment ->
            val isChecked = !comment.isLikedByUser
            if (isChecked) {
                streamsAnalytics.trackCommentLiked(comment)
            } else {
                streamsAnalytics.trackCommentUnliked(comment)
            }
            commentController.likeComment(comment.id, isChecked)
                    .bindLoadingIndicator(loadingIndicator)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { error ->
                        errorHandler.handleActionError(error)
                    })
                    .ownedBy(destroyer)
        }
    }

    private fun setupPollListener() {
        postView.pollListener = { optionId ->
            postData.item?.let { post ->
                streamsAnalytics.trackPostVotedOnPoll(post)
                // The post view's transformer wraps the vote request before errors reach the error
                // handler.
                postController.voteOnPost(post.id, optionId)
                        .compose(postView.pollVoteTransformer)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, { error ->
                            errorHandler.handleActionError(error)
                        })
                        .ownedBy(destroyer)
            }
        }
    }

    private fun restoreDraft(postId: Int) {
        // Reads the unsent text saved for this post and puts it back into the field.
        val draft = drafts.getDraft(DRAFT_TYPE, postId)
        addCommentEditText.setText(draft)
    }

    override fun onResume() {
        super.onResume()
        // Removes notifications whose path matches this post's link while the post is on screen.
        pushNotificationHandler.removeNotifications { notification ->
            val path = notification.uri?.path
            path == UrlRepository.postUrl(postId).toString()
        }
    }

    override fun onPause() {
        super.onPause()
        // The draft is saved only once a post is loaded, since its id is the draft key.
        postData.item?.let { post ->
            drafts.setDraft(DRAFT_TYPE, post.id, addCommentEditText.text.toString())
                    .subscribe({}, {
                        logException(it)
                    })
                    .ownedBy(destroyer)
        }
        // Dropping the target keeps a later resume from jumping to a scroll position requested
        // earlier.
        scrollToComment = null
    }

    private fun updateViews() {
        // The comment field shows only for a loaded, unlocked post; with no post it stays hidden.
        addCommentContainer.visible = postData.item?.isLocked == false
        postData.item?.let { post ->
            postView.setPostData(post)
            updateTitle()
        }
        commentList.visible = postData.hasItem()
    }

    private fun loadPostAndComments(): Completable {
        // Only the post is refreshed here; a not-found error with nothing cached shows the
        // not-found illustration, while other errors go to the error handler.
        return postController.update(postData)
                .doOnComplete {
                    forceUpdateComments = false
                }
                .doOnError { error ->
            if (error is BeekeeperServiceException && error.isNotFoundError && !postData.hasItem()) {
                showPostNotFoundIllustration()
                commentList.visible = false
            } else {
                errorHandler.handle(error, R.string.error_failed_load_post)
            }
        }
                .bindLoadingIndicator(commentLoadingIndicator)
                .bindLoadingIndicator(loadingIndicator)
    }

    private fun loadCommentsIfNeeded(): Completable {
        // A forced load skips the controller's shouldUpdate check; otherwise comments load only
        // when that check emits true.
        return if (forceUpdateComments) {
            loadComments()
        } else {
            commentController.shouldUpdate(comments).onTrue { loadComments() }
        }
    }

    private fun loadComments(): Completable {
        // The Single's success clears the force flag, and ignoreElement turns the result into a
        // Completable.
        return commentController.update(comments)
                .doOnSuccess { forceUpdateComments = false }
                .ignoreElement()
                .bindLoadingIndicator(commentLoadingIndicator)
                .bindLoadingIndicator(loadingIndicator)
    }

    /**
     * Scrolls only when the target is in the adapter; the target is then kept for two seconds so
     * later loads or layout changes re-apply it, and each new scroll restarts that window.
     */
    private fun scrollToCommentIfRequired() {
        val scrollToComment = this.scrollToComment
        if (scrollToComment != null) {
            val scrollToPosition = findCommentPosition(scrollToComment)
            if (scrollToPosition != null) {
                val scrollToOffset = scrollToCommentOffset
                layoutManager.scrollToPositionWithOffset(scrollToPosition, scrollToOffset)
                handler.run {
                    removeCallbacks(resetScrollToComment)
                    postDelayed(resetScrollToComment, 2.seconds)
                }
            }
        }
    }

    private val scrollToCommentOffset: Int
        get() = dimen(R.dimen.comment_list_scroll_offset_top)

    /**
     * LAST_COMMENT maps to the last adapter position, counting any footer; for example an
     * itemCount of 5 gives 4. Other ids are looked up in the adapter, which can yield null.
     */
    private fun findCommentPosition(commentId: Int): Int? {
        return if (commentId == LAST_COMMENT) {
            commentAdapter.itemCount - 1
        } else {
            commentAdapter.getPositionOfComment(commentId)
        }
    }

    private fun checkForStream() {
        // Nothing happens until the post is loaded, and nothing happens again while the current
        // stream already matches the post's stream.
        val streamId = postData.item?.streamId
        if (streamId != null) {
            when {
                streamData.item?.id == streamId -> Unit
                else -> {
                    // Tries the stored stream first and fetches from the network only when none is
                    // stored, logging any failure.
                    streamData.setData(streamController.getStream(streamId))
                    if (!streamData.hasItem()) {
                        streamController.update(streamData)
                                .subscribe({}, { e -> logException(e) })
                                .ownedBy(destroyer)
                    }
                }
            }
        }
    }

    /**
     * Opens the keyboard, puts the cursor at the end of the text and scrolls to the bottom of the
     * list.
     */
    private fun startWritingComment() {
        addCommentEditText.showSoftKeyboard()
        addCommentEditText.setSelection(addCommentEditText.text.length)
        scrollToComment = LAST_COMMENT
        scrollToCommentIfRequired()
    }

    /**
     * Returns true once a non-empty comment is sent and false when there is no post or no text. On
     * success the field is cleared, the new comment becomes the scroll target and a forced comment
     * reload follows.
     */
    private fun addComment(): Boolean {
        postData.item?.let { post ->
            val text = MentionUtils.ensureMentionSpacing(addCommentEditText.text).toString()
            if (text.isNotEmpty()) {
                commentController.createComment(post.id, text)
                        .bindBlocking(this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ commentId ->
                            addCommentEditText.setText("")
                            scrollToComment = commentId
                            forceUpdateComments = true
                            loadCommentsIfNeeded()
                                    .subscribe({}, { logException(it) })
                                    .ownedBy(destroyer)
                        }, { error ->
                            errorHandler.handle(
                                    ErrorHandler.Builder(error)
                                            .message(R.string.error_failed_save_comment)
                                            .ignoreOffline()
                            )
                        })
                        .ownedBy(destroyer)
                return true
            }
        }
        return false
    }

    internal fun showReportCommentDialog(comment: Comment) {
        // Reporting asks for confirmation first; success shows a snackbar and records the report
        // in analytics.
        AlertDialog.Builder(context)
                .setMessage(R.string.warning_report_comment)
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    commentController.reportComment(comment.id)
                            .bindLoadingIndicator(loadingIndicator)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                showSnackbar(R.string.message_comment_reported)
                                streamsAnalytics.trackCommentReported(comment)
                            }, { error ->
                                errorHandler.handleActionError(error)
                            })
                            .ownedBy(destroyer)
                }
                .setNegativeButton(R.string.btn_no, null)
                .showIfPossible()
    }

    internal fun showEditCommentDialog(comment: Comment) {
        // Editing happens in a separate editor screen keyed by comment id.
        CommentEditorActivity.IntentBuilder(context, comment.id)
                .startActivity(this)
    }

    internal fun showDeleteCommentDialog(comment: Comment, deleteAsAdmin: Boolean) {
        // Deletion is recorded in analytics when the user confirms, before the request is made.
        AlertDialog.Builder(context)
                .setMessage(R.string.warning_delete_comment)
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    streamsAnalytics.trackCommentDeleted(comment)
                    deleteComment(comment.id, deleteAsAdmin)
                }
                .setNegativeButton(R.string.btn_no, null)
                .showIfPossible()
    }

    private fun deleteComment(commentId: Int, deleteAsAdmin: Boolean) {
        // The blocking binding holds the screen during deletion; offline errors are ignored by the
        // error handler.
        commentController.deleteComment(commentId, deleteAsAdmin)
                .bindBlocking(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { error ->
                    errorHandler.handle(
                            ErrorHandler.Builder(error)
                                    .message(R.string.error_failed_delete_comment)
                                    .ignoreOffline()
                    )
                })
                .ownedBy(destroyer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data is handled; cancellations are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_MENTION_IN_COMMENT -> {
                    val mentionProfileName = data.getStringExtra(UserSelectorActivity.EXTRA_USERNAME)!!
                    val mentionOwnerName = data.getStringExtra(UserSelectorActivity.EXTRA_DISPLAY_NAME)!!
                    // The earlier search text is passed along so addMention can work with what the
                    // user typed.
                    val previousSearch = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")
                    addCommentEditText.addMention(mentionProfileName, mentionOwnerName, previousSearch)
                }
                REQUEST_MOVE_POST -> {
                    val movedToStream = data.getStringExtra(MovePostStreamSelectorActivity.RESULT_MOVED_TO_STREAM_NAME)!!
                    showSnackbar(StringFormatter.format(getString(R.string.message_move_post_success_snack_bar_msg), movedToStream))
                }
            }
        }

    }

    /**
     * The post id is the only required extra; the comment, image and action setters are optional
     * and chain.
     */
    class IntentBuilder(context: Context, postId: Int) : ActivityIntentBuilder(context, StreamPostActivity::class.java) {

        init {
            intent.putExtra(EXTRA_POST_ID, postId)
        }

        fun commentId(commentId: Int) = apply {
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
        }

        fun currentImage(currentImage: Int) = apply {
            intent.putExtra(EXTRA_CURRENT_IMAGE, currentImage)
        }

        fun initialAction(initialAction: InitialAction) = apply {
            intent.putExtra(EXTRA_INITIAL_ACTION, initialAction)
        }

    }

    /**
     * Actions a caller can request to start automatically once the post first loads.
     */
    enum class InitialAction {
        COMMENT,
        MOVE,
        EDIT,
        DELETE
    }

}
