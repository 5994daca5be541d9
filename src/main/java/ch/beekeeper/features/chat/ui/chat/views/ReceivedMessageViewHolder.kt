/*
 * Binds a received chat message into its row: the base bubble holder fills the bubble, then this
 * holder shows or hides the sender's avatar and sets the sender name label. Avatar taps go to the
 * adapter's event listener, which is set once in init.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.view.View
import android.view.ViewGroup
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.adapters.ChatMessageAdapter
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import com.bumptech.glide.RequestManager
import kotterknife.bindView

internal class ReceivedMessageViewHolder(
    parent: ViewGroup,
    eventListener: (ChatMessageAdapter.UserEvent) -> Unit,
    glide: RequestManager
) : MessageBubbleViewHolder<MessageListItem.RegularMessage.ReceivedMessage>(
    R.layout.received_message_view,
    parent,
    eventListener,
    glide
) {

    private val avatarContainer: View by bindView(R.id.message_avatar_container)

    private val avatar: AvatarView by bindView(R.id.message_avatar)

    private val messageBubble: ReceivedMessageBubbleView by bindView(R.id.message_bubble_view)

    init {
        messageBubble.bubbleOrigin = 1
        avatar.setThrottledOnClickListener {
            // The lambda reads messageId when the tap happens, not when the listener is set.
            eventListener(ChatMessageAdapter.UserEvent.MessageAvatarClicked(messageId))
        }
    }

    override fun updateViews(message: MessageListItem.RegularMessage.ReceivedMessage) {
        super.updateViews(message)
        // This local shadows the avatar view field, so the view is reached through this.avatar
        // below.
        val avatar: Avatar?

        if (message.showAvatar) {
            // The disabled placeholder is used only when the item's avatar is marked disabled. A
            // null item avatar counts as not disabled, so both placeholder and url are then null.
            avatar = Avatar.create(
                placeholder = R.drawable.ic_disabled_avatar
                    .takeIf { message.avatar?.isDisabled ?: false },
                url = message.avatar?.avatarUrl
            )
            this.avatar.setAvatar(avatar, glide)
            this.avatarContainer.visibility = View.VISIBLE

        } else {
            // INVISIBLE rather than GONE keeps the container's space in the layout even when no
            // avatar is shown.
            this.avatarContainer.visibility = View.INVISIBLE
        }

        // The label is shown only when the item has a sender. Its text is localized with the
        // holder's context.
        messageBubble.setSenderTextVisible(message.sender != null)
        messageBubble.setSenderText(message.sender?.localize(context))
    }
}
