/*
 * Turns the view model's newest-first list into rows, with one holder type per item kind. Every
 * tap on a sent or received bubble goes into a single subject that the fragment observes. Voice
 * playback state is kept apart from the items: each bubble receives it when bound, and a change
 * pushes it into every attached bubble at once, so a playing message updates without rebinding the
 * list.
 */
package ch.beekeeper.features.chat.ui.chat.adapters

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState.VoiceMessagePlaybackState
import ch.beekeeper.features.chat.ui.chat.views.EventMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.views.MessageBubbleViewHolder
import ch.beekeeper.features.chat.ui.chat.views.MessageViewHolder
import ch.beekeeper.features.chat.ui.chat.views.ReceivedMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.views.SentMessageViewHolder
import ch.beekeeper.features.chat.ui.chat.views.TypingMessageViewHolder
import ch.beekeeper.sdk.ui.adapters.ClearableViewHolder
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.DateUtils
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The rows of a chat, newest first: sent and received bubbles, date separators, group events and
 * the typing row. What the user does on a bubble goes out as a [UserEvent].
 */
internal class ChatMessageAdapter(
    private val colors: BeekeeperColors,
    private val glide: RequestManager
) : RecyclerView.Adapter<MessageViewHolder<*>>() {

    /**
     * A PublishSubject emits only to current subscribers, so taps made before the fragment
     * observes are lost; bubble holders get its onNext as their callback.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()
    private var items: List<MessageListItem> = emptyList()
    /**
     * Held from attach to detach so that the playback setter can reach the holders on screen.
     */
    private var recyclerView: RecyclerView? = null

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * The voice message playing, handed to every bubble: only the one it names shows its progress.
     */
    var voiceMessagePlaybackState: VoiceMessagePlaybackState? = null
        set(value) {
            // Stored first, so holders bound later pick the state up in onBindViewHolder; only
            // children attached right now are updated here.
            field = value
            recyclerView?.let { list ->
                (0 until list.childCount).forEach { index ->
                    (list.getChildViewHolder(list.getChildAt(index)) as? MessageBubbleViewHolder<*>)?.state = value
                }
            }
        }

    init {
        // Stable ids let RecyclerView match views to items across the notifyDataSetChanged calls
        // in setItems.
        setHasStableIds(true)
    }

    fun setItems(items: List<MessageListItem>) {
        this.items = items
        // No diffing: every call redraws the whole list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the hash of the item's stableId widened to Long, e.g. hash -7 gives id -7L; two
     * stableIds with the same hash share an id.
     */
    override fun getItemId(position: Int): Long = items[position].stableId.hashCode().toLong()

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is MessageListItem.RegularMessage.SentMessage -> TYPE_SENT
        is MessageListItem.RegularMessage.ReceivedMessage -> TYPE_RECEIVED
        is MessageListItem.DateSeparator -> TYPE_DATE
        is MessageListItem.EventMessage -> TYPE_EVENT
        is MessageListItem.TypingMessage -> TYPE_TYPING
    }

    /**
     * Sent and received holders get the tap callback and Glide, event rows the colours, and date
     * rows neither. Given getItemViewType, only TYPE_TYPING reaches else.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder<*> = when (viewType) {
        TYPE_SENT -> SentMessageViewHolder(parent, userEventSubject::onNext, glide)
        TYPE_RECEIVED -> ReceivedMessageViewHolder(parent, userEventSubject::onNext, glide)
        TYPE_DATE -> DateSeparatorViewHolder(parent)
        TYPE_EVENT -> EventMessageViewHolder(parent, colors)
        else -> TypingMessageViewHolder(parent, glide)
    }

    override fun onBindViewHolder(holder: MessageViewHolder<*>, position: Int) {
        (holder as? MessageBubbleViewHolder<*>)?.state = voiceMessagePlaybackState
        @Suppress("UNCHECKED_CAST")
        (holder as MessageViewHolder<MessageListItem>).setItem(items[position])
    }

    override fun onViewRecycled(holder: MessageViewHolder<*>) {
        (holder as? ClearableViewHolder)?.clear()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    sealed class UserEvent {
        data class MessageClicked(val messageId: MessageId) : UserEvent()
        data class MessageLongPressed(val messageId: MessageId) : UserEvent()
        data class MessageEllipsisButtonClicked(val messageId: MessageId) : UserEvent()
        data class MessageAvatarClicked(val messageId: MessageId) : UserEvent()
        data class MessageImageClicked(val messageId: MessageId, val imageWidth: Int) : UserEvent()
        data class FileAttachmentClicked(val messageId: MessageId) : UserEvent()

        /**
         * Taps on the player of a voice message: play or pause, start dragging its seek bar, let
         * it go at a percentage.
         */
        sealed class VoiceRecordingEvent : UserEvent() {
            abstract val audioFileUri: Uri
            abstract val messageId: MessageId

            data class Play(override val audioFileUri: Uri, override val messageId: MessageId) : VoiceRecordingEvent()
            data class SeekStart(override val audioFileUri: Uri, override val messageId: MessageId) : VoiceRecordingEvent()
            data class Seek(
                override val audioFileUri: Uri,
                override val messageId: MessageId,
                val progressPercentage: Int
            ) : VoiceRecordingEvent()
        }
    }

    private class DateSeparatorViewHolder(parent: ViewGroup) :
        MessageViewHolder<MessageListItem.DateSeparator>(R.layout.chat_date_separator_view, parent) {

        private val dateView: TextView by bindView(R.id.date_separator_text)

        override fun updateViews(message: MessageListItem.DateSeparator) {
            // The date is formatted with the holder's own context.
            dateView.text = DateUtils.getFormattedDate(context, message.time)
        }
    }

    private companion object {
        /**
         * View types only need to be distinct; getItemViewType and onCreateViewHolder must stay in
         * step.
         */
        const val TYPE_SENT = 1
        const val TYPE_RECEIVED = 2
        const val TYPE_DATE = 3
        const val TYPE_EVENT = 4
        const val TYPE_TYPING = 5
    }
}
