/*
 * Shows candidate members in the SDK's profile row layout and reports clicks on selectable rows
 * through userEvents as ProfileClicked, carrying the user id. DiffAdapter holds the items, and
 * areItemsTheSame pairs rows by user id. Each ViewHolder binds one AddMemberProfileItem and keeps
 * it for its click listener.
 */
package ch.beekeeper.features.chat.ui.chatdetails.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.ui.chatdetails.models.AddMemberProfileItem
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

/**
 * Lists the people that can be added to a group chat; a row that is not selectable (already a
 * member) is dimmed and reports no click.
 */
class AddChatMemberAdapter(private val glide: RequestManager) : DiffAdapter<AddMemberProfileItem>() {

    private val userEventSubject = PublishSubject.create<UserEvent>()

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    /**
     * Two items count as the same row when their userId matches, whatever their names or
     * selectable flag.
     */
    override fun areItemsTheSame(oldItem: AddMemberProfileItem, newItem: AddMemberProfileItem): Boolean =
        oldItem.userId == newItem.userId

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).setItem(getItemAt(position))

    sealed class UserEvent {
        class ProfileClicked(val userId: String) : UserEvent()
    }

    /**
     * Inflates profile_adapter_item from the SDK's resources, because R is imported from the SDK
     * UI package, not from the chat feature.
     */
    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.profile_adapter_item, parent) {

        private val displayName: TextView by bindView(R.id.user_display_name)
        private val displayNameExtension: TextView by bindView(R.id.user_display_name_extension)
        private val avatar: AvatarView by bindView(R.id.user_avatar)
        private val alphabet: View by bindView(R.id.user_alphabet)
        private val alphabetDivider: View by bindView(R.id.user_alphabet_divider)
        private val checkBox: View by bindView(R.id.user_checkbox)
        private lateinit var item: AddMemberProfileItem

        /**
         * The layout's alphabet header, divider and checkbox are hidden once per holder; setItem
         * never turns them back on.
         */
        init {
            alphabet.setVisible(false)
            alphabetDivider.setVisible(false)
            checkBox.setVisible(false)
            itemView.setOnClickListener {
                // The listener is set once and reads item at click time, so it reports the user
                // the holder was last bound to. The selectable check blocks the event even if a
                // disabled row still gets a click.
                if (item.selectable) userEventSubject.onNext(UserEvent.ProfileClicked(item.userId))
            }
        }

        fun setItem(item: AddMemberProfileItem) {
            this.item = item
            val context = itemView.context
            displayName.text = item.displayName.localize(context)
            displayNameExtension.text = item.displayNameExtension.localize(context)
            avatar.setAvatarUrl(item.avatar, glide)
            itemView.isEnabled = item.selectable
            itemView.alpha = if (item.selectable) 1f else DISABLED_ALPHA
        }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.5f
    }
}
