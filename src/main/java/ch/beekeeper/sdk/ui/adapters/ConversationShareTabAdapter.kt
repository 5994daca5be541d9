/*
 * Drives a two-tab share picker: tab 0 chooses a conversation and tab 1 chooses a user. For each
 * position, BaseTabAdapter gets a fragment, and callers get a title string and a tab icon.
 */
package ch.beekeeper.sdk.ui.adapters

import androidx.fragment.app.FragmentManager

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.BaseListFragment
import ch.beekeeper.sdk.ui.fragments.ConversationsShareFragment
import ch.beekeeper.sdk.ui.fragments.UsersShareFragment

class ConversationShareTabAdapter(
        fragmentManager: FragmentManager
) : BaseTabAdapter(fragmentManager) {

    /**
     * Must stay in step with the three when blocks below, which handle exactly positions 0 and 1
     * and throw for any other position.
     */
    override fun getCount(): Int = 2

    /**
     * Each call builds a new fragment instance.
     */
    override fun createFragment(position: Int): BaseListFragment<*> {
        return when (position) {
            0 -> ConversationsShareFragment.Builder().build()
            1 -> UsersShareFragment.Builder().build()
            else -> throw IllegalArgumentException("No tab fragment for position $position")
        }
    }

    fun getTitleResource(position: Int) = when (position) {
        0 -> R.string.title_select_conversation_for_sharing
        1 -> R.string.title_select_user_for_sharing
        else -> throw IllegalArgumentException("No title for position $position")
    }

    fun getTabIcon(position: Int) = when (position) {
        0 -> R.drawable.ic_chats_filled
        1 -> R.drawable.ic_add_message
        else -> throw IllegalArgumentException("No title for position $position")
    }
}
