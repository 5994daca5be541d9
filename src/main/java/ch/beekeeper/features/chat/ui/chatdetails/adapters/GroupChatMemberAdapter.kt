/*
 * Shows the group chat's members between an optional header view and footer view, and reports row
 * clicks and ellipsis clicks through userEvents, each carrying the member id. The JvmName setters
 * let Java code set the header, the footer and the items held by DiffAdapter. areItemsTheSame
 * pairs rows by member id, and each ViewHolder keeps its bound ChatMember for its two click
 * listeners.
 */
package ch.beekeeper.features.chat.ui.chatdetails.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chatdetails.models.ChatMember
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * The group chat's members under the chat's header; a row reports a click on it and on its
 * ellipsis button. Deleted users are dimmed and offer no ellipsis.
 */
class GroupChatMemberAdapter(private val glide: RequestManager) : DiffAdapter<ChatMember>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Java callers see setHeader, setFooter and setMembers in place of the Kotlin names; the view
     * may be null.
     */
    @JvmName("setHeader")
    fun setHeaderView(view: View?) {
        headerView = view
    }

    @JvmName("setFooter")
    fun setFooterView(view: View?) {
        footerView = view
    }

    @JvmName("setMembers")
    fun setItems(members: List<ChatMember>) {
        items = members
    }

    /**
     * Rows match on id only, so renaming, promoting or deleting a member changes a row's content
     * but not which row it is.
     */
    override fun areItemsTheSame(oldItem: ChatMember, newItem: ChatMember): Boolean = oldItem.id == newItem.id

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).setItem(getItemAt(position))

    sealed class UserEvent {
        class ChatMemberClicked(val userId: String) : UserEvent()
        class ChatMemberEllipsisButtonClicked(val userId: String) : UserEvent()
    }

    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.chat_details_member_item, parent) {

        private val avatar: AvatarView by bindView(R.id.member_avatar)
        private val displayName: TextView by bindView(R.id.member_display_name)
        private val displayNameExtension: TextView by bindView(R.id.member_display_name_extension)
        private val admin: View by bindView(R.id.member_admin)
        private val ellipsis: View by bindView(R.id.member_ellipsis)
        private lateinit var item: ChatMember

        /**
         * Both listeners are attached once per holder and read item when clicked, so they report
         * the member last bound. A click on the ellipsis is its own event and does not also report
         * ChatMemberClicked.
         */
        init {
            itemView.setOnClickListener { userEventSubject.onNext(UserEvent.ChatMemberClicked(item.id)) }
            ellipsis.setOnClickListener { userEventSubject.onNext(UserEvent.ChatMemberEllipsisButtonClicked(item.id)) }
        }

        fun setItem(item: ChatMember) {
            this.item = item
            displayName.text = item.displayName.localize(context)
            displayNameExtension.text = item.displayNameExtension
            // An empty extension is hidden instead of being shown as an empty view.
            displayNameExtension.setVisible(item.displayNameExtension.isNotEmpty())
            avatar.setAvatarUrl(item.avatar, glide)
            admin.setVisible(item.admin)
            // A deleted member loses the ellipsis, so no ChatMemberEllipsisButtonClicked can come
            // from that row. A tap on the row still reports ChatMemberClicked, and the row is
            // drawn at half opacity.
            ellipsis.setVisible(!item.isDeleted)
            itemView.alpha = if (item.isDeleted) DELETED_ALPHA else 1f
        }
    }

    private companion object {
        const val DELETED_ALPHA = 0.5f
    }
}
