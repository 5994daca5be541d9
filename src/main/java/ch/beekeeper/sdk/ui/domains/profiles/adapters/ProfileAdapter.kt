/*
 * Binds profile list items into RecyclerView rows through DiffAdapter, which treats two items as
 * the same entry when their userId matches. Each row shows an optional alphabet letter with a
 * divider, a checkbox that appears only while showCheckboxes is on, the display name with its
 * extension, and an avatar loaded through the shared Glide RequestManager. Row clicks go into a
 * PublishSubject, exposed read-only as userEvents, as ProfileClicked events that carry the row's
 * current user id.
 */
package ch.beekeeper.sdk.ui.domains.profiles.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.BaseViewHolder
import ch.beekeeper.sdk.ui.adapters.DiffAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.TintableCheckBox
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotterknife.bindView

class ProfileAdapter(
  private val colors: BeekeeperColors,
  private val glide: RequestManager
) : DiffAdapter<ProfileListItem>() {

    /**
     * PublishSubject only passes on events emitted after a subscriber attaches, so clicks made
     * before anyone subscribes to userEvents are lost.
     */
    private val userEventSubject = PublishSubject.create<UserEvent>()

    var showCheckboxes = false
        set(value) {
            // Rows read showCheckboxes only while binding, so a real change must rebind every row;
            // the guard skips that full rebind when the value is unchanged.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    val userEvents: Observable<UserEvent>
        get() = userEventSubject

    override fun areItemsTheSame(
        oldItem: ProfileListItem,
        newItem: ProfileListItem
    ): Boolean = oldItem.userId == newItem.userId

    override val usesFineGrainedInsertionNotify: Boolean = true

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).setItem(getItemAt(position))

    sealed class UserEvent {
        class ProfileClicked(val userId: String) : UserEvent()
    }

    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.profile_adapter_item, parent) {

        private val displayName: TextView by bindView(R.id.user_display_name)
        private val displayNameExtension: TextView by bindView(R.id.user_display_name_extension)
        private val avatar: AvatarView by bindView(R.id.user_avatar)
        private val alphabet: TextView by bindView(R.id.user_alphabet)
        private val alphabetDivider: View by bindView(R.id.user_alphabet_divider)
        private val checkBox: TintableCheckBox by bindView(R.id.user_checkbox)
        /**
         * Set on each bind and read by the click listener, so a holder must be bound through
         * setItem before its row can be clicked.
         */
        private lateinit var userId: String

        fun setItem(item: ProfileListItem) {
            userId = item.userId
            updateViews(item)
        }

        private fun updateViews(user: ProfileListItem) {
            if (user.alphabetLetter != null) {
                alphabet.text = user.alphabetLetter.toString()
                alphabet.setVisible(true)
                alphabetDivider.setVisible(true)
            } else {
                // INVISIBLE keeps the letter's space in the layout, so names line up between rows
                // that have a letter and rows that don't, while the divider is removed.
                alphabet.visibility = View.INVISIBLE
                alphabetDivider.setVisible(false)
            }

            // Holders are recycled, so visibility and checked state are set on every bind to clear
            // values left over from an earlier item.
            checkBox.setVisible(showCheckboxes)
            checkBox.isChecked = user.isSelected

            displayName.text = user.displayName
            displayNameExtension.text = user.displayNameExtension
            avatar.setAvatarUrl(url = user.avatarUrl, glide = glide)
        }

        /**
         * Runs once per holder; the listener reads userId when the click happens, so after
         * recycling it reports whichever user was bound last.
         */
        init {
            alphabet.setTextColor(colors.link)
            checkBox.setTintColor(colors.link)
            itemView.setOnClickListener {
                userEventSubject.onNext(UserEvent.ProfileClicked(userId))
            }
        }
    }

}
