/*
 * Binds a sent chat message into its row. The base holder fills the bubble, then the receipt badge
 * shows the item's receipt state, or is hidden when the item has none.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.view.ViewGroup
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import com.bumptech.glide.RequestManager
import kotterknife.bindView

internal class SentMessageViewHolder(
    parent: ViewGroup,
    eventListener: (ChatMessageAdapter.UserEvent) -> Unit,
    glide: RequestManager
) : MessageBubbleViewHolder<MessageListItem.RegularMessage.SentMessage>(R.layout.sent_message_view, parent, eventListener, glide) {

    private val messageBubble: SentMessageBubbleView by bindView(R.id.message_bubble_view)

    init {
        messageBubble.bubbleOrigin = 2
    }

    override fun updateViews(message: MessageListItem.RegularMessage.SentMessage) {
        super.updateViews(message)

        if (message.messageReceiptState != null) {
            messageBubble.setMessageReceiptState(message.messageReceiptState)
            messageBubble.setMessageReceiptBadgeVisible(true)
        } else {
            // Hiding the badge explicitly means that, if this holder is bound again, a badge set
            // by an earlier message does not stay visible.
            messageBubble.setMessageReceiptBadgeVisible(false)
        }
    }
}
