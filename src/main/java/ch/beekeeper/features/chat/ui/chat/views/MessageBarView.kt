package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.net.Uri
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.audio.ClickOrHoldTouchListener
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotterknife.bindView

/**
 * The text field under a chat with its attachment and send buttons; what the user does there comes
 * out of [userEvents].
 */
internal class MessageBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Destroyable {

    sealed interface UserEvent {
        object SendButtonClicked : UserEvent
        data class MessageTextChanged(val text: String) : UserEvent
        object SelectAttachmentButtonClicked : UserEvent
        data class ImagePicked(val uri: Uri) : UserEvent
    }

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private val attachButton: Button by bindView(R.id.attach_button)
    private val messageInput: EditText by bindView(R.id.message_input)
    private val sendButton: Button by bindView(R.id.send_button)

    private val userEventSubject: PublishSubject<UserEvent> = PublishSubject.create()
    val userEvents: Observable<UserEvent> get() = userEventSubject

    /**
     * The send button held down (true) and let go after being held (false), which records a
     * voice message.
     */
    val sendButtonHolds: Observable<Boolean>
        get() = sendButtonTouchListener.events
            .filter { it != ClickOrHoldTouchListener.Event.ClickedEvent }
            .map { it == ClickOrHoldTouchListener.Event.HoldEvent }

    /** Whether the attachment button shows; a bar for text alone hides it. */
    var attachButtonVisible: Boolean
        get() = attachButton.visibility == VISIBLE
        set(value) = attachButton.setVisible(value)

    private val sendButtonTouchListener: ClickOrHoldTouchListener
    private val sendButtonEvents: Disposable

    var sendButtonState: SendButtonState = SendButtonState.SEND_DISABLED
        @JvmName("sendButtonState") set(value) {
            field = value
            sendButton.setVisible(value != SendButtonState.HIDDEN)
            sendButton.isEnabled = value != SendButtonState.SEND_DISABLED
            sendButton.setText(if (value == SendButtonState.RECORD) R.string.btn_message_bar_record else R.string.btn_message_bar_send)
        }

    fun setSendButtonState(state: SendButtonState) {
        sendButtonState = state
    }

    init {
        context.provideChatComponent().inject(this)
        setContentView(R.layout.chat_message_bar_view)
        messageInput.filters = arrayOf(InputFilter.LengthFilter(MessageLengthValidator.MAX_MESSAGE_LENGTH))
        messageInput.doAfterTextChanged { userEventSubject.onNext(UserEvent.MessageTextChanged(it?.toString().orEmpty())) }
        // Images that the keyboard inserts (stickers, GIFs) are handed on; other content is left
        // to the text field.
        ViewCompat.setOnReceiveContentListener(messageInput, arrayOf("image/*")) { _, payload ->
            val split = payload.partition { it.uri != null }
            split.first?.clip?.let { clip -> for (i in 0 until clip.itemCount) userEventSubject.onNext(UserEvent.ImagePicked(clip.getItemAt(i).uri)) }
            split.second
        }
        attachButton.setThrottledOnClickListener { userEventSubject.onNext(UserEvent.SelectAttachmentButtonClicked) }
        sendButtonTouchListener = ClickOrHoldTouchListener(schedulerProvider)
        sendButton.setOnTouchListener(sendButtonTouchListener)
        sendButtonEvents = sendButtonTouchListener.events
            .filter { it == ClickOrHoldTouchListener.Event.ClickedEvent }
            .subscribe { userEventSubject.onNext(UserEvent.SendButtonClicked) }
        sendButtonState = SendButtonState.SEND_DISABLED
    }

    /** Puts [text] into the field, e.g. a restored draft, with the cursor at its end. */
    fun setMessageText(text: String) {
        if (messageInput.text.toString() == text) return
        messageInput.setText(text)
        messageInput.setSelection(messageInput.text.length)
    }

    /** Lets the text run past the length of a chat message, e.g. for a caption. */
    fun removeLengthFilter() {
        messageInput.filters = emptyArray()
    }

    override fun destroy() {
        sendButtonEvents.dispose()
    }
}
