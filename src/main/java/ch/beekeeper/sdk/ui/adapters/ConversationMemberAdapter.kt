/*
 * RecyclerView adapter listing conversation members with stable ids. Each bound row shows the
 * member's avatar, name, optional name extension and admin badge, and hides the bottom divider on
 * the last row. A tap on the row or on its context-menu button sends the member at that position
 * to onItemClickListener, but only if the item is still valid.
 */
package ch.beekeeper.sdk.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.ConversationMember
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import kotterknife.bindView

internal class ConversationMemberAdapter(
        private val glide: RequestManager,
) : ListDataAdapter<ConversationMember>() {

    init {
        // Stable ids come from getItemIdAt, which derives them from the member's user id.
        setHasStableIds(true)
    }

    /**
     * While null, taps on rows and menu buttons do nothing.
     */
    var onItemClickListener: ((ConversationMember) -> Unit)? = null

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conversationMember = getItemAt(position)
        // With 3 items, only position 2 is last, so only its divider is hidden.
        val isLast = position == getCount() - 1
        (holder as ViewHolder).setConversationMember(conversationMember, isLast)
    }

    /**
     * Throws if the member has no user. The id is the hash of the user id widened to Long.
     */
    override fun getItemIdAt(position: Int): Long = getItemAt(position).user!!.id.hashCode().toLong()

    inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.group_conversation_members_item, parent) {

        private val avatar by bindView<AvatarView>(R.id.beekeeper_group_member_avatar)
        private val displayName by bindView<TextView>(R.id.beekeeper_group_member_display_name)
        private val displayNameExtension by bindView<TextView>(R.id.beekeeper_group_member_display_name_extension)
        private val adminBadge by bindView<Group>(R.id.beekeeper_group_member_admin)
        private val adminBadgeSeparator by bindView<TextView>(R.id.beekeeper_group_member_admin_badge_separator)
        private val contextMenuButton by bindView<ImageButton>(R.id.beekeeper_group_member_context_menu)
        private val bottomDivider by bindView<View>(R.id.beekeeper_group_member_divider)

        init {
            setClickListener(itemView)
            setClickListener(contextMenuButton)
        }

        // The row and the menu button report the same member. NO_POSITION comes from a holder no
        // longer bound to a position, and the click is dropped in that case.
        private fun setClickListener(view: View) {
            view.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(position)
                if (item != null && item.isValid()) {
                    onItemClickListener?.invoke(item)
                }
            }
        }

        fun setConversationMember(conversationMember: ConversationMember, isLast: Boolean) {
            // When user is null, the avatar and name views are not updated in this call.
            conversationMember.user?.let {
                avatar.setAvatarUrl(it.avatar, glide)
                displayName.text = it.displayName
                displayNameExtension.text = it.displayNameExtension
                // Hidden when the extension is null or empty.
                displayNameExtension.setVisible(it.displayNameExtension?.isNotEmpty() ?: false)
            }

            adminBadge.setVisible(conversationMember.isChatAdmin)
            // Must run after the two visibilities above are set, because the separator shows only
            // when both the admin badge and the extension are visible.
            adminBadgeSeparator.setVisible(adminBadge.visible && displayNameExtension.visible)
            bottomDivider.setVisible(!isLast)
        }

    }

}
