/*
 * Abstract chat message bubble: it inflates a layout chosen by the subclass and shows text, time,
 * translation info and optional photo, voice recording and file attachment children. Subclasses
 * supply the layout and colors. updateBubble applies those colors and picks the background from
 * bubbleOrigin, and it runs again when the text or the origin changes. Each attachment setter
 * shows or hides its child, records the type in attachmentTypesInUse, then calls updateWidth, so
 * the view fills its parent while any attachment is present.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.HtmlTextView
import ch.beekeeper.sdk.ui.customviews.ThemedProgressSpinner
import ch.beekeeper.sdk.ui.domains.files.models.FileAttachment
import ch.beekeeper.sdk.ui.domains.files.views.FileAttachmentView
import ch.beekeeper.sdk.ui.utils.AttachmentType
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.setWidth
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotlin.properties.Delegates
import kotterknife.bindView

abstract class MessageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init, so it is read while the view is still being constructed.
     */
    internal abstract val layoutResource: Int

    internal abstract val backgroundColor: Int

    internal abstract val primaryTextColor: Int

    internal abstract val secondaryTextColor: Int

    /**
     * Passed to the voice recording view as isPlacedOnLinkColor each time setVoiceRecording runs.
     */
    internal abstract val isOnLinkColor: Boolean

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Not injected here: callers must assign it before calling setPhoto, which hands it to
     * photoView, or the lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var glide: RequestManager

    /**
     * Resolved lazily on first access, not during construction.
     */
    internal val defaultBackgroundColor by lazy { color(R.color.background_low_emphasis) }

    /**
     * Applied as the text's minimum width only when the text is not big-emoji-only.
     */
    private val viewMinWidth by lazy { dimen(R.dimen.message_text_min_width) }

    /**
     * These bindings look up children of the inflated layout, so they work only after
     * setContentView in init.
     */
    private val bubble by bindView<ConstraintLayout>(R.id.message_bubble)
    private val photoView by bindView<MessagePhotoView>(R.id.message_photo)
    private val messageVoiceRecordingView by bindView<MessageVoiceRecordingView>(R.id.message_voice_recording)
    private val fileAttachmentView by bindView<FileAttachmentView>(R.id.file_attachment)
    private val timeTextView by bindView<TextView>(R.id.message_time)
    private val translationInfo: TextView by bindView(R.id.message_translation_info)
    private val translationSeparator: TextView by bindView(R.id.interpunct_separator)
    private val translationLoadingSpinner: ThemedProgressSpinner by bindView(R.id.translation_loading_spinner)
    internal val messageTextView by bindView<HtmlTextView>(R.id.message_text_content)

    val contextMenuButton: AppCompatImageButton by bindView(R.id.message_context_menu_button)

    var timeText: CharSequence
        get() = timeTextView.text
        set(value) {
            timeTextView.text = value
        }

    val messageText: CharSequence?
        get() = messageTextView.text

    /**
     * Set the message text.
     */
    fun setMessageText(text: CharSequence) {
        // Empty text hides the text view instead of leaving an empty gap.
        messageTextView.setVisible(text.isNotEmpty())
        messageTextView.text = text
        // Runs after the text is set because updateBubble checks isBigEmojisOnly, which depends on
        // the new text.
        updateBubble()
    }

    /**
     * Redraws only when the value really changes, so assigning the same origin again costs
     * nothing.
     */
    var bubbleOrigin by Delegates.observable(BUBBLE_ORIGIN_LEFT) { _, oldValue, newValue ->
        if (oldValue != newValue) updateBubble()
    }

    /**
     * The attachment types currently shown in this message
     */
    private val attachmentTypesInUse = HashSet<AttachmentType>()

    /**
     * Check if view is displaying a photo
     */
    val hasPhoto get() = photoView.medium?.isImage ?: false

    /**
     * Injection comes first so colors is ready, and the layout is inflated before any bound view
     * is touched; updateBubble then applies the subclass colors once.
     */
    init {
        provideChatComponent(context).inject(this)
        setContentView(layoutResource)
        messageTextView.maxBigEmoji = MAX_BIG_EMOJI
        updateBubble()
    }

    /**
     * Forwarded to the text view and the bubble as well, so a click on those children reaches the
     * same listener.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        messageTextView.setOnClickListener(l)
        bubble.setOnClickListener(l)
    }

    /**
     * Same forwarding as for clicks, so a long press anywhere on the bubble reaches one listener.
     */
    override fun setOnLongClickListener(l: View.OnLongClickListener?) {
        super.setOnLongClickListener(l)
        messageTextView.setOnLongClickListener(l)
        bubble.setOnLongClickListener(l)
    }

    /**
     * Set the photo to display in message bubble
     * @param medium The photo to display in message bubble
     * @param clickListener The function to call on photo click
     */
    fun setPhoto(medium: Medium?, clickListener: ((Int) -> Unit)? = null) {
        // Null is allowed and clears the photo; a medium that is not an image throws
        // IllegalArgumentException before any view changes.
        if (medium != null && !medium.isImage) {
            throw IllegalArgumentException("Medium is not a photo")
        }

        with(photoView) {
            glide = this@MessageBubbleView.glide
            setMedium(medium)
            imageClickListener = clickListener
        }

        if (medium == null) {
            photoView.setVisible(false)
            attachmentTypesInUse.remove(AttachmentType.PHOTO)
        } else {
            photoView.setVisible(true)
            attachmentTypesInUse.add(AttachmentType.PHOTO)
        }

        updateWidth()
    }

    /**
     * Set the voice recording to display in message bubble
     * @param medium The voice recording to display in message bubble
     * @param eventListener The function to call on various voice recording events
     */
    fun setVoiceRecording(
        medium: Medium?,
        eventListener: ((voiceRecordingEvent: MessageVoiceRecordingView.VoiceRecordingEvent) -> Unit)? = null
    ) {
        // Null clears the recording; any other medium type throws before the child view is
        // updated.
        if (medium != null && !medium.isVoiceRecording) {
            throw java.lang.IllegalArgumentException("Medium is not a voice recording")
        }

        with(messageVoiceRecordingView) {
            isPlacedOnLinkColor = this@MessageBubbleView.isOnLinkColor
            setMedium(medium)
            this.eventListener = eventListener
        }

        if (medium == null) {
            messageVoiceRecordingView.setVisible(false)
            attachmentTypesInUse.remove(AttachmentType.VOICE)
        } else {
            messageVoiceRecordingView.setVisible(true)
            attachmentTypesInUse.add(AttachmentType.VOICE)
        }

        updateWidth()
    }

    /**
     * Forwarded as is; null is passed through to the recording view unchanged.
     */
    fun setVoiceRecordingState(voiceRecordingState: MessageVoiceRecordingState?) {
        messageVoiceRecordingView.state = voiceRecordingState
    }

    /**
     * Set the file attachment to display in message bubble
     * @param fileAttachment The file attachment to display in message bubble
     * @param clickListener The function to call on click
     */
    fun setFileAttachment(fileAttachment: FileAttachment?, clickListener: (() -> Unit)? = null) {
        if (fileAttachment != null) {
            fileAttachmentView.fileAttachment = fileAttachment
            // A null clickListener clears the listener on the attachment view.
            fileAttachmentView.setOnClickListener(clickListener?.let { onClick -> View.OnClickListener { onClick() } })
            fileAttachmentView.setVisible(true)
            attachmentTypesInUse.add(AttachmentType.FILE)
        } else {
            fileAttachmentView.setVisible(false)
            attachmentTypesInUse.remove(AttachmentType.FILE)
        }

        updateWidth()
    }

    private fun updateWidth() {
        // Example: setPhoto(medium) makes the set {PHOTO} and both views MATCH_PARENT; a later
        // setPhoto(null) empties the set and both return to WRAP_CONTENT. Because it is a set,
        // adding the same type twice has no extra effect.
        val width = if (attachmentTypesInUse.isEmpty()) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        setWidth(width)
        bubble.setWidth(width)
    }

    /**
     * Updates bubble
     */
    fun updateBubble() {
        messageTextView.setTextColor(primaryTextColor)
        messageTextView.setLinkTextColor(primaryTextColor)
        timeTextView.setTextColor(secondaryTextColor)
        contextMenuButton.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_IN)
        translationInfo.setTextColor(secondaryTextColor)
        translationLoadingSpinner.setColor(secondaryTextColor)
        translationSeparator.setTextColor(secondaryTextColor)

        // A big-emoji-only message drops the bubble background and the minimum width, so only the
        // emoji show.
        if (messageTextView.isBigEmojisOnly) {
            bubble.background = null
            messageTextView.minimumWidth = 0
        } else {
            messageTextView.minimumWidth = viewMinWidth
            // Any origin other than BUBBLE_ORIGIN_LEFT, BUBBLE_ORIGIN_RIGHT included, gets the
            // right-hand drawable.
            bubble.setBackgroundResource(if (bubbleOrigin == BUBBLE_ORIGIN_LEFT) R.drawable.message_bubble_left else R.drawable.message_bubble_right)
            // The tint is applied to the drawable that was just set, so the subclass color shows
            // on the chosen shape.
            bubble.background.setTint(backgroundColor)
        }
    }

    /**
     * Reset the message view
     */
    fun reset() {
        // Clears all three attachments and so resets the width; text, time and voice recording
        // state are left unchanged.
        setPhoto(null)
        setVoiceRecording(null)
        setFileAttachment(null)
    }

    companion object {

        /**
         * Values for bubbleOrigin; only LEFT is checked explicitly in updateBubble.
         */
        const val BUBBLE_ORIGIN_LEFT = 1
        const val BUBBLE_ORIGIN_RIGHT = 2

        /**
         * Assigned to the text view's maxBigEmoji in init.
         */
        private const val MAX_BIG_EMOJI = 4
    }
}
