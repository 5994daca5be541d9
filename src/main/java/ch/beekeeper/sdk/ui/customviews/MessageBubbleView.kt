/*
 * Renders one chat message as a bubble holding text with mentions, a time label, translation
 * indicators and four lists of attachment views for photos, files, links and voice recordings.
 * Subclasses supply the layout and colours; the base class injects its dependencies, inflates the
 * layout and then routes each change into updateBubble, which recolours the text and reapplies
 * margins and the background. The attachment setters share applyAttachmentsToContainer, which
 * reuses child views, resets surplus ones and records which attachment types are in use, so
 * updateWidth can switch between wrapping and filling the parent. glide must be assigned before
 * any attachment setter has to create a view.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMention
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Link
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dto.VoiceRecordingPlaybackState
import ch.beekeeper.sdk.ui.utils.AttachmentType
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.extensions.children
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setWidth
import ch.beekeeper.sdk.ui.utils.extensions.visible
import com.bumptech.glide.RequestManager
import io.reactivex.Observer
import io.realm.RealmObject
import javax.inject.Inject
import kotlin.properties.Delegates
import kotterknife.bindView

/**
 * The init block reads layoutResource and the colour properties while this superclass is still
 * being constructed, so subclass overrides should be getters that compute their value rather than
 * properties backed by fields set in the subclass constructor, which would still be unset at that
 * point.
 */
abstract class MessageBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors
    private val bubble: ConstraintLayout by bindView(R.id.beekeeper_message_bubble)
    private val photoListView: LinearLayout by bindView(R.id.beekeeper_message_photo_list)
    private val fileListView: LinearLayout by bindView(R.id.beekeeper_message_file_list)
    private val linkListView: LinearLayout by bindView(R.id.beekeeper_message_link_list)
    private val voiceRecordingListView: LinearLayout by bindView(R.id.beekeeper_message_voice_recording_list)
    private val timeTextView: TextView by bindView(R.id.message_time)
    internal val messageTextView: LinkifyTextView by bindView(R.id.beekeeper_message_text_content)
    val contextMenuButton: AppCompatImageButton by bindView(R.id.message_context_menu_button)
    internal val translationInfo: TextView by bindView(R.id.message_translation_info)
    internal val translationLoadingSpinner: ThemedProgressSpinner by bindView(R.id.translation_loading_spinner)
    internal val translationSeparator: TextView by bindView(R.id.interpunct_separator)

    lateinit var glide: RequestManager
    var eventsObserver: Observer<Any>? = null

    /**
     * updateBubble runs only when the value actually changes; any value other than
     * BUBBLE_ORIGIN_LEFT selects the right-hand drawable.
     */
    var bubbleOrigin: Int by Delegates.observable(BUBBLE_ORIGIN_LEFT) { _, old, new -> if (old != new) updateBubble() }

    private val viewMinWidth: Int by lazy { dimen(R.dimen.message_text_min_width) }
    internal val defaultBackgroundColor: Int by lazy { color(R.color.background_low_emphasis) }
    /**
     * Holds each attachment type whose container currently has at least one attachment; while it
     * is empty, updateWidth makes the view wrap its content.
     */
    private val attachmentTypesInUse = HashSet<AttachmentType>()
    /**
     * Recomputed on every read: 8dp when any attachment list is visible, otherwise 2dp, so it must
     * be read after visibilities change.
     */
    private val timeTextViewTopMargin: Int
        get() = if (voiceRecordingListView.visible || linkListView.visible || photoListView.visible || fileListView.visible) {
            dimen(R.dimen.material_std_dim_8dp)
        } else dimen(R.dimen.material_std_dim_2dp)
    private val photoViewTopMargin
        get() = if (messageTextView.visible) {
            dimen(R.dimen.material_std_dim_8dp)
        } else dimen(R.dimen.material_std_dim_2dp)

    val hasPhoto: Boolean
        get() = photoListView.childCount > 0

    val messageText: CharSequence
        get() = messageTextView.text

    var timeText: CharSequence
        get() = timeTextView.text
        set(value) {
            timeTextView.text = value
        }

    internal abstract val layoutResource: Int
    internal abstract val primaryTextColor: Int
    internal abstract val secondaryTextColor: Int
    internal abstract val mentionColor: Int
    internal abstract val backgroundColor: Int
    internal abstract val isOnLinkColor: Boolean

    /**
     * Injection comes first so colors is set, and the layout is inflated before the bound views
     * are touched, because bindView finds them only among inflated children.
     */
    init {
        context.provideUIComponent().inject(this)
        setContentView(layoutResource)
        messageTextView.movementMethod = LinkifyTextView.NoLongClickLinkMovementMethod()
        messageTextView.setMaxBigEmoji(MAX_BIG_EMOJI)
        updateBubble()
    }

    /**
     * The text view and the bubble get the same listener so that a long press on them reaches it
     * too.
     */
    override fun setOnLongClickListener(listener: OnLongClickListener?) {
        super.setOnLongClickListener(listener)
        messageTextView.setOnLongClickListener(listener)
        bubble.setOnLongClickListener(listener)
    }

    fun setMessageText(text: CharSequence, mentions: List<ConversationMention> = emptyList()) {
        // Visibility is set before updateBubble, because photoViewTopMargin depends on it: with
        // empty text the photos get the 2dp margin instead of 8dp.
        messageTextView.visible = text.isNotEmpty()
        messageTextView.text = MentionUtils.applyConversationMentions(text, mentions, mentionColor)
        updateBubble()
    }

    fun setPhotos(media: List<Medium>, photoProvider: MediumView.PhotoProvider? = null) {
        applyAttachmentsToContainer(
            attachmentType = AttachmentType.PHOTO,
            container = photoListView,
            attachments = media,
            operation = {
                (it as MediumView).photoProvider = photoProvider
                it.setOnLongClickListener { performLongClick() }
            })
    }

    fun setFiles(files: List<FileAttachment>) {
        applyAttachmentsToContainer(
            attachmentType = AttachmentType.FILE, container = fileListView, attachments = files
        )
    }

    fun setLinks(links: List<Link>) {
        applyAttachmentsToContainer(
            attachmentType = AttachmentType.LINK, container = linkListView, attachments = links
        )
    }

    fun setVoiceRecordings(voiceRecordings: List<Medium>, messageUUID: String? = null) {
        applyAttachmentsToContainer(
            attachmentType = AttachmentType.VOICE,
            container = voiceRecordingListView,
            attachments = voiceRecordings,
            operation = {
                (it as VoiceRecordingView).apply {
                    // Copies the observer at call time, so eventsObserver should be set before
                    // recordings are assigned.
                    eventsObserver = this@MessageBubbleView.eventsObserver
                    this.messageUUID = messageUUID
                }
            })
    }

    /**
     * The same playback state goes to every voice recording view, including ones that were reset
     * and hold no attachment.
     */
    fun setVoiceRecordingState(voiceRecordingPlaybackState: VoiceRecordingPlaybackState) {
        voiceRecordingListView.children.filterIsInstance<VoiceRecordingView>().forEach { voiceRecordingView ->
            voiceRecordingView.setVoiceRecordingState(voiceRecordingPlaybackState)
        }
    }

    private fun <T : RealmObject> applyAttachmentsToContainer(
        attachmentType: AttachmentType,
        container: ViewGroup,
        attachments: List<T>,
        operation: ((AttachmentView<*>) -> Unit)? = null
    ) {
        // Children are only ever added, never removed: with 1 child and 3 attachments two views
        // are created, while with 4 children and 2 attachments none are added and the last two are
        // reset below.
        while (container.childCount < attachments.size) {
            container.addView(attachmentType.createView(context, glide, isOnLinkColor))
        }
        // Existing child views are reused; the ones left over are reset.
        val attachmentsIterator = attachments.iterator()
        container.children.forEach { attachmentView ->
            if (attachmentsIterator.hasNext()) {
                (attachmentView as AttachmentView<T>).apply {
                    attachment = attachmentsIterator.next()
                    // The operation runs on every assigned view, whether it was reused or newly
                    // created.
                    operation?.invoke(attachmentView)
                }
            } else (attachmentView as AttachmentView<*>).reset()
        }
        // Container visibility feeds timeTextViewTopMargin, which is why updateBubble is called at
        // the end.
        if (attachments.isNotEmpty()) {
            attachmentTypesInUse.add(attachmentType)
            container.visible = true
        } else {
            attachmentTypesInUse.remove(attachmentType)
            container.visible = false
        }
        updateWidth()
        updateBubble()
    }

    private fun updateWidth() {
        // The same width goes to both this view and the bubble, so one attachment of any type
        // makes the whole message fill its parent.
        val width = if (attachmentTypesInUse.isEmpty()) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        setWidth(width)
        bubble.setWidth(width)
    }

    /**
     * Safe to call repeatedly; it reapplies all colours and margins from current state rather than
     * changing them step by step.
     */
    internal fun updateBubble() {
        messageTextView.setTextColor(primaryTextColor)
        messageTextView.setLinkTextColor(primaryTextColor)
        timeTextView.setTextColor(secondaryTextColor)
        contextMenuButton.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_IN)
        translationInfo.setTextColor(secondaryTextColor)
        translationLoadingSpinner.setColor(secondaryTextColor)
        translationSeparator.setTextColor(secondaryTextColor)

        photoListView.layoutParams = (photoListView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = photoViewTopMargin
        }
        timeTextView.layoutParams = (timeTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = timeTextViewTopMargin
        }

        // A message of only big emojis is drawn without a bubble background and without the
        // minimum text width.
        if (messageTextView.isBigEmojisOnly) {
            bubble.background = null
            messageTextView.minimumWidth = 0
        } else {
            messageTextView.minimumWidth = viewMinWidth
            bubble.setBackgroundResource(
                when (bubbleOrigin) {
                    BUBBLE_ORIGIN_LEFT -> R.drawable.message_bubble_left
                    else -> R.drawable.message_bubble_right
                }
            )
            // The tint is applied after setBackgroundResource because that call installs a new
            // drawable that has no tint yet.
            bubble.background.setTint(backgroundColor)
        }
    }

    /**
     * Clears photos, files and links; voice recordings, text and time are left as they are.
     */
    fun reset() {
        setPhotos(emptyList())
        setFiles(emptyList())
        setLinks(emptyList())
    }

    companion object {
        const val BUBBLE_ORIGIN_LEFT = 1
        const val BUBBLE_ORIGIN_RIGHT = 2
        /**
         * Passed to setMaxBigEmoji in init as the limit for the big emoji display.
         */
        private const val MAX_BIG_EMOJI = 4
    }
}
