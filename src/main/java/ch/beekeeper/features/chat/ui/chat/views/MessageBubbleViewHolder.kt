/*
 * Binds a regular chat message to a shared bubble view and turns taps, long presses, ellipsis
 * taps, image and attachment taps and voice-recording controls into UserEvent values for the one
 * event listener, each tagged with the current messageId. setItem stores messageId before handing
 * the item to the base class, so the listeners and the playback check read the id of the bound
 * item. Voice playback state arrives separately through the state property and is shown only when
 * its messageId matches. clear resets the bubble when the holder is recycled.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.view.ViewGroup
import androidx.annotation.LayoutRes

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter.UserEvent
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter.UserEvent.MessageClicked
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter.UserEvent.MessageEllipsisButtonClicked
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter.UserEvent.MessageLongPressed
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageSpacing
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.VoiceMessagePlaybackState
import ch.beekeeper.features.chat.ui.chat.views.MessageVoiceRecordingView.VoiceRecordingEvent
import ch.beekeeper.sdk.ui.adapters.ClearableViewHolder
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import com.bumptech.glide.RequestManager

import kotterknife.bindView

internal abstract class MessageBubbleViewHolder<T : MessageListItem.RegularMessage>(
    @LayoutRes layout: Int,
    parent: ViewGroup,
    private val eventListener: (UserEvent) -> Unit,
    protected val glide: RequestManager,
) : MessageViewHolder<T>(layout, parent), ClearableViewHolder {

    /**
     * Set only in setItem; the listeners read it when an event fires rather than when they are
     * built, so events carry the id of whatever item is bound at that moment.
     */
    protected lateinit var messageId: MessageId
        private set

    /**
     * May be assigned before any item is bound; the isInitialized check avoids reading the unset
     * messageId, and updateViews reapplies the stored value once an item arrives.
     */
    var state: VoiceMessagePlaybackState? = null
        set(value) {
            field = value
            if (::messageId.isInitialized) {
                updateVoiceRecordingState(value)
            }
        }

    private val messageBubble: MessageBubbleView by bindView(R.id.message_bubble_view)

    private val mediumClickListener = { index: Int -> eventListener(UserEvent.MessageImageClicked(messageId, index)) }
    private val fileAttachmentClickListener = { eventListener(UserEvent.FileAttachmentClicked(messageId)) }

    /**
     * Events whose uri is null are dropped; the rest map one-to-one onto UserEvent voice-recording
     * events with the same uri and the bound messageId, and Seek also passes its percentage.
     */
    private val voiceRecordingEventListener: (voiceRecordingEvent: VoiceRecordingEvent) -> Unit = { voiceRecordingEvent ->
        voiceRecordingEvent.uri?.let { audioFileUri ->
            val userEvent = when (voiceRecordingEvent) {
                is VoiceRecordingEvent.Play -> UserEvent.VoiceRecordingEvent.Play(
                    audioFileUri = audioFileUri,
                    messageId = messageId
                )
                is VoiceRecordingEvent.SeekStart -> UserEvent.VoiceRecordingEvent.SeekStart(
                    audioFileUri = audioFileUri,
                    messageId = messageId
                )
                is VoiceRecordingEvent.Seek -> UserEvent.VoiceRecordingEvent.Seek(
                    audioFileUri = audioFileUri,
                    messageId = messageId,
                    progressPercentage = voiceRecordingEvent.percentage
                )
            }
            eventListener(userEvent)
        }
    }


    /**
     * The row and the bubble get the same handlers, so a tap anywhere on the item reports the
     * message; the long-click handlers return true to consume the press.
     */
    init {
        messageBubble.glide = glide

        itemView.setThrottledOnClickListener { onClicked() }
        messageBubble.setThrottledOnClickListener { onClicked() }

        itemView.setOnLongClickListener {
            onLongClicked()
            true
        }
        messageBubble.setOnLongClickListener {
            onLongClicked()
            true
        }

        messageBubble.contextMenuButton.setThrottledOnClickListener {
            eventListener(MessageEllipsisButtonClicked(messageId))
        }
    }

    private fun onClicked() = eventListener(MessageClicked(messageId))

    private fun onLongClicked() = eventListener(MessageLongPressed(messageId))

    /**
     * messageId is assigned before super.setItem so anything the base class triggers with the new
     * item already sees its id.
     */
    override fun setItem(item: T) {
        messageId = item.messageId
        super.setItem(item)
    }

    override fun updateViews(message: T) {
        messageBubble.setMessageText(message.body.localize(context))
        messageBubble.timeText = DateUtils.getFormattedTime(context, message.time)
        messageBubble.contextMenuButton.setVisible(message.hasContextMenu)

        setMessageSpacing(message.topSpacing, message.bottomSpacing)

        val medium = message.medium
        // The single medium fills the photo slot when it is an image and the voice slot when it is
        // a voice recording; the other slot receives null.
        messageBubble.setPhoto(medium?.takeIf { it.isImage }, mediumClickListener)
        messageBubble.setVoiceRecording(medium?.takeIf { it.isVoiceRecording }, voiceRecordingEventListener)
        messageBubble.setFileAttachment(message.fileAttachment, fileAttachmentClickListener)
        // Reapplied after binding so a recycled holder shows playback only when the stored state
        // belongs to this message.
        updateVoiceRecordingState(state)
    }

    private fun setMessageSpacing(
        topSpacing: MessageSpacing,
        bottomSpacing: MessageSpacing
    ) {
        // The cast requires margin layout params on the row; assigning them back through the
        // setter makes the view request a new layout.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.topMargin = getSpacingPixels(topSpacing)
        layoutParams.bottomMargin = getSpacingPixels(bottomSpacing)

        itemView.layoutParams = layoutParams
    }

    /**
     * Maps each spacing kind to a dimension resource, for example DIFFERENT_GROUPS to
     * message_vertical_margin, which getDimensionPixelOffset converts to whole pixels.
     */
    private fun getSpacingPixels(spacing: MessageSpacing) =
        context.resources.getDimensionPixelOffset(
            when (spacing) {
                MessageSpacing.SAME_GROUP_SMALL_TIME_GAP -> R.dimen.message_vertical_same_group_margin
                MessageSpacing.SAME_GROUP_LARGE_TIME_GAP -> R.dimen.message_vertical_time_gap_margin
                MessageSpacing.DIFFERENT_GROUPS -> R.dimen.message_vertical_margin
            }
        )

    /**
     * A null state, or one for another message, passes null to the bubble, so only the message
     * being played shows its progress.
     */
    private fun updateVoiceRecordingState(state: VoiceMessagePlaybackState?) {
        if (state != null && messageId == state.messageId) {
            messageBubble.setVoiceRecordingState(state.data)
        } else {
            messageBubble.setVoiceRecordingState(null)
        }
    }

    /**
     * Resets the bubble so a recycled holder does not show the previous message's content.
     */
    override fun clear() {
        messageBubble.reset()
    }
}
