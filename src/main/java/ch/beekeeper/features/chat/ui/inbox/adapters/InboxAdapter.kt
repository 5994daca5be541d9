/*
 * Binds inbox items to rows and turns row taps into a stream of user events. Items are matched by
 * chat id. Each view holder keeps the last item bound to it, so its listeners, set once when the
 * holder is made, report the chat shown at the moment of the tap.
 */
package ch.beekeeper.features.chat.ui.inbox.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.inbox.models.InboxItem
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The inbox rows: avatar, title, last message, unread count, muted and failed-send markers; a
 * selected row is tinted, a disabled one dimmed. Clicks and long presses go out as user events.
 */
class InboxAdapter(
    private val colors: BeekeeperColors,
    private val glide: RequestManager,
) : DiffAdapter<InboxItem>() {

    /**
     * A PublishSubject emits only to current subscribers, so taps made before anyone subscribes
     * are dropped.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Matching by chat id lets a chat whose contents change update its row instead of being
     * removed and re-inserted.
     */
    override fun areItemsTheSame(oldItem: InboxItem, newItem: InboxItem): Boolean = oldItem.chatId == newItem.chatId

    override val usesFineGrainedInsertionNotify: Boolean = true

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).setItem(getItemAt(position))

    sealed class UserEvent {
        class InboxItemClicked(val chatId: ChatId) : UserEvent()
        class InboxItemLongPressed(val chatId: ChatId) : UserEvent()
    }

    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.inbox_adapter_item, parent) {

        private val avatar: AvatarView by bindView(R.id.inbox_item_avatar)
        private val title: TextView by bindView(R.id.inbox_item_title)
        private val snippet: TextView by bindView(R.id.inbox_item_snippet)
        private val unreadCount: TextView by bindView(R.id.inbox_item_unread_count)
        private val muted: View by bindView(R.id.inbox_item_muted)
        private val error: View by bindView(R.id.inbox_item_error)
        private lateinit var item: InboxItem

        init {
            unreadCount.setTextColor(colors.link)
            itemView.setOnClickListener { userEventSubject.onNext(UserEvent.InboxItemClicked(item.chatId)) }
            // Returning true consumes the long press so it isn't also delivered as a click.
            itemView.setOnLongClickListener {
                userEventSubject.onNext(UserEvent.InboxItemLongPressed(item.chatId))
                true
            }
        }

        fun setItem(item: InboxItem) {
            this.item = item
            avatar.setAvatarUrl(item.avatarUrl, glide)
            title.text = item.title.localize(context)
            snippet.text = item.snippet.localize(context)
            // The count text is always set but shown only for unread items.
            unreadCount.text = item.unreadMessageCount.toString()
            unreadCount.setVisible(item.isUnread)
            muted.setVisible(item.isMuted)
            error.setVisible(item.hasError)
            // 0 is fully transparent and clears the tint a reused row may still have from a
            // selected item.
            itemView.setBackgroundColor(if (item.isSelected) colors.linkVeryLowOpacity else 0)
            // A disabled row ignores taps and is drawn at half opacity; alpha is reset to 1 for
            // enabled items because holders are reused.
            itemView.isEnabled = !item.isDisabled
            itemView.alpha = if (item.isDisabled) DISABLED_ALPHA else 1f
        }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
