/*
 * Builds and shows the action menu for one stream post, and then carries out the entry the user
 * picks. The main menu offers entries for notifications, link copying, moving, editing, deleting
 * and reporting, plus a second admin menu for favorites, pinning, comment locking, moving and
 * removal. Each action checks that the host activity is still usable, records an analytics event,
 * and then runs a PostController request whose subscription belongs to the shared Destroyer.
 * Subclasses supply how activities are launched, how snackbars appear, how deletion blocks the UI
 * and what happens once a post is deleted. Call destroy() when the host goes away, so that pending
 * requests are disposed and the activity is released.
 */
package ch.beekeeper.sdk.ui.dialogs

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.toAbsolute
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.MovePostStreamSelectorActivity
import ch.beekeeper.sdk.ui.activities.StreamPostEditorActivity
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.dialogs.PostActionListBuilder.PostAction
import ch.beekeeper.sdk.ui.dialogs.PostActionListBuilder.PostAdminAction
import ch.beekeeper.sdk.ui.utils.ClipboardUtils
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.isOperational
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * The stream is passed as a function and not a value, so the moderator check reads the stream as
 * it is when the builder is first created, not when the dialog was constructed.
 */
abstract class PostActionListDialog(
    baseActivity: BaseActivity,
    private val postId: Int,
    private val loadingIndicator: LoadingIndicator,
    private val stream: () -> StreamRealmModel?
) : Destroyable {

    /**
     * These four fields are filled by the inject call in init, so any code that reads them must
     * run after construction.
     */
    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var credentials: BeekeeperCredentials

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    /**
     * Every controller and every request subscription is registered here, so one destroy() call
     * disposes all of them together.
     */
    private val destroyer = Destroyer()
    /**
     * Held weakly so that a pending request or a still-open dialog does not keep a finished
     * activity in memory.
     */
    private val activityWeakReference = WeakReference(baseActivity)

    private val postController = destroyer.own(PostController(baseActivity))
    private val userController = destroyer.own(UserController(baseActivity))

    /**
     * Loaded on first use, so it is the controller's result for postId when the menu or an action
     * first needs it; the item inside can still be null.
     */
    private val postData by lazy { postController.getPost(postId) }
    private val userData by lazy { userController.currentUser }

    /**
     * It must be lazy because property initializers run before the init block, and featureFlags is
     * not injected until then. Reading it eagerly would throw for an uninitialized lateinit
     * property. The moderator flag is captured once, when the builder is first created.
     */
    private val postActionListBuilder by lazy {
        PostActionListBuilder(featureFlags.isMovePostBetweenStreamsEnabled(), hasStreamModeratorPermissions)
    }

    abstract fun startActivityForResult(intent: Intent, requestCode: Int)
    /**
     * Returning null skips the whole delete request, because every later step in deletePost is a
     * safe call.
     */
    abstract fun Completable.bindBlocking(): Completable?
    abstract fun showSnackbar(@StringRes stringId: Int)
    abstract fun onPostDeleted()
    /**
     * The request code used when the stream picker is launched for a result, so the subclass can
     * recognise that result.
     */
    abstract val activityRequestMovePost: Int

    init {
        // Fills the @Inject fields above; the lazy properties depend on this having already run.
        baseActivity.provideUIComponent().inject(this)
    }

    override fun destroy() {
        // Disposes the owned controllers and every subscription attached with ownedBy, so
        // callbacks do not arrive after teardown.
        destroyer.destroy()
        activityWeakReference.clear()
    }

    private val hasStreamModeratorPermissions: Boolean
        get() = userData.item?.isGlobalAdmin == true || stream()?.self.let {
            it?.isStreamAdmin == true || it?.isStreamModerator == true
        }

    /**
     * Does nothing when the activity is gone or not operational, or when the post has not loaded,
     * so it is safe to call at any time.
     */
    fun showIfPossible() {
        val activity = activity
        val post = postData.item

        if (activity != null && post != null) {
            buildActionsDialog(activity, post).showIfHasEntries()
        }
    }

    private fun buildActionsDialog(context: Context, post: Post): MenuDialogBuilder {
        // The builder decides which actions appear and in what order; this method only maps each
        // action to a label and a handler, keeping that order.
        val actionList = postActionListBuilder.buildActionList(post, isPostedByUser())
        return MenuDialogBuilder(context).apply {
            actionList.forEach { action ->
                when (action) {
                    PostAction.NOTIFICATIONS_OFF -> {
                        addEntry(R.string.btn_notifications_off) {
                            streamsAnalytics.trackPostUnsubscribed(post)
                            setPostNotifications(false)
                        }
                    }
                    PostAction.NOTIFICATIONS_ON -> {
                        addEntry(R.string.btn_notifications_on) {
                            streamsAnalytics.trackPostSubscribed(post)
                            setPostNotifications(true)
                        }
                    }
                    PostAction.COPY_URL -> {
                        addEntry(R.string.btn_copy_url) {
                            streamsAnalytics.trackPostURLCopied(post)
                            copyLinkToPost()
                        }
                    }
                    PostAction.MOVE -> {
                        addEntry(R.string.btn_move_post) {
                            openMoveToStreamPicker(false)
                        }
                    }
                    PostAction.EDIT -> {
                        addEntry(R.string.btn_edit) { editPost() }
                    }
                    PostAction.DELETE -> {
                        addEntry(R.string.btn_delete, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                            showDeletePostDialog(false)
                        }
                    }
                    // Added without a click handler, so it only shows that the post was already
                    // reported.
                    PostAction.REPORTED -> addEntry(R.string.btn_reported)
                    PostAction.REPORT -> addEntry(R.string.btn_report_post) { showReportPostDialog() }
                    PostAction.ADMIN_ACTIONS -> {
                        addEntry(R.string.btn_admin_actions) { showPostAdminActionsListDialog() }
                    }
                }
            }
        }
    }

    /**
     * Reached from the ADMIN_ACTIONS entry; it checks the activity and the post again, because
     * either can change while the first menu is open.
     */
    private fun showPostAdminActionsListDialog() {
        val activity = activity
        val post = postData.item

        if (activity != null && post != null) {
            buildAdminActionsDialog(activity, post)
                .showIfHasEntries()
        }
    }

    private fun buildAdminActionsDialog(context: Context, post: Post): MenuDialogBuilder {
        // Uses the same builder and the same authorship check as the main menu, so both menus
        // agree on permissions.
        val actionList = postActionListBuilder.buildAdminActionList(post, isPostedByUser())
        return MenuDialogBuilder(context).apply {
            actionList.forEach { action ->
                when (action) {
                    PostAdminAction.REMOVE_FROM_FAVORITES -> addEntry(R.string.btn_remove_favorites) {
                        setPostFavorite(false)
                    }
                    PostAdminAction.ADD_TO_FAVORITES -> addEntry(R.string.btn_add_favorites) {
                        setPostFavorite(true)
                    }
                    PostAdminAction.PIN -> addEntry(R.string.btn_pin_post) {
                        setPostPinned(true)
                    }
                    PostAdminAction.UNPIN -> addEntry(R.string.btn_unpin_post) {
                        setPostPinned(false)
                    }
                    PostAdminAction.LOCK -> addEntry(R.string.btn_disable_commenting) {
                        setPostLocked(true)
                    }
                    PostAdminAction.UNLOCK -> addEntry(R.string.btn_enabled_commenting) {
                        setPostLocked(false)
                    }
                    PostAdminAction.MOVE -> addEntry(R.string.btn_move_post) {
                        openMoveToStreamPicker(true)
                    }
                    // Removal here runs through the admin delete endpoint, unlike the DELETE entry
                    // in the main menu.
                    PostAdminAction.REMOVE -> addEntry(R.string.btn_admin_remove_post, MenuDialogBuilder.ItemStyle.DESTRUCTIVE) {
                        showDeletePostDialog(true)
                    }
                }
            }
        }
    }

    /**
     * Returns null when the activity has been collected or isOperational reports false. Each UI
     * action reads this first and stops quietly on null.
     */
    protected val activity: BaseActivity?
        get() = activityWeakReference.get()?.takeIf { it.isOperational() }

    private fun isPostedByUser(): Boolean {
        // Authorship is decided by comparing the post's user id with the current user's id.
        return postData.item?.userId == userData.item?.id
    }

    private fun copyLinkToPost() {
        activity?.let { activity ->
            ClipboardUtils.copyToClipboard(
                activity,
                UrlRepository
                    .postUrl(postId)
                    .toAbsolute(credentials.domainName)
                    .toString()
            )
            showSnackbar(R.string.message_url_copied)
        }
    }

    /**
     * The post is read again when the user confirms, so a post that was unloaded in the meantime
     * is neither tracked nor reported.
     */
    private fun showReportPostDialog() {
        activity?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.warning_report_post)
                .setPositiveButton(R.string.btn_yes) { _, _ ->
                    postData.item?.let { post ->
                        streamsAnalytics.trackPostReported(post)

                        // The loading indicator is bound for the length of the request; the result
                        // is observed on the main thread so the snackbar can be shown.
                        postController.reportPost(post.id)
                            .bindLoadingIndicator(loadingIndicator)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                {
                                    showSnackbar(R.string.message_post_reported)
                                },
                                errorHandler::handleActionError
                            )
                            .ownedBy(destroyer)
                    }
                }
                .setNegativeButton(R.string.btn_no, null)
                .showIfPossible()
        }
    }

    fun editPost() {
        // Returns early when either the activity or the post is missing; the editor opens in the
        // post's own stream.
        val activity = activity ?: return
        val post = postData.item ?: return

        StreamPostEditorActivity.IntentBuilder(activity, post.streamId)
            .post(post.id)
            .startActivity(activity)
    }

    /**
     * The same request both subscribes and unsubscribes; the flag picks the call and the
     * confirmation message.
     */
    private fun setPostNotifications(subscribe: Boolean) {
        postController.subscribePost(postId, subscribe)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    showSnackbar(
                        when (subscribe) {
                            true -> R.string.message_post_subscribed
                            else -> R.string.message_post_unsubscribed
                        }
                    )
                },
                errorHandler::handleActionError
            )
            .ownedBy(destroyer)
    }

    private fun setPostFavorite(favorite: Boolean) {
        // The analytics event is sent before the request and is not undone if the request fails.
        // It is skipped when the post is not loaded, while the request still runs with postId.
        postData.item?.apply {
            when (favorite) {
                true -> streamsAnalytics.trackPostAddedToFavorites(this)
                false -> streamsAnalytics.trackPostRemoveFromFavorites(this)
            }
        }
        postController.favoritePost(postId, favorite)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val feedbackMessageResId = when (favorite) {
                        true -> R.string.message_post_favorited
                        else -> R.string.message_post_unfavorited
                    }
                    showSnackbar(feedbackMessageResId)
                },
                errorHandler::handleActionError
            )
            .ownedBy(destroyer)
    }

    private fun setPostPinned(isPinned: Boolean) {
        postData.item?.apply {
            when (isPinned) {
                true -> streamsAnalytics.trackPostPinned(this)
                false -> streamsAnalytics.trackPostUnpinned(this)
            }
        }
        // On success nothing is shown to the user; only failures reach the error handler.
        postController.pinPost(postId, isPinned)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                errorHandler::handleActionError
            )
            .ownedBy(destroyer)
    }

    private fun setPostLocked(isLocked: Boolean) {
        postData.item?.apply {
            when (isLocked) {
                true -> streamsAnalytics.trackPostCommentingDisabled(this)
                false -> streamsAnalytics.trackPostCommentingEnabled(this)
            }
        }
        // Like pinning, a successful lock or unlock gives no feedback, and the analytics event is
        // sent before the request.
        postController.lockPost(postId, isLocked)
            .bindLoadingIndicator(loadingIndicator)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                errorHandler::handleActionError
            )
            .ownedBy(destroyer)
    }

    /**
     * The picker starts for a result with activityRequestMovePost, so the subclass has to handle
     * the chosen stream.
     */
    fun openMoveToStreamPicker(isAdminAction: Boolean) {
        activity?.let { activity ->
            MovePostStreamSelectorActivity.IntentBuilder(activity, postId)
                .title(activity.getString(R.string.title_move_post_select_stream))
                .isAdminAction(isAdminAction)
                .startActivity(activity, activityRequestMovePost)
        }
    }

    fun showDeletePostDialog(deleteAsAdmin: Boolean) {
        activity?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.warning_delete_entry)
                .setPositiveButton(R.string.btn_yes) { _, _ -> deletePost(deleteAsAdmin) }
                .setNegativeButton(R.string.btn_no, null)
                .showIfPossible()
        }
    }

    /**
     * The deletion is tracked in analytics before the request starts. bindBlocking lets the
     * subclass block the UI while it runs, and onPostDeleted runs only on success.
     */
    private fun deletePost(deleteAsAdmin: Boolean) {
        postData.item?.let { post ->
            streamsAnalytics.trackPostDeleted(post)

            (if (deleteAsAdmin) {
                postController.adminDeletePost(post.id)
            } else {
                postController.deletePost(post.id)
            })
                .bindBlocking()
                ?.bindLoadingIndicator(loadingIndicator)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    {
                        onPostDeleted()
                    },
                    errorHandler::handleActionError
                )
                ?.ownedBy(destroyer)
        }
    }
}
