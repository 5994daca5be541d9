/*
 * Lists profiles in a RecyclerView with optional letter headers, checkboxes, and per-user selected
 * and disabled states. Selected and disabled users are kept as id sets in the adapter, and each
 * ViewHolder reads them when it binds. Every change to those sets calls notifyDataSetChanged, so
 * all visible rows rebind. getTextToShowInBubble supplies both the fast-scroller bubble and the
 * row letter headers. Colors are injected in init, before any ViewHolder reads them.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.FastScroller
import ch.beekeeper.sdk.ui.customviews.TintableCheckBox
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.bumptech.glide.RequestManager
import javax.inject.Inject
import kotterknife.bindView

@Deprecated(message = "Use [ch.beekeeper.sdk.ui.domains.profiles.adapters.ProfileAdapter] instead")
class ProfileAdapter(context: Context, private val glide: RequestManager)
    : ListDataAdapter<Profile>(), FastScroller.BubbleTextGetter, FastScroller.Alphabetical {

    companion object {
        /**
         * Alpha given to the name, extension, avatar and checkbox of any row whose user id is in
         * disabledUserIds.
         */
        private const val DISABLED_ALPHA = 0.3f
    }

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        // The ViewHolder init reads colors.link, so this injection must finish before any holder
        // is created, or the lateinit read throws.
        context.provideUIComponent().inject(this)
    }

    override var isShowAlphabet = false
    var isShowCheckboxes = false

    /**
     * Sets of ids, so duplicate adds collapse. Adding an id twice or removing an absent one
     * changes nothing but still triggers a full rebind.
     */
    private val selectedUserIds = mutableSetOf<String>()
    private val disabledUserIds = mutableSetOf<String>()

    /**
     * Returns a copy in insertion order, because mutableSetOf is a LinkedHashSet; later changes do
     * not affect it.
     */
    fun getSelectedUserIds(): List<String> = selectedUserIds.toList()
    fun isUserSelected(userId: String) = userId in selectedUserIds
    fun setUserSelected(userId: String, selected: Boolean) {
        if (selected) selectedUserIds.add(userId)
        else selectedUserIds.remove(userId)
        notifyDataSetChanged()
    }
    fun setUserEnabled(userId: String, enabled: Boolean) {
        if (enabled) disabledUserIds.remove(userId)
        else disabledUserIds.add(userId)
        notifyDataSetChanged()
    }

    var onItemClickListener: ((Profile) -> Unit)? = null

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A letter shows only on the first row of each letter group. For example, Anna, Adam, Ben
        // at 0, 1, 2 give A, A, B, so rows 0 and 2 show headers.
        val isAlphabetVisible = isShowAlphabet &&
                (position == 0 || getTextToShowInBubble(position) != getTextToShowInBubble(position - 1))
        (holder as ViewHolder).setUser(getItemAt(position), isAlphabetVisible)
    }

    override fun getTextToShowInBubble(position: Int): String {
        // An empty list returns "" instead of indexing into nothing.
        if (getCount() == 0) return ""

        // Out-of-range positions are clamped: -1 becomes 0, and 7 with 5 items becomes 4.
        val i = when {
            position < 0 -> 0
            position >= getCount() -> getCount() - 1
            else -> position
        }

        return getItemAt(i).let { user ->
            if (user.isValid && user.displayName.isNotEmpty()) {
                // Uppercases the first character using the default locale. Invalid profiles and
                // empty names give "", so they group together under no letter.
                user.displayName.substring(0, 1).toUpperCase()
            } else {
                ""
            }
        }
    }

    private inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.user_item, parent) {

        private val displayName by bindView<TextView>(R.id.beekeeper_user_display_name)
        private val displayNameExtension by bindView<TextView>(R.id.beekeeper_user_display_name_extension)
        private val avatar by bindView<AvatarView>(R.id.beekeeper_user_avatar)
        private val alphabet by bindView<TextView>(R.id.beekeeper_user_alphabet)
        private val alphabetDivider by bindView<View>(R.id.beekeeper_user_alphabet_divider)
        private val checkBox by bindView<TintableCheckBox>(R.id.beekeeper_user_checkbox)

        init {
            alphabet.setTextColor(colors.link)
            checkBox.setTintColor(colors.link)

            itemView.setOnClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Ignores taps before layout (NO_POSITION), taps on null items and taps on
                // profiles failing isValid.
                getItem(position)?.takeIf(Profile::isValid)?.let { onItemClickListener?.invoke(it) }
            }
        }

        fun setUser(user: Profile, isAlphabetVisible: Boolean) {
            if (isAlphabetVisible) {
                // The letter is recomputed from adapterPosition, minus one when hasHeader() is
                // true.
                alphabet.text = getTextToShowInBubble(if (hasHeader()) adapterPosition - 1 else adapterPosition)
                alphabet.setVisible(true)
                alphabetDivider.setVisible(true)
            } else {
                // INVISIBLE keeps the letter column's space so names line up with rows that show a
                // letter; GONE removes the space when the alphabet is off.
                alphabet.visibility = if (isShowAlphabet) View.INVISIBLE else View.GONE
                alphabetDivider.setVisible(false)
            }

            checkBox.setVisible(isShowCheckboxes)
            displayName.text = user.displayName
            displayNameExtension.text = user.displayNameExtension
            avatar.setAvatarUrl(user.avatar, glide)
            // The check state comes from selectedUserIds, not from the view, so recycled rows
            // never keep another user's check.
            checkBox.isChecked = user.id in selectedUserIds

            // Disabled users are dimmed and cannot be clicked.
            if (user.id in disabledUserIds) {
                // Both branches set every property because holders are recycled. Missing one would
                // carry a previous user's dimming or clickability into this row.
                itemView.isClickable = false
                displayName.alpha = DISABLED_ALPHA
                displayNameExtension.alpha = DISABLED_ALPHA
                avatar.alpha = DISABLED_ALPHA
                checkBox.alpha = DISABLED_ALPHA
            } else {
                itemView.isClickable = true
                displayName.alpha = 1f
                displayNameExtension.alpha = 1f
                avatar.alpha = 1f
                checkBox.alpha = 1f
            }
        }
    }
}
