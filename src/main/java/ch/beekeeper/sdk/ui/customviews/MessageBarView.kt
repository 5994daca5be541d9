/*
 * Wires the conversation input bar's views to outgoing streams: typed text and finished voice
 * recordings go to messages, while button taps, typing, mention searches and recording changes go
 * to events. The send button's touches arrive through ClickOrHoldTouchListener. A click sends
 * non-blank text or, on empty text, reports a record tap. A hold on empty text starts an
 * AudioRecorder, which a release or the length limit stops. isRecording, isTextOnly and the
 * feature flags decide which buttons show and which label the send button carries, recomputed in
 * updateButtons after each change. Send-button events and mention searches are only subscribed
 * between start and stop, and destroy ends the subscriptions for good.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.ConversationMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dto.RawMessage
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.PermissionChecker
import ch.beekeeper.sdk.ui.utils.VibrationUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorder
import ch.beekeeper.sdk.ui.utils.audio.ClickOrHoldTouchListener
import ch.beekeeper.sdk.ui.utils.audio.events.AudioRecordingTickEvent
import ch.beekeeper.sdk.ui.utils.audio.events.AudioRecordingTimeExceededEvent
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.milliseconds

/**
 * The bar under a legacy conversation: the text field (with mentions), the photo and attachment
 * buttons, and the send button, which records a voice message while held on an empty text. What
 * the user writes or records comes out of [messages], pasted images out of [images], everything
 * else out of [events]. An input options addon takes the place of the text field.
 */
class MessageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), Destroyable, Restartable {

    /**
     * Marker events pushed through events; subscribers tell them apart by type, and only the
     * mention search carries data, the query taken from the input's searchRequests.
     */
    object PhotoButtonClickedEvent
    object AttachmentButtonClickedEvent
    object MicrophonePermissionRequestedEvent
    object RecordButtonClickedEvent
    object RecordingTimeExceededEvent
    object TypingEvent
    object RecordingStateChangedEvent
    class UserMentionSearchRequestedEvent(val searchQuery: String)

    /**
     * lateinit fields filled by the inject call at the top of init; reading any of them before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var colors: BeekeeperColors
    @Inject lateinit var preferences: UserPreferences
    @Inject lateinit var featureFlags: FeatureFlags
    @Inject lateinit var profileService: ProfileServiceProvider
    @Inject lateinit var chatAnalytics: LegacyChatAnalytics
    @Inject lateinit var permissionChecker: PermissionChecker
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var vibrationUtils: VibrationUtils

    /**
     * Bound lazily by id, so they resolve only once setContentView in init has inflated
     * customviews_message_bar; touching one earlier fails.
     */
    private val progressView: ConversationProgressView by bindView(R.id.message_bar_progress)
    private val inputOptionsContainer: FrameLayout by bindView(R.id.message_bar_input_options)
    private val inputRow: View by bindView(R.id.message_bar_input_row)
    private val photoButton: View by bindView(R.id.message_bar_photo_button)
    private val attachmentButton: View by bindView(R.id.message_bar_attachment_button)
    private val messageInput: ConversationMentionEditText by bindView(R.id.message_bar_input)
    private val recordingTimeView: TextView by bindView(R.id.message_bar_recording_time)
    private val sendButton: Button by bindView(R.id.message_bar_send_button)

    /**
     * PublishSubjects are hot: values pushed while nobody subscribes are lost, so a host must
     * subscribe before the user can type, tap or record.
     */
    private val eventsSubject = PublishSubject.create<Any>()
    private val messagesSubject = PublishSubject.create<RawMessage>()
    private val imagesSubject = PublishSubject.create<Uri>()
    /**
     * Holds the start subscriptions and every recorder subscription; clear in stop ends them but
     * keeps the container reusable, dispose in destroy closes it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned in init rather than at declaration because it needs schedulerProvider, which only
     * exists after injection.
     */
    private val sendButtonTouchListener: ClickOrHoldTouchListener
    /**
     * Non-null from startRecording until stopRecording runs or the start fails; stopRecording uses
     * it as its guard.
     */
    private var audioRecorder: AudioRecorder? = null
    private var isTextOnly = false

    val events: Observable<Any> get() = eventsSubject
    val messages: Observable<RawMessage> get() = messagesSubject
    val images: Observable<Uri> get() = imagesSubject

    /**
     * Becomes true only when the recorder reports a successful start, and false as soon as
     * stopRecording begins; drives the send label and whether the timer replaces the text field.
     */
    var isRecording = false
        private set

    init {
        // Injection must come before everything else here, since the touch listener needs
        // schedulerProvider and updateButtons reads featureFlags.
        context.provideUIComponent().inject(this)
        orientation = VERTICAL
        setContentView(R.layout.customviews_message_bar)
        photoButton.setOnClickListener { eventsSubject.onNext(PhotoButtonClickedEvent) }
        attachmentButton.setOnClickListener { eventsSubject.onNext(AttachmentButtonClickedEvent) }
        messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires for programmatic changes too, so setMessage("") after a send also recomputes
            // the label and emits a TypingEvent.
            override fun afterTextChanged(s: Editable?) {
                updateButtons()
                eventsSubject.onNext(TypingEvent)
            }
        })
        sendButtonTouchListener = ClickOrHoldTouchListener(schedulerProvider)
        sendButton.setOnTouchListener(sendButtonTouchListener)
        // Sets the initial label and button visibility for the empty field, since the watcher only
        // reacts to later edits.
        updateButtons()
    }

    override fun start() {
        // Touch gestures are acted on only while this subscription lives; click, hold and release
        // all go to onSendButtonEvent, errors to logException.
        disposables.add(sendButtonTouchListener.events.subscribe(::onSendButtonEvent, ::logException))
        disposables.add(messageInput.searchRequests.subscribe { eventsSubject.onNext(UserMentionSearchRequestedEvent(it)) })
    }

    override fun stop() {
        // clear rather than dispose, so a later start can subscribe again.
        disposables.clear()
        // A recording still running when the bar stops is discarded, not sent.
        if (isRecording) stopRecording(send = false)
    }

    /**
     * Mention suggestions appear only after this installs the adapter.
     */
    fun initMentionSupport(glide: RequestManager) {
        messageInput.setAdapter(ConversationMentionSuggestionAdapter(context, glide, profileService))
    }

    fun addMention(displayName: String, avatarUrl: String, search: String?) {
        messageInput.addMention(displayName, avatarUrl, search)
    }

    fun getMessage(): String = messageInput.text.toString()

    fun setMessage(text: String?) {
        // A null text clears the field; the caret is put at the end so typing continues after the
        // restored text.
        messageInput.setText(text.orEmpty())
        messageInput.setSelection(messageInput.text.length)
    }

    /**
     * Shows the addon's options in place of the text field; null brings the text field back.
     */
    fun setInputOptionsView(view: View?) {
        // Removing first keeps at most one addon view in the container.
        inputOptionsContainer.removeAllViews()
        view?.let { inputOptionsContainer.addView(it) }
        // Exactly one of the addon container and the input row is visible at any time.
        inputOptionsContainer.setVisible(view != null)
        inputRow.setVisible(view == null)
    }

    /**
     * Android only calls a touch listener on an enabled view, so disabling the send button also
     * stops its ClickOrHoldTouchListener from starting a send or a recording.
     */
    fun setInputEnabled(enabled: Boolean) {
        messageInput.isEnabled = enabled
        sendButton.isEnabled = enabled
        photoButton.isEnabled = enabled
        attachmentButton.isEnabled = enabled
    }

    /**
     * Text only: no photos, files or voice messages.
     */
    fun setTextOnly(textOnly: Boolean) {
        // Applied at once through updateButtons, hiding photo and attachment buttons and turning
        // the empty-text label back to send.
        isTextOnly = textOnly
        updateButtons()
    }

    fun setProgressVisible(visible: Boolean) {
        progressView.setVisible(visible)
    }

    /**
     * Evaluated on every access, so a change of the voice recording flag or of text-only mode
     * takes effect on the next click or hold.
     */
    private val canRecord: Boolean
        get() = !isTextOnly && featureFlags.canMakeVoiceRecordings()

    /**
     * Worked case: not recording, text "  " and canRecord true give hold to record; the same text
     * in text-only mode gives send. A running recording overrides both with release to send.
     */
    private fun updateButtons() {
        photoButton.setVisible(!isTextOnly && featureFlags.isPhotoUploadInChatEnabled())
        attachmentButton.setVisible(!isTextOnly && featureFlags.isFileUploadInLegacyChatEnabled())
        sendButton.setText(
            when {
                isRecording -> R.string.btn_message_bar_release_to_send
                getMessage().isBlank() && canRecord -> R.string.btn_message_bar_hold_to_record
                else -> R.string.btn_message_bar_send
            }
        )
    }

    private fun onSendButtonEvent(event: ClickOrHoldTouchListener.Event) {
        // Trimmed once so whitespace-only input counts as empty: "  " is neither sent nor a
        // barrier to recording.
        val text = getMessage().trim()
        when (event) {
            // A click with text sends the trimmed text and empties the field; with no text it only
            // reports a record tap when recording is allowed, and otherwise does nothing.
            ClickOrHoldTouchListener.Event.ClickedEvent -> when {
                text.isNotEmpty() -> {
                    messagesSubject.onNext(RawMessage(text))
                    setMessage("")
                }
                canRecord -> {
                    chatAnalytics.trackVoiceRecordingButtonTapped()
                    eventsSubject.onNext(RecordButtonClickedEvent)
                }
            }
            // A hold records only on empty text; without microphone access it asks the host for
            // permission instead, and nothing retries, so the user must hold again after granting.
            ClickOrHoldTouchListener.Event.HoldEvent -> if (text.isEmpty() && canRecord) {
                if (permissionChecker.hasMicrophoneAccess()) startRecording() else eventsSubject.onNext(MicrophonePermissionRequestedEvent)
            }
            // A release after a failed or never-started recording is ignored, because isRecording
            // is still false then.
            ClickOrHoldTouchListener.Event.HoldReleasedEvent -> if (isRecording) stopRecording(send = true)
        }
    }

    private fun startRecording() {
        // The maximum length comes from the tenant config; reaching it is signalled by
        // AudioRecordingTimeExceededEvent below.
        val recorder = AudioRecorder(context, preferences.tenantConfig.getMaxVoiceRecordingLength())
        // Stored before the asynchronous start completes, so stopRecording can already reach it.
        audioRecorder = recorder
        // Recorder events are moved to the main thread because they update views; each tick shows
        // the total duration so far.
        disposables.add(recorder.events.observeOn(schedulerProvider.mainThread()).subscribe { event ->
            when (event) {
                is AudioRecordingTickEvent -> recordingTimeView.text = DateUtils.formatDuration(recorder.totalDuration.milliseconds)
                is AudioRecordingTimeExceededEvent -> {
                    // The host hears of the limit before the voice message is emitted on messages.
                    eventsSubject.onNext(RecordingTimeExceededEvent)
                    stopRecording(send = true)
                }
            }
        })
        // Only a successful start vibrates, logs analytics and switches the UI to recording; a
        // failure is logged and the reference dropped, leaving the bar idle.
        disposables.add(recorder.startRecording().subscribe({
            vibrationUtils.vibrate()
            chatAnalytics.trackVoiceRecordingStartedRecording()
            setRecording(true)
        }, { logException(it); audioRecorder = null }))
    }

    /**
     * Sends the recording as a voice message, or drops it.
     */
    private fun stopRecording(send: Boolean) {
        // The early return makes a second call, for example from the limit event and then a
        // release, a no-op.
        val recorder = audioRecorder ?: return
        // Reference and UI are reset before the asynchronous stop finishes, so the bar is idle
        // immediately.
        audioRecorder = null
        setRecording(false)
        disposables.add(recorder.stopRecording().subscribe({
            // Read only once stopping has completed.
            val duration = recorder.totalDuration
            if (send) {
                val message = RawMessage(recorder.getCurrentFileUri(), FileUsageType.VOICE_RECORDING, duration)
                chatAnalytics.trackVoiceRecordingSent(duration.milliseconds, message.uuid)
                messagesSubject.onNext(message)
            } else {
                chatAnalytics.trackVoiceRecordingDiscarded(duration.milliseconds)
                // Only the discarded branch deletes the file; a sent recording's file stays for
                // the message that carries its URI.
                recorder.deleteRecordingFile()
            }
            // The recorder is released on both branches, once its result has been handled.
            recorder.destroy()
        }, ::logException))
    }

    /**
     * The one place that switches between typing and recording mode: the timer replaces the text
     * field, the label is recomputed, then subscribers are told.
     */
    private fun setRecording(recording: Boolean) {
        isRecording = recording
        recordingTimeView.setVisible(recording)
        messageInput.setVisible(!recording)
        updateButtons()
        eventsSubject.onNext(RecordingStateChangedEvent)
    }

    /**
     * stop first ends the subscriptions and discards a running recording; dispose then closes the
     * container for good.
     */
    override fun destroy() {
        stop()
        disposables.dispose()
    }
}
