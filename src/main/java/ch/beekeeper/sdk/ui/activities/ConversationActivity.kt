/*
 * Shows one chat conversation, reached either by a numeric conversation id or by a username or
 * user id that is first resolved to a conversation id, and hosts it in a ConversationFragment.
 * onCreate checks authentication, sets up the views and picks one of the two loading paths; both
 * end in initializeConversation, which attaches the fragment. Real-time messages, channel status
 * changes and offline changes reach the fragment only once its view exists. The nested
 * IntentBuilder writes the extras that the bound properties and buildFragment read back.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.services.realtime.Channel
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.AvatarToolbar
import ch.beekeeper.sdk.ui.fragments.ConversationFragment
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtraWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ConversationActivity : BaseActivity() {

    private var fragment: ConversationFragment? = null

    /**
     * Created on first use and owned by destroyer, so its lifetime is tied to that owner.
     */
    private val conversationController by lazy { destroyer.own(ConversationController(context)) }

    private val loadingIndicator = LoadingIndicator()

    /**
     * A zero id counts as absent, so an extra of 0 gives null here.
     */
    private val conversationId: Int? by bindOptionalExtraWithTransformation(EXTRA_CONVERSATION_ID) { id: Int -> id.takeIf { it != 0 } }
    private val usernameOrUserId: String? by bindOptionalExtra(EXTRA_USERNAME_OR_USER_ID)
    /**
     * IntentBuilder.messageId stores null as 0, so a null message id round-trips as 0 and then
     * back to null here.
     */
    private val messageId: Int? by bindOptionalExtraWithTransformation(EXTRA_MESSAGE_ID) { id: Int -> id.takeIf { it != 0 } }

    override val transitionOut = R.anim.slide_out_right

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before setContentView means an unauthenticated launch never inflates the
        // layout or starts loading.
        if (!isAuthenticated) {
            finish()
            return
        }

        setContentView(R.layout.conversation_activity)
        setupViews()

        // If both extras are set, the conversation id wins; with neither, the activity closes.
        when {
            conversationId != null -> loadConversationWithId(conversationId!!, messageId)
            usernameOrUserId != null -> loadConversationWithUser(usernameOrUserId!!)
            else -> {
                finish()
                // Returning here also skips the real-time subscriptions below.
                return
            }
        }

        val realTimeUpdateServiceConnection = getRealTimeUpdateServiceConnection()
        restarter.own(
            RestarterUtil.attach(realTimeUpdateServiceConnection.realTimeItems) { item ->
                if (item is Message) {
                    val conversationId = item.conversationId
                    // A message is forwarded only if it belongs to the shown conversation and the
                    // fragment's view is created; all others are dropped.
                    if (conversationId == fragment?.conversationId && fragment?.isViewCreated == true) {
                        fragment?.onNewMessageReceived(item)
                    }
                }
            }
        )

        restarter.own(
            RestarterUtil.attach(realTimeUpdateServiceConnection.realTimeStatuses) { status ->
                if (status == Channel.STATUS.RECONNECTED) {
                    (fragment)?.let { frag ->
                        if (frag.isViewCreated) {
                            // After the channel reports RECONNECTED, the fragment's content is
                            // reset, but only if its view exists.
                            frag.resetContent()
                        }
                    }
                }
            },
        )

        // Maps the loading state onto the activity's show and hide loading calls; the loading
        // paths drive it through bindLoadingIndicator.
        restarter.own(
            RestarterUtil.attach(loadingIndicator.onChanged) { state ->
                if (state) showLoading() else hideLoading()
            },
        )
    }

    private fun setupViews() {
        setupToolbarClickListener()
        title = ""
        baseView?.setBackgroundColor(Color.WHITE)
    }

    private fun setupToolbarClickListener() {
        toolbar?.setTitleClickListener {
            fragment?.onTitleClicked()
        }
    }

    /**
     * The cache invalidation runs in the background and both its result and any error are ignored;
     * the fragment is set up right away without waiting for it.
     */
    private fun initializeConversation(conversationId: Int, messageId: Int? = null) {
        conversationController.invalidateConversationInCache(conversationId)
            .subscribe(
                { },
                { },
            )
            .ownedBy(destroyer)
        setupFragment(conversationId, messageId)
    }

    private fun setupFragment(conversationId: Int, messageId: Int?) {
        val supportFragmentManager = supportFragmentManager
        // An existing fragment in the container is reused, so a recreated activity does not add a
        // second one.
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as ConversationFragment?
        if (fragment == null) {
            fragment = buildFragment(conversationId, messageId)
            fragment?.retainInstance = true
            val beginTransaction = supportFragmentManager.beginTransaction()
            // The commit allows state loss because this can run from an async callback, which may
            // arrive after the state has been saved.
            beginTransaction.add(R.id.fragment_container, fragment!!).commitAllowingStateLoss()
        }
    }

    private fun buildFragment(conversationId: Int, messageId: Int?): ConversationFragment {
        var builder = ConversationFragment.Builder(conversationId, messageId)
        // EXTRA_TEXT and EXTRA_FILE_URIS are applied only when present in the extras.
        if (extras.containsKey(EXTRA_TEXT)) {
            builder = builder.text(extras.getString(EXTRA_TEXT))
        }
        if (extras.containsKey(EXTRA_FILE_URIS)) {
            // IntentBuilder.build always stores this key, even with an empty list, so intents from
            // it always take this branch; a null list under the key throws here.
            builder = builder.files(extras.getParcelableArrayList(EXTRA_FILE_URIS)!!)
        }
        return builder.build()
    }

    private fun loadConversationWithId(conversationId: Int, messageId: Int? = null) {
        // The second argument is true only when no message id was given.
        val conv = conversationController.getConversation(conversationId, messageId == null)

        // With no item available, the controller fetches it first with the loading indicator
        // bound, and the fragment is set up on the main thread once the fetch completes; on
        // failure the error dialog's retry re-runs this whole method.
        if (!conv.hasItem()) {
            conversationController.update(conv)
                .bindLoadingIndicator(loadingIndicator)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        initializeConversation(conversationId, messageId)
                    },
                    { error ->
                        showErrorDialog(error) { loadConversationWithId(conversationId, messageId) }
                    },
                )
                .ownedBy(destroyer)
        } else {
            initializeConversation(conversationId, messageId)
        }
    }

    fun loadConversationWithUser(usernameOrUserId: String) {
        // The resolved id is passed on without a message id, so this path never jumps to a
        // message.
        conversationController.getConversationIdForUser(usernameOrUserId, true)
            .bindLoadingIndicator(loadingIndicator)
            .compose(loadingIndicator.singleTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { conversationId ->
                    initializeConversation(conversationId)
                },
                { error ->
                    showErrorDialog(error) { loadConversationWithUser(usernameOrUserId) }
                },
            )
            .ownedBy(destroyer)
    }

    private fun showErrorDialog(error: Throwable, retryFunction: () -> Unit) {
        // A not-found service error gets the same message but no retry action; in every case,
        // cancelling the dialog finishes the activity.
        getErrorHandler().handle(
            (
                if (error is BeekeeperServiceException && error.isNotFoundError())
                    ErrorHandler.Builder(error).dialog().message(R.string.error_failed_to_load_conversation)
                else
                    ErrorHandler.Builder(error).dialog().message(R.string.error_failed_to_load_conversation).retry(retryFunction)
                ).cancel { finish() },
        )
    }

    fun setAvatar(url: String?) {
        (toolbar as? AvatarToolbar)?.setAvatarUrl(url, getGlide())
    }

    override fun updateOfflineIndicator(visible: Boolean) {
        // Like the real-time updates, this is ignored until the fragment's view exists.
        fragment?.let { frag ->
            if (frag.isViewCreated) {
                frag.updateOfflineIndicator(visible)
            }
        }
    }

    override fun showEnqueuedSnackbars() {
        fragment?.let { fragment -> SnackbarUtil.showEnqueued(fragment::showSnackbar) }
    }

    class IntentBuilder : ActivityIntentBuilder {

        /**
         * Set in both constructors, so it is always initialised before files or build can run.
         */
        private lateinit var uris: ArrayList<Uri>

        constructor(context: Context, conversationId: Int) : super(context, ConversationActivity::class.java) {
            uris = ArrayList()
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
        }

        constructor(context: Context, usernameOrUserId: String) : super(context, ConversationActivity::class.java) {
            uris = ArrayList()
            intent.putExtra(EXTRA_USERNAME_OR_USER_ID, usernameOrUserId)
        }

        fun text(text: String?): IntentBuilder {
            intent.putExtra(EXTRA_TEXT, text)
            return this
        }

        fun files(uris: List<Uri>): IntentBuilder {
            this.uris.addAll(uris)
            return this
        }

        fun messageId(messageId: Int?): IntentBuilder {
            // Null is written as 0, which the conversation and message id bindings read back as
            // null.
            intent.putExtra(EXTRA_MESSAGE_ID, messageId ?: 0)
            return this
        }

        override fun build(): Intent {
            // The list is written even when empty, which buildFragment then passes on as files.
            intent.putParcelableArrayListExtra(EXTRA_FILE_URIS, uris)
            return intent
        }
    }

    companion object {
        private const val EXTRA_USERNAME_OR_USER_ID = "ch.beekeeper.sdk.ui.activities.ConversationActivity.username_or_user_id"
        private const val EXTRA_CONVERSATION_ID = "ch.beekeeper.sdk.ui.activities.ConversationActivity.conversationId"
        private const val EXTRA_TEXT = "ch.beekeeper.sdk.ui.activities.ConversationActivity.text"
        private const val EXTRA_FILE_URIS = "ch.beekeeper.sdk.ui.activities.ConversationActivity.fileUris"
        private const val EXTRA_MESSAGE_ID = "ch.beekeeper.sdk.ui.activities.ConversationActivity.messageId"

        /**
         * Public counterpart of transitionOut, for callers that start this activity.
         */
        val transitionIn = R.anim.slide_in_right
    }
}
