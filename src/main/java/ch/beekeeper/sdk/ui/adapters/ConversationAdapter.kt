/*
 * Binds conversations from the ListDataAdapter's list into conversation_item rows and keeps a set
 * of selected conversation ids beside the list. Colors are injected in init, and setConversation
 * reads them on every bind. The three click callbacks are read when a click happens, so setting
 * them after rows exist still takes effect. Every selection change calls notifyDataSetChanged,
 * which rebinds the rows and repaints their backgrounds. Selection is kept by id, so an id whose
 * conversation has left the list stays in the set but selectedConversations does not return it.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotterknife.bindView

/**
 * The rows of a conversation list: avatar, name, newest message and its time, unread and muted
 * marks. Conversations can be selected (by id) for the bulk actions.
 */
class ConversationAdapter(private val context: Context, private val glide: RequestManager) :
    ListDataAdapter<Conversation>() {

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * A linked set keeps insertion order and ignores duplicates, so selecting the same
     * conversation twice leaves one entry.
     */
    private val selectedIds = linkedSetOf<Int>()

    private var onClickListener: ((Conversation) -> Unit)? = null
    private var onLongClickListener: ((Conversation) -> Unit)? = null
    private var onAvatarClickListener: ((Conversation) -> Unit)? = null

    init {
        // Has to run before any row is bound, because setConversation reads colors.
        context.provideUIComponent().inject(this)
    }

    /** The selected conversations that the list still holds, in list order. */
    val selectedConversations: List<Conversation>
        get() = (0 until getCount()).map { getItemAt(it) }.filter { it.id in selectedIds }

    /**
     * Counts only the selected conversations still in the list, so it can be lower than the number
     * of stored ids. Each read rebuilds the whole filtered list.
     */
    val selectedConversationCount: Int
        get() = selectedConversations.size

    fun setOnClickListener(listener: (Conversation) -> Unit) {
        onClickListener = listener
    }

    fun setOnLongClickListener(listener: (Conversation) -> Unit) {
        onLongClickListener = listener
    }

    fun setOnAvatarClickListener(listener: (Conversation) -> Unit) {
        onAvatarClickListener = listener
    }

    fun isConversationSelected(conversation: Conversation) = conversation.id in selectedIds

    fun setSelectedConversation(conversation: Conversation, selected: Boolean) {
        if (selected) selectedIds.add(conversation.id) else selectedIds.remove(conversation.id)
        // Rebinds the whole list, because the conversation's position is never looked up.
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).setConversation(getItemAt(position))

    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.conversation_item, parent) {

        private val avatar: AvatarView by bindView(R.id.conversation_avatar)
        private val name: TextView by bindView(R.id.conversation_name)
        private val snippet: TextView by bindView(R.id.conversation_snippet)
        private val modified: TextView by bindView(R.id.conversation_modified)
        private val unreadMark: View by bindView(R.id.conversation_unread_mark)
        private val mutedMark: View by bindView(R.id.conversation_muted_mark)

        init {
            // Each listener is attached once per holder and looks up its conversation at click
            // time, since a recycled holder shows other rows.
            itemView.setOnClickListener { current()?.let { onClickListener?.invoke(it) } }
            itemView.setOnLongClickListener { view ->
                current()?.let { onLongClickListener?.invoke(it) }
                // The long press is consumed only when a long-click listener is set; otherwise it
                // falls through to normal handling.
                onLongClickListener != null
            }
            avatar.setOnClickListener { current()?.let { onAvatarClickListener?.invoke(it) } }
        }

        private fun current(): Conversation? =
            adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }

        fun setConversation(conversation: Conversation) {
            // Without an avatar URL, the view is set from the group flag instead of an image.
            if (conversation.avatar.isNullOrEmpty()) {
                avatar.setAvatarType(conversation.isGroup, glide)
            } else {
                avatar.setAvatarUrl(conversation.avatar, glide)
            }
            name.text = conversation.name
            name.setTypeface(null, if (conversation.isUnread) Typeface.BOLD else Typeface.NORMAL)
            snippet.text = conversation.snippet
            modified.text = DateUtils.getFormattedTimestamp(context, conversation.modified)
            unreadMark.setVisible(conversation.isUnread)
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // rows sharing the same drawable.
            unreadMark.background.mutate().setTint(colors.link)
            mutedMark.setVisible(conversation.isMuted)
            // Set on every bind, including 0 for rows that are not selected, so a recycled holder
            // that last showed a selected row is reset.
            itemView.setBackgroundColor(if (isConversationSelected(conversation)) colors.linkVeryLowOpacity else 0)
        }
    }
}
