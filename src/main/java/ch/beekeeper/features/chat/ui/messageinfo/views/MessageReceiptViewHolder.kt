/*
 * Renders one receipt row: avatar, name, optional name extension, and a read icon with a
 * timestamp. setItem stores the item and then refreshes the views. The click listener set up in
 * init reads that stored item, so a click reports the user id of whichever item was bound last.
 * Clicks are throttled and sent to the adapter's event listener as MessageReceiptClicked.
 */
package ch.beekeeper.features.chat.ui.messageinfo.views

import android.widget.ImageView
import android.widget.TextView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.messageinfo.adapters.MessageReceiptAdapter
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.domains.profiles.models.Avatar
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import com.bumptech.glide.RequestManager
import android.view.ViewGroup
import kotterknife.bindView

class MessageReceiptViewHolder(
    parent: ViewGroup,
    private val eventListener: (MessageReceiptAdapter.UserEvent) -> Unit,
    private val glide: RequestManager,
) : BaseViewHolder(R.layout.message_receipt_item, parent) {

    /**
     * This is lateinit, so a click before the first setItem would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var messageReceiptItem: MessageReceiptItem

    private val avatar: AvatarView by bindView(R.id.avatar)

    private val displayName: TextView by bindView(R.id.display_name)

    private val displayNameExtension: TextView by bindView(R.id.display_name_extension)

    private val readIcon: ImageView by bindView(R.id.read_icon)

    private val created: TextView by bindView(R.id.created)

    init {
        itemView.setThrottledOnClickListener {
            eventListener(MessageReceiptAdapter.UserEvent.MessageReceiptClicked(messageReceiptItem.userId))
        }
    }

    fun setItem(item: MessageReceiptItem) {
        messageReceiptItem = item
        updateViews(item)
    }

    private fun updateViews(item: MessageReceiptItem) {
        // Deleted users get the disabled-avatar drawable passed together with their avatar URL;
        // other users pass null for the drawable.
        val avatarModel = Avatar.create(
            if (item.isDeleted) R.drawable.ic_disabled_avatar else null,
            item.userAvatarUrl
        )

        avatar.setAvatar(avatarModel, glide)

        // Deleted users show a localized placeholder instead of their display name.
        displayName.text = if (item.isDeleted) {
            StringResLocalizable(R.string.deleted_user_placeholder).localize(context)
        } else {
            item.displayName
        }

        // The extension is hidden when it is an empty string, and its text is still assigned.
        displayNameExtension.setVisible(item.displayNameExtension.isNotEmpty())
        displayNameExtension.text = item.displayNameExtension

        readIcon.setVisible(item.isRead)

        // The time is shown only for read receipts, but its text is set in every case.
        created.setVisible(item.isRead)
        created.text = getTime(item)
    }

    /**
     * Returns the formatted timestamp, or an empty string when the item has no timestamp. This
     * clears any time left over from the previous item bound to this reused row.
     */
    private fun getTime(item: MessageReceiptItem): String {
        val timestamp = item.timestamp
        val time = if (timestamp != null) {
            DateUtils.getFormattedTimestamp(context, timestamp)
        } else null
        return time ?: ""
    }
}
