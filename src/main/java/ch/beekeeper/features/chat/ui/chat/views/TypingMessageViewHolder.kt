/*
 * Shows the typing-indicator row: an optional localized label for who is typing, plus avatars.
 * Exactly two avatar entries switch to the pair of small avatars in their container. Any other
 * count uses the single large avatar, set from the one entry or cleared when the list is empty or
 * has more than two.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import kotterknife.bindView

internal class TypingMessageViewHolder(parent: ViewGroup, private val glide: RequestManager) :
    MessageViewHolder<MessageListItem.TypingMessage>(R.layout.typing_message_view, parent) {

    private val avatar: AvatarView by bindView(R.id.avatar)

    private val smallAvatarsContainer: ViewGroup by bindView(R.id.small_avatars_container)

    private val smallAvatar1: AvatarView by bindView(R.id.small_avatar_1)

    private val smallAvatar2: AvatarView by bindView(R.id.small_avatar_2)

    private val sendersLabel: TextView by bindView(R.id.senders_label)

    override fun updateViews(message: MessageListItem.TypingMessage) {
        sendersLabel.text = message.label?.localize(context)
        sendersLabel.setVisible(message.label != null)

        // True only when there are exactly two avatars. Three or more take the single-avatar path
        // below, which shows no image.
        val isRoomWithAtLeastTwoTypingMembers = message.avatars.size == 2

        avatar.setVisible(!isRoomWithAtLeastTwoTypingMembers)
        smallAvatarsContainer.setVisible(isRoomWithAtLeastTwoTypingMembers)

        // The type is applied to the large avatar even when it is hidden behind the two small
        // ones.
        avatar.setAvatarType(message.isGroupAvatar, glide)

        when (message.avatars.size) {
            1 -> {
                avatar.setAvatarUrl(message.avatars.firstOrNull(), glide)
            }
            2 -> {
                smallAvatar1.setAvatarUrl(message.avatars[0], glide)
                smallAvatar2.setAvatarUrl(message.avatars[1], glide)
            }
            else -> {
                // The cast gives null the Uri? type, so the Uri-taking setAvatarUrl clears the
                // large avatar for zero or more than two entries.
                avatar.setAvatarUrl(null as Uri?, glide)
            }
        }
    }
}
