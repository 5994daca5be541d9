/*
 * Chat inbox screen built on the base inbox fragment. It injects its own InboxViewModel, replaces
 * the title and empty-state texts, and adds a menu item that opens the archive through a listener
 * the host sets.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel

class InboxFragment : BaseInboxFragment() {

    override val screenName: String = SCREEN_NAME
    override val viewModel: InboxViewModel by bindInjectableViewModel()

    /**
     * Invoked when the archive menu item is chosen. If it is left null, the tap is still consumed.
     */
    var archiveButtonListener: (() -> Unit)? = null

    override fun inject() {
        // Fills the injected fields from the chat fragment subcomponent; requireContext throws if
        // the fragment is not attached.
        requireContext()
            .provideChatFragmentSubcomponent()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base onViewCreated, so this title replaces the one set there.
        setTitle(R.string.title_chat_inbox)

        emptyState.run {
            setTitle(R.string.title_chat_inbox_empty_state)
            setText(R.string.subtitle_chat_inbox_empty_state)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.inbox_fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menubtn_show_archive -> {
                archiveButtonListener?.invoke()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    class Builder : FragmentBuilder<InboxFragment> {
        /**
         * Creates a new fragment with no arguments on each call.
         */
        override fun build() = InboxFragment()
    }

    companion object {
        const val SCREEN_NAME = "Inbox"
    }
}
