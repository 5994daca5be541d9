/*
 * Shows one chat and passes what happens in both directions between the screen and ChatViewModel.
 * The fragment's arguments pick the chat, and the view model is initialized once in onCreate. Each
 * new view subscribes to the view state, which render draws whole, and to one-off events, which
 * handleEvent carries out. Rows come from ChatMessageAdapter, and scrolling reports the visible
 * index range back to the view model. Attaching runs as a chain: the view model asks for a picker,
 * the fragment stores the type and requests permissions, opens the picker once they are granted,
 * and hands the chosen files back from onActivityResult.
 */
package ch.beekeeper.features.chat.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter.UserEvent
import ch.beekeeper.features.chat.ui.chat.events.ChatEvent
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState.PlaybackState
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.chat.viewstate.ChatViewState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.Toolbar.ChatAvatar
import ch.beekeeper.features.chat.ui.chat.views.AttachmentOptionsView
import ch.beekeeper.features.chat.ui.chat.views.CustomKeyboard
import ch.beekeeper.features.chat.ui.chat.views.FloatingDateView
import ch.beekeeper.features.chat.ui.chat.views.MessageBarView
import ch.beekeeper.features.chat.ui.chat.views.ProgressBar
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationActivity
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.ErrorBarView
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.SimpleOnSeekBarChangeListener
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import kotterknife.bindView

/**
 * One chat: its messages newest at the bottom, paged up as the user scrolls, and the bar to write,
 * record or attach below them. What the view model decides is shown here; what the user does goes
 * to it.
 */
class ChatFragment : BaseFragment() {

    override val layoutResource = R.layout.chat_fragment

    /**
     * The string form that Builder writes with ChatId.toString(); it is parsed back with
     * ChatId.fromString both in onCreate and for the toolbar avatar.
     */
    private val chatId: String by bindArgument(ARG_CHAT_ID)
    /**
     * Null when Builder was given none; it is passed to the view model unchanged.
     */
    private val messageStanzaId: String? by bindOptionalArgument(ARG_MESSAGE_STANZA_ID)

    private val viewModel: ChatViewModel by bindInjectableViewModel()

    private val toolbarAvatar: AvatarView by bindView(R.id.chat_toolbar_avatar)
    private val pageLoading: ThemedSmoothProgressBar by bindView(R.id.page_loading)
    private val progressBar: ProgressBar by bindView(R.id.chat_progress_bar)
    private val messageList: RecyclerView by bindView(R.id.message_list)
    private val floatingDate: FloatingDateView by bindView(R.id.floating_date)
    private val jumpToBottomButton: View by bindView(R.id.jump_to_bottom_button)
    private val jumpToBottomBadge: View by bindView(R.id.jump_to_bottom_badge)
    private val errorBar: ErrorBarView by bindView(R.id.error_bar_view)
    private val voiceRecordingBar: View by bindView(R.id.voice_recording_bar)
    private val voiceRecordingDiscardButton: Button by bindView(R.id.voice_recording_discard_button)
    private val voiceRecordingPlayButton: Button by bindView(R.id.voice_recording_play_button)
    private val voiceRecordingSeekBar: SeekBar by bindView(R.id.voice_recording_seek_bar)
    private val voiceRecordingLabel: TextView by bindView(R.id.voice_recording_label)
    private val messageBar: MessageBarView by bindView(R.id.message_bar)
    private val customKeyboard: CustomKeyboard by bindView(R.id.custom_keyboard)
    private val disabledLabel: TextView by bindView(R.id.message_bar_disabled_label)
    private val messageBarSpinner: View by bindView(R.id.message_bar_spinner)
    private val attachmentOptions: AttachmentOptionsView by bindView(R.id.attachment_options)

    /**
     * Created anew in initMessageList on each onViewCreated, so a rebuilt view never reuses an
     * adapter bound to an old RecyclerView; reading it before the first view exists throws.
     */
    private lateinit var adapter: ChatMessageAdapter
    private lateinit var layoutManager: NPALinearLayoutManager

    /**
     * Belongs to the fragment rather than the view, so its responses are observed from onCreate
     * with the fragment as lifecycle owner.
     */
    private val permissionManager = PermissionManager()
    /**
     * Stored between asking for permissions and the grant, because the response observed in
     * onCreate carries only the request code; it is overwritten by each ShowAttachmentPicker
     * event.
     */
    private var pickedAttachmentType: AttachmentType? = null
    /**
     * The list last handed to the adapter, compared by identity in render; it is reset to null for
     * every new view so that the first render always fills the new, empty adapter.
     */
    private var shownMessages: List<MessageListItem>? = null

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here rather than in onViewCreated, so it is not repeated when only the view is
        // recreated.
        viewModel.initialize(ChatId.fromString(chatId), messageStanzaId)
        // Once the microphone may be used, the next hold of the send button records.
        permissionManager.permissionResponses.observe(this) { response ->
            if (response.isGranted && response.requestCode == REQUEST_ATTACHMENT_PERMISSION) {
                // Opens the picker for the type that handleEvent stored; a denial, or a response
                // with another request code, opens nothing.
                pickedAttachmentType?.let(::openAttachmentPicker)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // render writes into the adapter that initMessageList creates, so both binding steps run
        // before the observers below are attached.
        initMessageList()
        bindUserInput()

        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
        // Comes after both observers are attached, so anything the view model emits in reply
        // reaches this view.
        viewModel.onViewReloaded()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        // isChangingConfigurations tells the view model whether the activity is only being
        // recreated (e.g. rotated) or is really going away.
        viewModel.onStop(requireActivity().isChangingConfigurations)
    }

    private fun initMessageList() {
        // Newest first in the list, drawn from the bottom up.
        layoutManager = NPALinearLayoutManager(requireContext()).apply { reverseLayout = true }
        adapter = ChatMessageAdapter(colors, glide)
        // The new adapter starts empty, so the last shown list is forgotten and render must hand
        // over the current one.
        shownMessages = null
        messageList.layoutManager = layoutManager
        messageList.adapter = adapter
        messageList.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)
        messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every scroll step reports the visible range again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onVisibleRangeChanged()

            // Reports only whether the list is moving: dragging and settling both count as
            // scrolling, idle does not.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) =
                viewModel.onScrollingStateChanged(newState != RecyclerView.SCROLL_STATE_IDLE)
        })
        // Taps on bubbles leave the adapter as UserEvent values and are routed by onMessageEvent.
        adapter.userEvents.observe(viewLifecycleOwner, ::onMessageEvent)
    }

    private fun onVisibleRangeChanged() {
        // Positions are adapter indexes in the newest-first list, so 0 is the newest message at
        // the bottom; first is the lowest visible row and last the highest.
        val first = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION means no row is laid out, e.g. the list is empty or not yet measured;
        // nothing is reported then.
        if (first == RecyclerView.NO_POSITION) return
        // Both view-model calls get the same first position, and last is read from the layout
        // manager again for each call.
        viewModel.onVisibleMessageRangeChanged(first, layoutManager.findLastVisibleItemPosition())
        viewModel.onPartiallyVisibleMessageRangeChanged(first, layoutManager.findLastVisibleItemPosition())
    }

    private fun onMessageEvent(event: UserEvent) {
        // Each adapter event becomes one view-model call with the same message id. A seek start
        // names only the message being dragged; the release also carries the audio URI and the
        // percentage to play from.
        when (event) {
            is UserEvent.MessageClicked -> viewModel.onMessageClicked(event.messageId)
            is UserEvent.MessageLongPressed -> viewModel.onMessageLongPressed(event.messageId)
            is UserEvent.MessageEllipsisButtonClicked -> viewModel.onMessageEllipsisButtonClicked(event.messageId)
            is UserEvent.MessageAvatarClicked -> viewModel.onMessageAvatarClicked(event.messageId)
            is UserEvent.MessageImageClicked -> viewModel.onMessageImageClicked(event.messageId, event.imageWidth)
            is UserEvent.FileAttachmentClicked -> viewModel.onFileAttachmentClicked(event.messageId)
            is UserEvent.VoiceRecordingEvent.Play ->
                viewModel.onMessageVoiceRecordingPlayClicked(event.messageId, event.audioFileUri)
            is UserEvent.VoiceRecordingEvent.SeekStart -> viewModel.onMessageVoiceRecordingSeekBarDragged(event.messageId)
            is UserEvent.VoiceRecordingEvent.Seek ->
                viewModel.onMessageVoiceRecordingSeekBarReleased(event.messageId, event.audioFileUri, event.progressPercentage)
        }
    }

    private fun bindUserInput() {
        // The toolbar is nullable; when there is none, taps on the title are simply not bound.
        toolbar?.setOnClickListener { viewModel.onToolbarClicked() }
        jumpToBottomButton.setThrottledOnClickListener { viewModel.onJumpToBottomButtonClicked() }
        viewDestroyer.own(messageBar)
        // An image picked in the bar is wrapped in a one-item list, so it takes the same
        // onFilesPicked path as files returned by the picker in onActivityResult.
        messageBar.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is MessageBarView.UserEvent.SendButtonClicked -> viewModel.onSendButtonClicked()
                is MessageBarView.UserEvent.MessageTextChanged -> viewModel.onMessageTextChanged(it.text)
                is MessageBarView.UserEvent.SelectAttachmentButtonClicked -> viewModel.onSelectAttachmentButtonClicked()
                is MessageBarView.UserEvent.ImagePicked -> viewModel.onFilesPicked(listOf(it.uri))
            }
        }
        // The start and the end of a hold map to separate calls, so the view model sees each press
        // as a held/released pair.
        messageBar.sendButtonHolds.observe(viewLifecycleOwner) { held ->
            if (held) viewModel.onSendButtonHeld() else viewModel.onSendButtonReleased()
        }
        customKeyboard.selection.observe(viewLifecycleOwner, viewModel::onCustomKeyboardOptionSelected)
        attachmentOptions.userEvents.observe(viewLifecycleOwner) {
            when (it) {
                is AttachmentOptionsView.UserEvent.AttachmentTypePicked -> viewModel.onAttachmentTypePicked(it.attachmentType)
            }
        }
        voiceRecordingDiscardButton.setThrottledOnClickListener { viewModel.onDiscardButtonClicked() }
        voiceRecordingPlayButton.setThrottledOnClickListener { viewModel.onVoiceRecordingPlayButtonClicked() }
        // Only the touch start and the final progress are reported. Progress set from code in
        // renderMessageBar fires neither callback, so rendering the state never loops back as user
        // input.
        voiceRecordingSeekBar.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onStartTrackingTouch(seekBar: SeekBar) = viewModel.onVoiceRecordingSeekBarDragStarted()

            override fun onStopTrackingTouch(seekBar: SeekBar) = viewModel.onVoiceRecordingSeekBarReleased(seekBar.progress)
        })
    }

    private fun render(viewState: ChatViewState) {
        setTitle(viewState.toolbar.title)
        // A null subtitle clears the text rather than leaving the previous one on screen.
        setSubtitle(viewState.toolbar.subtitle?.localize(requireContext()) ?: "")
        renderToolbarAvatar(viewState.toolbar.avatar)
        pageLoading.isInProgress = viewState.pageLoading.data
        progressBar.percentage = viewState.progressBar.percentage

        // Compared by identity, not equality: a new list object resets the adapter even if its
        // contents are equal, and the same object emitted again with other changes skips the full
        // rebind.
        if (viewState.messages.data !== shownMessages) {
            shownMessages = viewState.messages.data
            adapter.setItems(viewState.messages.data)
            // The rows shown change with the list too, not only with scrolling: e.g. the first
            // page arriving is read at once.
            messageList.post { if (isViewCreated) onVisibleRangeChanged() }
        }
        // Set on every render, not only when the list changes, so the progress of a playing voice
        // message reaches the visible bubbles without rebinding any row.
        adapter.voiceMessagePlaybackState = viewState.voiceMessagePlaybackState

        floatingDate.text = viewState.floatingDate.data.localize(requireContext())
        jumpToBottomButton.setVisible(viewState.jumpToBottomButtonVisible.data)
        jumpToBottomBadge.setVisible(viewState.jumpToBottomButtonBadgeVisible.data)
        errorBar.setError(viewState.errorState.error)

        renderMessageBar(viewState)
        attachmentOptions.setVisible(viewState.attachmentPickerOptions.visible)
        attachmentOptions.setAttachmentOptions(viewState.attachmentPickerOptions.data)
        updateDialogState(viewState.contextMenuDialog.config, viewModel)
    }

    private fun renderToolbarAvatar(avatar: ChatAvatar?) {
        toolbarAvatar.setVisible(avatar != null)
        // A disabled chat shows a fixed drawable. Otherwise the avatar comes from the URL, and
        // Avatar.create is also told whether the chat id parses to a GroupChatId; that comes from
        // the chat id, not from the view state.
        when (avatar) {
            is ChatAvatar.Disabled -> toolbarAvatar.setAvatar(Avatar.create(R.drawable.ic_disabled_avatar, null), glide)
            is ChatAvatar.Avatar -> toolbarAvatar.setAvatar(Avatar.create(null, avatar.url, ChatId.fromString(chatId) is ChatId.GroupChatId), glide)
            null -> Unit
        }
    }

    private fun renderMessageBar(viewState: ChatViewState) {
        val barState = viewState.messageBarState
        // The text bar shows in Full, TextOnly, Recording and Playback; Hidden, LoadingSpinner,
        // CustomKeyboard and Disabled hide it. For example, Recording keeps the bar and its send
        // button on screen above the recording strip.
        val writing = barState == MessageBarState.Full || barState == MessageBarState.TextOnly ||
            barState is MessageBarState.Recording || barState is MessageBarState.Playback
        messageBar.setVisible(writing)
        // Only Full offers attachments; TextOnly, Recording and Playback show the bar without the
        // attach button.
        messageBar.attachButtonVisible = barState == MessageBarState.Full
        messageBar.sendButtonState = viewState.sendButtonState

        // The recording strip shows in both voice states, but its play button and seek bar only in
        // Playback, so while recording only the label and the discard button remain.
        voiceRecordingBar.setVisible(barState is MessageBarState.Recording || barState is MessageBarState.Playback)
        voiceRecordingPlayButton.setVisible(barState is MessageBarState.Playback)
        voiceRecordingSeekBar.setVisible(barState is MessageBarState.Playback)
        when (barState) {
            is MessageBarState.Recording -> voiceRecordingLabel.text = barState.label.localize(requireContext())
            is MessageBarState.Playback -> {
                voiceRecordingLabel.text = barState.label.localize(requireContext())
                // Setting the progress here does not fire the tracking callbacks bound in
                // bindUserInput.
                voiceRecordingSeekBar.progress = barState.offsetPercentage
                // The button is disabled while LOADING; PLAYING offers pause, and PAUSED offers
                // play.
                voiceRecordingPlayButton.isEnabled = barState.state != PlaybackState.LOADING
                voiceRecordingPlayButton.setText(
                    if (barState.state == PlaybackState.PLAYING) R.string.btn_voice_recording_pause else R.string.btn_voice_recording_play
                )
            }
            else -> Unit
        }

        customKeyboard.setVisible(barState is MessageBarState.CustomKeyboard)
        // Options and selection are pushed only in the CustomKeyboard state, so a hidden keyboard
        // keeps the last ones it was given.
        if (barState is MessageBarState.CustomKeyboard) {
            customKeyboard.setIcon(barState.inputOptions.icon)
            customKeyboard.setInputOptions(barState.inputOptions.options)
            customKeyboard.setSelectedIndex(viewState.selectedInputOptionIndex.data)
        }
        // The prompt is set on every render, whatever the state.
        customKeyboard.setPrompt(viewState.customKeyboardPrompt)

        disabledLabel.setVisible(barState is MessageBarState.Disabled)
        // In any other state the label text is set to null.
        disabledLabel.text = (barState as? MessageBarState.Disabled)?.label?.localize(requireContext())
        messageBarSpinner.setVisible(barState == MessageBarState.LoadingSpinner)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Scroll targets are adapter indexes in the newest-first list, so 0 is the newest message
        // at the bottom. The microphone request passes no request code, so its grant never reaches
        // the picker observer in onCreate.
        when (event) {
            is ChatEvent.SetMessageBarText -> messageBar.setMessageText(event.text)
            is ChatEvent.ScrollToBottom -> messageList.scrollToPosition(0)
            is ChatEvent.ScrollToMessage -> messageList.scrollToPosition(event.index)
            is ChatEvent.ShowAttachmentPicker -> {
                // Stored before asking, because only the request code comes back with the grant.
                pickedAttachmentType = event.attachmentType
                // The camera needs camera and storage access, while photos and files need storage
                // only; both requests share one code, so either grant opens the stored type.
                if (event.attachmentType == AttachmentType.CAMERA) {
                    permissionManager.requestCameraAndStorage(this, REQUEST_ATTACHMENT_PERMISSION)
                } else {
                    permissionManager.requestStorage(this, REQUEST_ATTACHMENT_PERMISSION)
                }
            }
            is ChatEvent.RequestMicrophoneAccess -> permissionManager.requestMicrophoneAccess(this)
            else -> super.handleEvent(event)
        }
    }

    private fun openAttachmentPicker(attachmentType: AttachmentType) {
        val builder = FilePickerIntent.Builder(requireContext()).title(attachmentType.label)
        when (attachmentType) {
            // Camera allows one capture with storage off; photos and files allow several picks,
            // limited to images and videos or to files.
            AttachmentType.CAMERA -> builder.includeCamera(true).includeStorage(false).multiple(false)
            AttachmentType.PHOTO -> builder.imagesAndVideos().includeCamera(false).multiple(true)
            AttachmentType.FILE -> builder.files().includeCamera(false).multiple(true)
        }
        // The chosen files come back in onActivityResult under REQUEST_PICK_ATTACHMENTS.
        builder.build().startActivity(this, REQUEST_PICK_ATTACHMENTS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // PermissionManager reports each result through permissionResponses, which onCreate
        // observes.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed picker or confirmation screen is ignored, whichever request it
        // answers.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_PICK_ATTACHMENTS -> viewModel.onFilesPicked(FilePickerIntent.Parser().getFiles(requireContext(), data))
            // Uses a request code defined by ChatViewModel. Missing upload ids become an empty
            // list, and the message text may be null.
            ChatViewModel.REQUEST_SEND_PHOTOS_CONFIRMATION -> viewModel.onFilesConfirmed(
                data?.getStringArrayListExtra(SendPhotoConfirmationActivity.EXTRA_FILE_UPLOAD_IDS).orEmpty(),
                data?.getStringExtra(SendPhotoConfirmationActivity.EXTRA_MESSAGE_TEXT)
            )
            ChatViewModel.REQUEST_SEND_FILES_CONFIRMATION -> viewModel.onFilesConfirmed(
                data?.getStringArrayListExtra(SendFilesConfirmationActivity.EXTRA_FILE_UPLOAD_IDS).orEmpty(),
                data?.getStringExtra(SendFilesConfirmationActivity.EXTRA_MESSAGE_TEXT)
            )
        }
    }

    /**
     * Hands every press to the view model and returns true for each one.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    /**
     * The chat to show, and the message to scroll to once it is loaded (none: the newest).
     */
    class Builder(chatId: ChatId, messageStanzaId: String?) : FragmentBuilder<ChatFragment> {

        /**
         * The chat id is stored as its string; a null messageStanzaId is stored as null and read
         * back by bindOptionalArgument.
         */
        private val arguments = Bundle().apply {
            putString(ARG_CHAT_ID, chatId.toString())
            putString(ARG_MESSAGE_STANZA_ID, messageStanzaId)
        }

        override fun build() = ChatFragment().apply { arguments = this@Builder.arguments }
    }

    private companion object {
        const val ARG_CHAT_ID = "chat_id"
        const val ARG_MESSAGE_STANZA_ID = "message_stanza_id"
        /**
         * onActivityResult tells results apart only by request code, so these must differ from
         * ChatViewModel's two confirmation codes.
         */
        const val REQUEST_ATTACHMENT_PERMISSION = 1
        const val REQUEST_PICK_ATTACHMENTS = 2
    }
}
