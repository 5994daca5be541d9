/*
 * Runs one chat conversation screen. It loads the conversation and the profile behind the
 * conversation's userId, shows paged messages in a reversed list, sends text, images, files and
 * addon-built messages, and plays voice recordings. Conversation, message and profile data sit in
 * observable wrappers. Their attach callbacks are registered on the restarter, viewRestarter or
 * destroyer, so they start, stop and dispose with the fragment or its view. onAttach must create
 * the presence connection before onCreate runs, because initTypingNotifications dereferences it
 * with !!. Results from pickers, file confirmation, group details and the mention selector return
 * through onActivityResult, and most of them end in sendMessage.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.database.DraftsDatabase
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Message
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.NextMessageParametersAddon
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.dto.TypingNotification
import ch.beekeeper.sdk.core.services.realtime.RealTimePresenceConnection
import ch.beekeeper.sdk.core.utils.AddonUtils
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.activities.FileConfirmationActivity
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.EndlessScrollListener
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.MessageReadObserver
import ch.beekeeper.sdk.ui.addons.inputoptions.AddonManager
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.controllers.DataIterator
import ch.beekeeper.sdk.ui.controllers.DataIteratorWithLoadingIndicator
import ch.beekeeper.sdk.ui.controllers.MessageController
import ch.beekeeper.sdk.ui.controllers.ProfileController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.MessageBarView
import ch.beekeeper.sdk.ui.customviews.ScrollToBottomView
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.customviews.TypingNotificationsView
import ch.beekeeper.sdk.ui.customviews.VoiceRecordingView
import ch.beekeeper.sdk.ui.dto.RawMessage
import ch.beekeeper.sdk.ui.dto.VoiceRecordingPlaybackState
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDTO
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.DataLoader
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PhoneUtils
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.TypingNotificationsManager
import ch.beekeeper.sdk.ui.utils.audio.AudioFileManager
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.audio.PlaybackState
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgumentWithTransformation
import ch.beekeeper.sdk.ui.utils.extensions.bindViewModelOf
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.firstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setDuration
import ch.beekeeper.sdk.ui.utils.extensions.setStartDelay
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import ch.beekeeper.sdk.ui.viewmodels.ConversationViewModel
import ch.beekeeper.sdk.ui.viewmodels.WithVoiceRecordings
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotterknife.bindView
import ly.iterative.itly.ChatArchived
import me.sargunvohra.lib.ktunits.milliseconds
import me.sargunvohra.lib.ktunits.minutes

class ConversationFragment : BaseFragment() {

    /**
     * Read from the fragment arguments that Builder writes; there is no default, so a fragment
     * built without Builder has no conversation id to read.
     */
    val conversationId: Int by bindArgument(ARG_CONVERSATION_ID)
    /**
     * Builder stores a missing message id as 0, and this transformation turns 0 back into null, so
     * a message id of 0 can never be requested as the initial message.
     */
    internal val initialMessageId: Int? by bindOptionalArgumentWithTransformation(ARG_MESSAGE_ID) {  it.takeIf { it != 0 } }
    /**
     * Prefilled text; when non-empty it wins over the saved draft in applyInitialMessage.
     */
    private val initialText: String? by bindOptionalArgument(ARG_TEXT)
    /**
     * Shared file URIs that sendInitialFiles offers for sending once, on the first view creation
     * of a non-recreated activity.
     */
    private val fileUris: ArrayList<Uri>? by bindOptionalArgument(ARG_FILE_URIS)
    /**
     * Controllers are created lazily with context!!, so they must not be touched before the
     * fragment is attached; each is owned by destroyer and released when the fragment is
     * destroyed.
     */
    private val userController by lazy { destroyer.own(UserController(context!!)) }
    private val conversationController by lazy { destroyer.own(ConversationController(context!!)) }
    private val profileController by lazy { destroyer.own(ProfileController(context!!)) }
    /**
     * Gets the initial message id; its messages list is what the adapter, the iterator, the
     * infinite-scroll loading rows and scrollToInitialMessage all read.
     */
    private val messageController by lazy { destroyer.own(MessageController(context!!, conversationId, initialMessageId)) }
    /**
     * Observable wrapper whose item is null until the conversation is loaded, or after it is
     * removed from the database.
     */
    private val conversationData by lazy { conversationController.getConversation(conversationId) }
    private val messages by lazy { messageController.messages }
    private val currentUserData by lazy { userController.currentUser }
    /**
     * Starts empty; setupProfile gives it a data source only once the conversation's userId is
     * known.
     */
    private val profileData: SingleItemWrapper<Profile> = SingleItemWrapper()
    /**
     * Assigned in setupProfileLoading during onCreate, before the conversationData listener that
     * leads to setupProfile can fire.
     */
    private lateinit var profileDataLoader: DataLoader
    /**
     * Presence updates go to the current connection through ?., so they are dropped while the
     * fragment is detached and the connection is null.
     */
    private val typingNotificationsManager by lazy {
        destroyer.own(TypingNotificationsManager(currentUserData) { type, payload ->
            typingNotificationsConnection?.updatePresence(type, payload)
        })
    }
    private var typingNotificationsConnection: RealTimePresenceConnection? = null
    /**
     * layoutManager is passed as a lambda, so the lateinit field is read only when the observer
     * calls it, after initMessageList has set it.
     */
    private val messageReadObserver by lazy { destroyer.own(MessageReadObserver(adapter) { layoutManager }) }
    private val audioFileManager by lazy { destroyer.own(AudioFileManager(context!!)) }
    private val viewModel by bindViewModelOf(ConversationViewModel::class.java)

    /**
     * Turns true on the first non-null conversation and never goes back; it forces the first
     * conversation update, makes a later removal finish the screen, and makes the initial
     * resetContent run once.
     */
    private var conversationInitialized = false // is first loading done

    private val progressView by bindView<ThemedSmoothProgressBar>(R.id.beekeeper_messages_progress)
    private val messageListView by bindView<RecyclerView>(R.id.beekeeper_messages_list)
    private val dateView by bindView<TextView>(R.id.beekeeper_message_date)
    private val messageBarView by bindView<MessageBarView>(R.id.beekeeper_messages_messagebar)
    private val loadingView by bindView<View>(R.id.beekeeper_loading)
    private val typingNotificationsView by bindView<TypingNotificationsView>(R.id.typing_notifications)
    private val scrollToBottomButton by bindView<ScrollToBottomView>(R.id.scroll_to_bottom)

    /**
     * These two indicators drive the footer and header loading rows in initInfiniteScroll; the
     * base loadingIndicator drives the progress bar.
     */
    private val nextLoadingIndicator = LoadingIndicator()
    private val prevLoadingIndicator = LoadingIndicator()
    /**
     * Lazy so it is built on first use in onCreate, after the controller and the inherited
     * loadingIndicator are available.
     */
    private val iterator: DataIterator by lazy { DataIteratorWithLoadingIndicator(messageController, messageController.messages, loadingIndicator, nextLoadingIndicator, prevLoadingIndicator) }

    private val permissionManager = PermissionManager()

    private lateinit var addonManager: AddonManager

    /**
     * Each feature getter re-reads the current conversation; with no conversation loaded they all
     * yield false.
     */
    private val isMessageReceiptsEnabled: Boolean
        get() = conversationData.item?.features?.messageReceiptsFeature?.isEnabled == true

    private val isTypingNotificationsEnabled: Boolean
        get() = conversationData.item?.features?.typingNotificationsFeature?.isEnabled == true

    /**
     * Sender names are shown for group, campaign and survey conversations, and never when the
     * conversation is missing.
     */
    private val isShowSenderNames: Boolean
        get() = conversationData.item?.isGroup == true ||
                conversationData.item?.isCampaign == true ||
                conversationData.item?.isSurvey == true

    @get:LayoutRes
    override val layoutResource: Int = R.layout.conversation_fragment

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var drafts: DraftsDatabase

    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    /**
     * The adapter is created in onCreate; the layoutManager is only created in onViewCreated.
     */
    private lateinit var adapter: MessagesAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Makes the jump to the initial or unread message happen once, so later message or
     * conversation updates do not move the list again.
     */
    private var scrolledToInitialMessage = false // is scrolled to message from initial messageId

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Owned by both restarter and destroyer, so it follows start and stop and is disposed on
        // destroy. Building it also triggers the lazy conversation lookup.
        adapter = destroyer.own(restarter.own(MessagesAdapter(context!!, glide, conversationData, messageController, conversationController)))

        // Data loading must be set up before the conversationData listener, because setupProfile,
        // reached from onConversationUpdated, calls profileDataLoader.load.
        setupPushNotificationFilter()
        setupDataLoading()
        setupMessageSending()
        initUnreadMarker()

        restarter.own(permissionManager.permissionResponses.attach(::handlePermissionsResponse))
        restarter.own(conversationData.attach { onConversationUpdated() })
        // Each change of the message list retries the initial scroll, because the target message
        // may not be in the adapter when the conversation first arrives.
        restarter.own(messages.attach { scrollToInitialMessage() })
        restarter.own(profileData.attach { invalidateOptionsMenu() })

        // After a page loads in either direction, visibility-based read marking is rechecked
        // against the new items.
        iterator.onPrev { messageReadObserver.checkNow() }
        iterator.onNext {
            // While older pages still exist, each next-page load starts preloading the last page
            // in the background with errors ignored; onScrollToBottomButtonClicked later switches
            // to it.
            if (iterator.hasPrev()) {
                messageController.preloadLastPage().subscribe({}, {}).ownedBy(destroyer)
            }
            messageReadObserver.checkNow()
        }
        // Once a next page has loaded, the unread marker is frozen in the adapter so it no longer
        // moves.
        iterator.onNext { adapter.setUnreadMarkerFrozen(true) }

        // The drafts database is released with the fragment; onStop writes to it before that.
        destroyer.own(drafts)

        initTypingNotifications()
        initAudio()
    }

    /**
     * Denied permissions are ignored. Only the image and attachment request codes open a picker,
     * so a granted microphone request does nothing here.
     */
    private fun handlePermissionsResponse(permissionsResponse: PermissionManager.PermissionsResponse) {
        if (!permissionsResponse.isGranted) return

        when (permissionsResponse.requestCode) {
            PERMISSION_REQUEST_SELECT_IMAGE -> openImagePicker()
            // The attachment picker also needs the legacy-chat file upload flag, even after
            // storage permission is granted.
            PERMISSION_REQUEST_SELECT_ATTACHMENT -> if (featureFlags.isFileUploadInLegacyChatEnabled()) openFileUploadPicker()
        }
    }

    /**
     * The connection was created in onAttach, which runs before onCreate, so the !! below holds
     * during onCreate.
     */
    private fun initTypingNotifications() {
        // Every conversation update re-applies the channel credentials, so the presence channel
        // follows any change in the typing feature.
        restarter.own(conversationData.attach { updateTypingNotificationsConnection() })
        // Incoming items reach the manager only while the feature is enabled and only when they
        // are TypingNotification instances; other realtime items are dropped.
        restarter.own(typingNotificationsConnection!!.realTimeItems.attach { if (isTypingNotificationsEnabled && it is TypingNotification) typingNotificationsManager.onReceiveNotification(it) })
        restarter.own(typingNotificationsManager.typingNotifications.attach { usersTyping -> typingNotificationsView.displayNotifications(usersTyping) })
    }

    private fun initAudio() {
        // Side effects on the player run in doOnNext on the emitting thread; afterwards, on the
        // main thread, the merged playback state is pushed to the adapter for each event.
        viewModel.events.doOnNext { event ->
            when (event) {
                is WithVoiceRecordings.VoiceRecordingChangedEvent -> {
                    // A change without a URL loads nothing. On a load failure the error is logged,
                    // a snackbar is shown, and the view model is told, so its state does not stay
                    // in loading.
                    event.url?.let { url ->
                        audioFileManager.load(url).subscribe({}, { e ->
                            logException(e)
                            showSnackbar(R.string.error_failed_to_load_voice_recording)
                            viewModel.onVoiceRecordingLoadFailed()
                        }).ownedBy(destroyer)
                    }
                }
                is WithVoiceRecordings.VoiceRecordingPlayStateChangedEvent -> {
                    // Analytics fire only on real transitions: started only when the player was
                    // not already playing, paused only when it was playing. play and pause are
                    // called either way.
                    when (viewModel.currentVoiceRecordingState) {
                        PlaybackState.PLAYING -> {
                            if (!audioFileManager.isPlaying()) {
                                chatAnalytics.trackVoiceRecordingPlaybackStarted(
                                    length = audioFileManager.mediaDuration,
                                    offsetPercentage = viewModel.currentVoiceRecordingPlaybackPercentage,
                                    messageUUID = viewModel.currentVoiceRecordingMessageUUID
                                )
                            }

                            audioFileManager.play()
                        }
                        PlaybackState.PAUSED -> {
                            if (audioFileManager.isPlaying()) {
                                chatAnalytics.trackVoiceRecordingPlaybackPaused(
                                    length = audioFileManager.mediaDuration,
                                    offsetPercentage = viewModel.currentVoiceRecordingPlaybackPercentage,
                                    messageUUID = viewModel.currentVoiceRecordingMessageUUID
                                )
                            }
                            audioFileManager.pause()
                        }
                        else -> audioFileManager.pause()
                    }
                }
                is WithVoiceRecordings.VoiceRecordingSeekToEvent -> {
                    // A seek is tracked, then applied as a percentage, and playback always resumes
                    // afterwards, even if it was paused before the seek.
                    chatAnalytics.trackVoiceRecordingPlaybackSeekTo(
                        length = audioFileManager.mediaDuration,
                        offsetPercentage = viewModel.currentVoiceRecordingPlaybackPercentage,
                        messageUUID = viewModel.currentVoiceRecordingMessageUUID
                    )

                    audioFileManager.seekTo(event.percentage)
                    audioFileManager.play()
                }
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            adapter.setVoiceRecordingState(VoiceRecordingPlaybackState(viewModel.currentVoiceRecordingUrl, viewModel.currentVoiceRecordingState, audioFileManager.currentPosition, viewModel.currentVoiceRecordingPlaybackPercentage))
        }, {
            logException(it)
        }).ownedBy(destroyer)

        // Player events flow back into the view model on the main thread, which closes the loop
        // started by the view-model events above.
        audioFileManager.events.observeOn(AndroidSchedulers.mainThread()).subscribe({ event ->
            when (event) {
                is AudioPlayer.Event.PlaybackProgressChanged -> viewModel.onPlaybackProgressChanged(event.percentage)
                is AudioPlayer.Event.PlaybackComplete -> {
                    // Completion is tracked with the media duration before the view model resets
                    // its playback state.
                    chatAnalytics.trackVoiceRecordingPlaybackComplete(length = audioFileManager.mediaDuration)
                    viewModel.onPlaybackComplete()
                }
                is AudioPlayer.Event.AudioLoadFailed -> {
                    // Failures reported asynchronously by the player get the same snackbar and
                    // view-model notice as a failed load call.
                    showSnackbar(R.string.error_failed_to_load_voice_recording)
                    viewModel.onVoiceRecordingLoadFailed()
                }
                is AudioPlayer.Event.AudioLoaded -> viewModel.onVoiceRecordingLoaded()
                else -> {}
            }
        }, { logException(it) }).ownedBy(destroyer)
    }

    /**
     * Going to the background pauses through the view model, so the adapter's state and the player
     * stay in step through the events pipeline.
     */
    override fun onPause() {
        super.onPause()
        viewModel.pausePlayback()
    }

    /**
     * Created here, before onCreate, because initTypingNotifications attaches to its
     * realTimeItems.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        typingNotificationsConnection = RealTimePresenceConnection(context)
    }

    override fun onDetach() {
        super.onDetach()
        // Destroying and nulling the connection makes the typing manager's ?. callback a no-op
        // after detach.
        typingNotificationsConnection?.destroy()
        typingNotificationsConnection = null
    }

    /**
     * Applies channel name and key only when a connection exists, the feature is enabled and
     * credentials are present; otherwise the connection keeps its previous configuration.
     */
    private fun updateTypingNotificationsConnection() {
        if (typingNotificationsConnection != null && isTypingNotificationsEnabled) {
            conversationData.item?.features?.typingNotificationsFeature?.channelCredentials?.let {
                typingNotificationsConnection?.setChannelConfiguration(it.channelName, it.getKey())
            }
        }
    }

    /**
     * The predicate is false for notifications whose URI path equals this conversation's legacy
     * chat URL, and true otherwise, including when the URI is null.
     */
    private fun setupPushNotificationFilter() {
        val pushNotificationFilter: (PushNotificationDTO) -> Boolean = { it.uri?.path != UrlRepository.legacyChatUrl(conversationId).toString() }
        // The filter is registered only between start and stop, so it applies only while the
        // fragment is started.
        restarter.own(object : Restartable {
            override fun start() {
                pushNotificationHandler.registerFilter(pushNotificationFilter)
            }

            override fun stop() {
                pushNotificationHandler.unregisterFilter(pushNotificationFilter)
            }
        })
    }

    private fun setupDataLoading() {
        setupConversationLoading()
        setupProfileLoading()
    }

    private fun setupConversationLoading() {
        // The predicate passed to shouldUpdate returns true until the first conversation load
        // finishes; the loader gets the retry count for each attempt.
        restarter.own(DataLoader(context!!, { retryCount ->
            conversationController.shouldUpdate(conversationData) { !conversationInitialized }.onTrue {
                loadConversation(retryCount)
            }
        }))
    }

    /**
     * An error is shown only on the first attempt (retryCount 0) and never for not-found errors;
     * doOnError does not swallow it, so the DataLoader still sees the failure.
     */
    private fun loadConversation(retryCount: Int): Completable {
        return conversationController.update(conversationData)
                .doOnError { if (retryCount == 0 && !((it as? BeekeeperServiceException)?.isNotFoundError == true)) errorHandler.handle(it, R.string.error_failed_to_load_messages) }
    }

    /**
     * Runs at most until a profile source is set: it needs an empty wrapper and a conversation
     * userId, and it sets the data source before loading.
     */
    private fun setupProfile() {
        if (!profileData.hasItem()) {
            conversationData.item?.userId?.let {
                profileData.data = profileController.getProfile(it, false)
                profileDataLoader.load()
            }
        }
    }

    /**
     * The update check gets a maximum age of 10 minutes and a predicate on the profile's isBot
     * flag; the retry count is not used.
     */
    private fun setupProfileLoading() {
        profileDataLoader = DataLoader(context!!, { retryCount ->
            profileController
                    .shouldUpdate(profileData, PROFILE_MAX_AGE) { it.isBot }
                    .onTrue { loadProfile() }
        })
        restarter.own(profileDataLoader)
    }

    /**
     * Binding to the shared loadingIndicator shows the progress bar while the profile refreshes.
     */
    private fun loadProfile(): Completable {
        return profileController.update(profileData).bindLoadingIndicator(loadingIndicator)
    }

    /**
     * While started, the sending service is kicked every 10 seconds; Observable.interval emits the
     * first tick only after the first 10 seconds.
     */
    private fun setupMessageSending() {
        restarter.own(Observable.interval(10, TimeUnit.SECONDS).attach { messageController.startMessageSendingService() })
    }

    /**
     * Order matters: initMessageList sets layoutManager, which the scroll-to-bottom listener and
     * the message box rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initMessageList()
        initMessageBox()
        initScrollToBottomButton()

        viewDestroyer.own(progressView.attachLoadingIndicator(loadingIndicator))
        // The bar is also owned by viewRestarter in initMessageBox, so it follows both view start
        // and stop and fragment destruction.
        destroyer.own(messageBarView)

        viewRestarter.own(adapter.events.attach { handleMessageEvent(it) })

        applyInitialMessage()
        // Initial files are offered only when the activity is not recreated, so a configuration
        // change does not ask again.
        if (!(activity as BaseActivity).isRecreated) {
            sendInitialFiles()
        }
    }

    /**
     * Only voice recording play and seek events from the adapter are handled; any other event type
     * is ignored.
     */
    private fun handleMessageEvent(event: Any) {
        when (event) {
            is VoiceRecordingView.VoiceRecordingPlayEvent -> viewModel.togglePlayState(event.url, event.messageUUID)
            is VoiceRecordingView.VoiceRecordingSeekEvent -> viewModel.seekTo(event.url, event.percentage, event.messageUUID)
        }
    }

    /**
     * A non-empty initialText wins; otherwise the saved draft for this conversation is restored.
     */
    private fun applyInitialMessage() {
        val text = initialText?.takeUnlessEmpty() ?: drafts.getDraft(DRAFT_TYPE, conversationId)
        messageBarView.setMessage(text)
    }

    /**
     * A null or empty URI list does nothing. If sharing is disabled a snackbar is shown; otherwise
     * the confirmation screen opens, and its result comes back under REQUEST_CONFIRM_FILE_SENDING.
     */
    private fun sendInitialFiles() {
        fileUris?.let { uris ->
            if (uris.isNotEmpty()) {
                if (isSharingDisabled()) {
                    showSnackbar(R.string.message_sharing_files_in_chat_disabled)
                } else {
                    FileConfirmationActivity.IntentBuilder(context!!, uris)
                        .subtitle(conversationData.item?.name)
                        .avatarUrl(conversationData.item?.avatar)
                        .startActivity(this, REQUEST_CONFIRM_FILE_SENDING)
                }
            }
        }
    }

    /**
     * Sharing counts as disabled only when both photo upload and legacy-chat file upload are off.
     */
    private fun isSharingDisabled(): Boolean {
        return !featureFlags.isPhotoUploadInChatEnabled() && !featureFlags.isFileUploadInLegacyChatEnabled()
    }

    /**
     * With reverseLayout, position 0 is drawn at the bottom, so a small first visible position
     * means the list is near the bottom.
     */
    private fun initMessageList() {
        layoutManager = NPALinearLayoutManager(context!!).apply {
            reverseLayout = true
        }

        messageListView.layoutManager = layoutManager
        messageListView.adapter = adapter

        initFloatingDate()
        initInfiniteScroll()
        initMessageReadObserver()
    }

    /**
     * Inflated without attaching to root; the adapter places it as a header or footer row.
     */
    private fun createLoadingView(root: ViewGroup): View {
        return layoutInflater.inflate(R.layout.loading_list_item, root, false)
    }

    /**
     * The date starts invisible and becomes visible only the first time a non-empty date is shown.
     */
    private fun initFloatingDate() {
        dateView.visibility = View.INVISIBLE

        restarter.own(messageListView.attach(object : RecyclerView.OnScrollListener() {

            // Remembers the date on screen so the animation runs only when the date actually
            // changes.
            private var visibleDate: String? = null

            private fun showDate(date: String?) {
                if (visibleDate != date) {
                    visibleDate = date
                    val show = !date.isNullOrEmpty()
                    // Showing slides to translationY 0 over 200 ms after 150 ms; hiding slides up
                    // by the view's bottom over 250 ms after 500 ms.
                    ViewCompat.animate(dateView)
                        .translationY((if (show) 0 else -dateView.bottom).toFloat())
                        .setDuration((if (show) 200 else 250).milliseconds)
                        .setStartDelay((if (show) 150 else 500).milliseconds)
                        .start()
                    // Text is replaced only when showing, so a hiding badge keeps its last date
                    // while it slides away.
                    if (show) {
                        dateView.text = visibleDate
                    }
                    if (show && dateView.visibility == View.INVISIBLE) {
                        dateView.visibility = View.VISIBLE
                    }
                }
            }

            // In the reversed list the last visible position is the topmost row on screen. A
            // scroll with no movement, or a position at or past the adapter count, hides the date.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                if ((dx != 0 || dy != 0) && lastVisiblePosition < adapter.count) {
                    val message = adapter.getItem(lastVisiblePosition)
                    // Rows without a message leave the current date unchanged.
                    if (message?.message != null) {
                        val date = DateUtils.getFormattedDate(context!!, message.message!!.created)
                        showDate(date)
                    }
                } else {
                    showDate(null)
                }
            }

            // The date hides as soon as scrolling settles, after the 500 ms hide delay.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showDate(null)
                }
            }
        }))
    }

    /**
     * Example: with no earlier page left, first visible 0 or 1 marks the adapter as scrolled to
     * bottom; at 2 or more the button shows. At 0 or 1 the button hides and its badge clears.
     */
    private fun initScrollToBottomButton() {
        restarter.own(messageListView.attach(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstVisiblePosition = layoutManager.firstVisiblePosition ?: return
                val atTop = !iterator.hasPrev()
                adapter.setScrolledToBottom(firstVisiblePosition <= SCROLLED_TO_BOTTOM_MESSAGE_THRESHOLD && atTop)
                val showButton = firstVisiblePosition >= SCROLL_TO_BOTTOM_MESSAGE_THRESHOLD
                if (showButton) {
                    scrollToBottomButton.setShowing(true)
                } else {
                    scrollToBottomButton.setShowing(false)
                    scrollToBottomButton.setBadgeVisible(false)
                }
            }
        }))
        scrollToBottomButton.setOnClickListener { onScrollToBottomButtonClicked() }
        // Visibility is deferred through the handler, so it is applied after this setup pass
        // rather than during it.
        handler.post { scrollToBottomButton.setVisible(true) }
    }

    /**
     * When the last page is not preloaded, the list only scrolls; otherwise the controller
     * switches to the preloaded page, then scrolls on the main thread. The analytics call records
     * which case applied.
     */
    private fun onScrollToBottomButtonClicked() {
        val isLastPageNotPreloaded = messageController.preloadState != MessageController.PreloadState.LOADED
        chatAnalytics.trackConversationJumpToBottomButtonClicked(conversationData.item, isLastPageNotPreloaded)

        if (isLastPageNotPreloaded) {
            scrollToBottom()
        } else {
            messageController.switchToPreloadedLastPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        scrollToBottom()
                    },
                    {
                        errorHandler.handle(it)
                    },
                )
                .ownedBy(destroyer)
        }
    }

    /**
     * The endless listener asks the iterator for more items, with FETCH_MORE_THRESHOLD of 10 as
     * its trigger distance.
     */
    private fun initInfiniteScroll() {
        restarter.own(messageListView.attach(EndlessScrollListener(iterator, layoutManager, FETCH_MORE_THRESHOLD)))

        // Loading rows appear only while a page loads and the list already has messages; an empty
        // list gets no row.
        restarter.own(nextLoadingIndicator.onChanged.attach { v -> adapter.footerView = if (v && !messages.isEmpty()) createLoadingView(messageListView) else null })
        restarter.own(prevLoadingIndicator.onChanged.attach { v -> adapter.headerView = if (v && !messages.isEmpty()) createLoadingView(messageListView) else null })
        // On a paging error the message is shown and both loading rows are removed, so no spinner
        // is left behind.
        iterator.onError {
            errorHandler.handle(it, R.string.error_failed_to_load_messages)
            adapter.headerView = null
            adapter.footerView = null
        }
    }

    /**
     * Ranges reported as read are marked in the controller; failures are ignored.
     */
    private fun initMessageReadObserver() {
        restarter.own(messageListView.attach(messageReadObserver))

        restarter.own(messageReadObserver.readMessages.attach { messageRange ->
            messageController.markMessagesInRangeAsRead(messageRange)
                .subscribe({}, {})
                .ownedBy(destroyer)
        })
    }

    /**
     * Mention support is turned on only when the mentions flag allows it.
     */
    private fun initMessageBox() {
        if (featureFlags.shouldAllowMentionsInChats()) {
            messageBarView.initMentionSupport(glide)
        }

        // Events arriving while the fragment is not added are dropped, because the permission
        // requests and startActivity calls need an attached fragment.
        viewRestarter.own(messageBarView.events.attach { event ->
            if (isAdded) {
                when (event) {
                    is MessageBarView.PhotoButtonClickedEvent -> permissionManager.requestCameraAndStorage(this, PERMISSION_REQUEST_SELECT_IMAGE)
                    is MessageBarView.AttachmentButtonClickedEvent -> permissionManager.requestStorage(this, PERMISSION_REQUEST_SELECT_ATTACHMENT)
                    is MessageBarView.MicrophonePermissionRequestedEvent -> permissionManager.requestMicrophoneAccess(this, PERMISSION_REQUEST_RECORD_MIC)
                    is MessageBarView.RecordButtonClickedEvent -> showSnackbar(R.string.message_press_to_record_voice_message)
                    is MessageBarView.RecordingTimeExceededEvent -> showSnackbar(R.string.error_record_length_exceeded)
                    is MessageBarView.TypingEvent -> if (isTypingNotificationsEnabled) {
                        // Non-empty text reports typing and cleared text reports idle, and only
                        // while the typing feature is enabled.
                        if (messageBarView.getMessage().length > 0) {
                            typingNotificationsManager.onTyping()
                        } else {
                            typingNotificationsManager.onBecomeIdle()
                        }
                    }
                    is MessageBarView.RecordingStateChangedEvent -> if (isTypingNotificationsEnabled) {
                        // Recording start reports recording and recording end reports idle, under
                        // the same feature check.
                        if (messageBarView.isRecording) {
                            typingNotificationsManager.onRecording()
                        } else {
                            typingNotificationsManager.onBecomeIdle()
                        }
                    }
                    is MessageBarView.UserMentionSearchRequestedEvent ->
                        UserSelectorActivity.IntentBuilder(context!!)
                            .title(getString(R.string.title_mention_users))
                            .search(event.searchQuery)
                            .startActivity(this, REQUEST_MENTION_SEARCH)
                }
            }
        })

        // Text from the bar is sent directly; a captured image goes to confirmation as a one-item
        // list.
        viewRestarter.own(messageBarView.messages.attach { sendMessage(it) })
        viewRestarter.own(messageBarView.images.attach { openFileConfirmation(listOf(it)) })
        viewRestarter.own(messageBarView)

        // The manager is owned by viewRestarter and destroyer. Its archive action archives this
        // conversation, and its reload action resets content only while the network is connected.
        addonManager = destroyer.own(viewRestarter.own(AddonManager(conversationData, messageController, object : AddonManager.ActionPerformer {
            override fun archiveConversation() {
                archiveConversation(true)
            }

            override fun reloadConversation() {
                if (network.isConnected) {
                    resetContent()
                }
            }
        })))

        addonManager.setMessageBarView(messageBarView)
        addonManager.setMessagesAdapter(adapter)

        // Addon-built messages go through the same augmenting and sending path as typed ones.
        viewRestarter.own(addonManager.messages.attach { sendMessage(it) })
    }

    /**
     * Each outgoing message is augmented first; on success the list scrolls to the bottom on the
     * main thread, and on failure the error handler shows it.
     */
    private fun sendMessage(message: RawMessage) {
        augmentMessageIfNeeded(message)
        messageController.sendMessage(message)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ scrollToBottom() }, { errorHandler.handle(it) })
            .ownedBy(destroyer)
    }

    /**
     * Takes the first NextMessageParametersAddon among the latest addons, detached from Realm, and
     * appends its addons to the message; with none found, the message is unchanged.
     */
    private fun augmentMessageIfNeeded(message: RawMessage) {
        AddonUtils
            .getFirstAddonOfType(addonManager.latestAddons, NextMessageParametersAddon::class.java)
            ?.detachFromRealm<NextMessageParametersAddon>()
            ?.let { message.appendAddons(it.addons) }
    }

    /**
     * Nothing happens when no row is visible. The flag passed is true only below
     * SMOOTH_SCROLL_THRESHOLD of 8: first visible 5 gives true, 20 gives false.
     */
    private fun scrollToBottom() {
        val firstVisiblePosition = layoutManager.firstVisiblePosition ?: return
        messageListView.scrollToTop(firstVisiblePosition < SMOOTH_SCROLL_THRESHOLD)
    }

    /**
     * The file picker result returns under REQUEST_SELECT_ATTACHMENT and always goes through
     * confirmation.
     */
    private fun openFileUploadPicker() {
        startActivityForResult(FilePickerIntent.Builder(context!!)
                .title(R.string.title_select_file)
                .files()
                .build(), REQUEST_SELECT_ATTACHMENT)
    }

    /**
     * The image picker result returns under REQUEST_SELECT_IMAGE; onActivityResult checks whether
     * it came from the camera.
     */
    private fun openImagePicker() {
        startActivityForResult(FilePickerIntent.Builder(context!!)
                .title(R.string.title_select_picture)
                .build(), REQUEST_SELECT_IMAGE)
    }

    /**
     * Runs on every conversation change; its first non-null value starts the chat session, resets
     * the message content and records analytics once.
     */
    private fun onConversationUpdated() {
        val conversation = conversationData.item
        if (conversation == null && conversationInitialized) { // conversation was removed from db but not in the first loading
            finish()
            return
        } else if (conversation != null) { // conversation was updated
            if (!conversationInitialized) { // first loading
                conversationInitialized = true
                chatAnalytics.trackChatOpened(conversation)
                resetContent()
            }
        }

        // Adapter flags are refreshed on every update, so feature changes on the server take
        // effect without reopening the screen.
        adapter.setGroupConversation(conversation != null && conversation.isGroup)
        adapter.setMessageReceiptsEnabled(isMessageReceiptsEnabled)
        adapter.setShowSenderNames(isShowSenderNames)

        invalidateOptionsMenu()
        setTitle(conversation?.name ?: "")
        setSubtitle(conversation?.subtitle ?: "")

        // While there is no conversation, the loading view shows and the message bar hides.
        loadingView.setVisible(conversation == null)
        messageBarView.setVisible(conversation != null)
        scrollToBottomButton.setBadgeVisible(conversation != null && conversation.isUnread)

        // These three repeat on every update because each one waits on data that may arrive late:
        // the userId, the unread marker, and the target message.
        setupProfile()
        initUnreadMarker()
        scrollToInitialMessage()

        // The avatar is set only for conversations that are neither surveys nor campaigns, and
        // only when the host is a ConversationActivity.
        if (conversation != null && !conversation.isSurvey && !conversation.isCampaign) {
            (activity as? ConversationActivity)?.setAvatar(conversation.avatar)
        }
    }

    /**
     * The target is the initial message, else the unread marker's message. Nothing happens when
     * neither exists, when the jump already happened, or when the message is not yet in the
     * adapter.
     */
    private fun scrollToInitialMessage() {
        val messageId = initialMessageId ?: adapter.unreadMarker?.messageId ?: return
        if (scrolledToInitialMessage) return
        val messagePosition = adapter.getPositionOfMessage(messageId) ?: return
        val offset = dimen(R.dimen.message_last_seen_offset)
        // Example: message at position 4 of 20 scrolls to position 5 with the last-seen offset; at
        // the last position, the position itself is used.
        layoutManager.scrollToPositionWithOffset(
            if (messagePosition < adapter.count) messagePosition + 1 else messagePosition, offset)
        scrolledToInitialMessage = true
    }

    /**
     * The menu appears only after the conversation loads; invalidateOptionsMenu rebuilds it on
     * conversation and profile changes.
     */
    override fun onCreateOptionsMenu(menu: Menu) {
        if (conversationData.item != null) {
            inflateMenu(menu, R.menu.conversation_fragment)

            menu.findItem(R.id.menubtn_details).isVisible = conversationData.item!!.isGroup
            menu.findItem(R.id.menubtn_archive).isVisible = conversationData.item!!.isInInbox
            menu.findItem(R.id.menubtn_unarchive).isVisible = conversationData.item!!.isArchived
            menu.findItem(R.id.menubtn_call).setVisible(isCallButtonVisible && isCallButtonEnabled)
        }
    }

    /**
     * All four conditions must hold; a profile not yet loaded counts as not a bot, so the phone
     * number check below still decides.
     */
    private val isCallButtonVisible: Boolean
        get() = featureFlags.shouldShowCallButtonOnProfile() &&
                conversationData.item?.isOneOnOne == true &&
                profileData.item?.isBot != true &&
                PhoneUtils.canCallPhoneNumbers(context!!)

    /**
     * The menu item shows only when it is both visible and enabled, so a profile without a phone
     * number hides it.
     */
    private val isCallButtonEnabled: Boolean
        get() = profileData.item?.getPhoneNumber() != null

    /**
     * Each handled item returns true, even when the action finds nothing to do.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menubtn_details -> openGroupChatDetails()
            R.id.menubtn_archive -> archiveConversation(true)
            R.id.menubtn_unarchive -> archiveConversation(false)
            R.id.menubtn_call -> callPhoneNumber()
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Analytics run only when the conversation is loaded, but the details screen opens in any case
     * with the id.
     */
    private fun openGroupChatDetails(): Boolean {
        conversationData.item?.let { chatAnalytics.trackChatInfoWindowOpened(it) }
        GroupConversationDetailsActivity.IntentBuilder(context!!, conversationId)
                .startActivity(this, REQUEST_OPEN_DETAILS)
        return true
    }

    /**
     * Without a loaded profile or a phone number nothing happens, and the item still counts as
     * handled.
     */
    private fun callPhoneNumber(): Boolean {
        profileData.item?.getPhoneNumber()?.let {
            chatAnalytics.trackCallChatButtonClicked()
            PhoneUtils.callPhoneNumber(context!!, it)
        }
        return true
    }

    /**
     * Shows the progress bar during the request; on success the host gets the matching result
     * extra and the screen finishes, and on failure it stays open.
     */
    private fun archiveConversation(archive: Boolean): Boolean {
        conversationController
                .archive(conversationId, archive, ChatArchived.TriggeredFrom.CHAT_VIEW)
                .bindLoadingIndicator(loadingIndicator)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onArchiveStateChange(archive) }, { errorHandler.handle(it) })
                .ownedBy(destroyer)
        return true
    }

    private fun onArchiveStateChange(isArchived: Boolean) {
        // The extra key says which way the state changed; its value is this conversation's id.
        setResult(Activity.RESULT_OK, Intent().putExtra(if (isArchived) EXTRA_ARCHIVED_CONVERSATION_ID else EXTRA_UNARCHIVED_CONVERSATION_ID, conversationId))
        finish()
    }

    /**
     * Camera captures are sent at once as image attachments; gallery picks go through the
     * confirmation screen first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnIntent: Intent?) {
        when (requestCode) {
            REQUEST_SELECT_IMAGE -> if (resultCode == Activity.RESULT_OK) {
                val parser = FilePickerIntent.Parser()
                val fromCamera = parser.isFromCamera(context!!)
                val files = parser.getFiles(context!!, imageReturnIntent)

                if (!fromCamera) {
                    openFileConfirmation(files)
                } else {
                    logDebug("Sending " + files.size + " image(s) in chat")
                    for (file in files) {
                        sendMessage(RawMessage(file, FileUsageType.ATTACHMENT_IMAGE))
                    }
                }
            }
            REQUEST_SELECT_ATTACHMENT -> if (resultCode == Activity.RESULT_OK) {
                val files = FilePickerIntent.Parser().getFiles(context!!, imageReturnIntent)
                openFileConfirmation(files)
            }
            // Any other result code is ignored; 33 and 34 go through onArchiveStateChange, so this
            // screen also finishes with the matching extra.
            REQUEST_OPEN_DETAILS -> {
                // result codes set by the group conversation details screen
                when (resultCode) {
                    32 -> finish()
                    33 -> onArchiveStateChange(true)
                    34 -> onArchiveStateChange(false)
                }
            }
            // A missing result list returns without sending. Each URI is sent as its own message,
            // typed as an image or a file by the content resolver.
            REQUEST_CONFIRM_FILE_SENDING -> if (resultCode == Activity.RESULT_OK && imageReturnIntent != null) {
                val outputUris = imageReturnIntent.getParcelableArrayListExtra<Uri>("ch.beekeeper.sdk.ui.activities.FileConfirmationActivity.files")
                        ?: return
                logDebug("Sending " + outputUris.size + " files(s) in chat")

                for (uri in outputUris) {
                    val uploadType = if (FileUtils.isImage(uri, context!!.contentResolver)) FileUsageType.ATTACHMENT_IMAGE else FileUsageType.ATTACHMENT_FILE
                    sendMessage(RawMessage(uri, uploadType))
                }
            }
            // All three extras are required; if any is missing, no mention is added.
            REQUEST_MENTION_SEARCH -> {
                if (resultCode == Activity.RESULT_OK && imageReturnIntent != null) {
                    val avatarUrl = imageReturnIntent.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.url") ?: return
                    val displayName = imageReturnIntent.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.display_name") ?: return
                    val search = imageReturnIntent.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search") ?: return
                    messageBarView.addMention(displayName, avatarUrl, search)
                }
            }
        }
    }

    private fun openFileConfirmation(fileUris: List<Uri>) {
        FileConfirmationActivity.IntentBuilder(context!!, fileUris)
                .subtitle(conversationData.item?.name)
                .avatarUrl(conversationData.item?.avatar)
                .startActivity(this, REQUEST_CONFIRM_FILE_SENDING)
    }

    /**
     * Ignored unless resumed. Groups open the details screen; other conversations open the profile
     * link for their userId, and nothing happens without one.
     */
    fun onTitleClicked() {
        if (!isResumed) return
        conversationData.item?.let { conversation ->
            if (conversation.isGroup) {
                openGroupChatDetails()
            } else {
                conversation.userId?.let {
                    LinkHandler.handle(context!!, UrlRepository.profileUrl(it))
                }
            }
        }
    }

    /**
     * Snackbars are anchored to the message list so they show inside this screen.
     */
    override fun showSnackbar(@StringRes messageId: Int) {
        SnackbarUtil.show(messageListView, messageId)
    }

    override fun showSnackbar(message: CharSequence) {
        SnackbarUtil.show(messageListView, message)
    }

    /**
     * The bar's current text is saved as the draft on every stop; save errors are only logged.
     */
    override fun onStop() {
        super.onStop()
        drafts.setDraft(DRAFT_TYPE, conversationId, messageBarView.getMessage())
            .subscribe({}, { logException(it) })
            .ownedBy(destroyer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is tracked with whatever conversation is loaded, which may be null.
        chatAnalytics.trackChatSessionCompletedWithConversation(conversationData.item)
    }

    /**
     * The badge is shown only while the button is visible and the message is from someone other
     * than the current user; the read check runs for every message.
     */
    fun onNewMessageReceived(message: Message) {
        if (scrollToBottomButton.isShowing && message.userId != currentUserData.item?.id) {
            scrollToBottomButton.setBadgeVisible(true)
        }
        messageReadObserver.checkNow()
    }

    /**
     * Restarts paging from scratch; errors are ignored here because the iterator's onError handler
     * reports them.
     */
    fun resetContent() {
        iterator.reset().subscribe({}, {}).ownedBy(destroyer)
    }

    /**
     * Sets the marker only once, from a Realm-detached copy; it is called from onCreate and every
     * conversation update until a conversation is available.
     */
    private fun initUnreadMarker() {
        conversationData.item?.let {
            if (adapter.unreadMarker == null) {
                adapter.setUnreadMarker(it.unreadMarker?.detachFromRealm())
            }
        }
    }

    /**
     * Results are forwarded to the permission manager, which emits them on permissionResponses for
     * handlePermissionsResponse.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    /**
     * The lookup runs on each call and does nothing when the view is not created.
     */
    fun updateOfflineIndicator(visible: Boolean) {
        view?.findViewById<View>(R.id.offline_indicator)?.setVisible(visible)
    }

    /**
     * Builds the argument bundle the delegated properties read; a null messageId is stored as 0.
     */
    class Builder(conversationId: Int, messageId: Int?) : FragmentBuilder<ConversationFragment> {

        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_CONVERSATION_ID, conversationId)
            arguments.putInt(ARG_MESSAGE_ID, messageId ?: 0)
        }

        /**
         * A null text is stored as such and reads back as no initial text.
         */
        fun text(text: String?): Builder {
            arguments.putString(ARG_TEXT, text)
            return this
        }

        fun files(fileUris: ArrayList<Uri>): Builder {
            arguments.putParcelableArrayList(ARG_FILE_URIS, fileUris)
            return this
        }

        /**
         * Each build creates a new fragment that shares this builder's bundle.
         */
        override fun build(): ConversationFragment {
            return ConversationFragment().also {
                it.arguments = this.arguments
            }
        }
    }

    companion object {
        private const val ARG_CONVERSATION_ID = "ch.beekeeper.sdk.ui.fragments.ConversationFragment.conversation_id"
        private const val ARG_TEXT = "text"
        private const val ARG_MESSAGE_ID = "message_id"
        private const val ARG_FILE_URIS = "file_uris"

        const val EXTRA_ARCHIVED_CONVERSATION_ID = "ch.beekeeper.sdk.ui.fragments.ConversationFragment.archived_conversation_id"
        const val EXTRA_UNARCHIVED_CONVERSATION_ID = "ch.beekeeper.sdk.ui.fragments.ConversationFragment.unarchived_conversation_id"

        /**
         * Maximum profile age handed to the profile update check.
         */
        private val PROFILE_MAX_AGE = 10.minutes

        /**
         * Permission codes overlap request codes numerically (1 and 2), but they arrive through
         * different callbacks: onRequestPermissionsResult versus onActivityResult.
         */
        private const val PERMISSION_REQUEST_SELECT_IMAGE = 1
        private const val PERMISSION_REQUEST_SELECT_ATTACHMENT = 2
        private const val PERMISSION_REQUEST_RECORD_MIC = 3

        private const val REQUEST_SELECT_IMAGE = 1
        private const val REQUEST_OPEN_DETAILS = 2
        private const val REQUEST_CONFIRM_FILE_SENDING = 3
        private const val REQUEST_SELECT_ATTACHMENT = 4
        private const val REQUEST_MENTION_SEARCH = 5

        /**
         * Distance handed to EndlessScrollListener for starting the next fetch.
         */
        private const val FETCH_MORE_THRESHOLD = 10

        /**
         * In the reversed list, first visible position 2 or more shows the button, and 1 or less
         * counts as scrolled to bottom.
         */
        private const val SCROLL_TO_BOTTOM_MESSAGE_THRESHOLD = 2
        private const val SCROLLED_TO_BOTTOM_MESSAGE_THRESHOLD = 1
        private const val SMOOTH_SCROLL_THRESHOLD = 8

        /**
         * Key under which drafts for this screen are stored, combined with the conversation id.
         */
        private const val DRAFT_TYPE = "ch.beekeeper.sdk.ui.fragments.ConversationFragment.conversation"
    }
}
