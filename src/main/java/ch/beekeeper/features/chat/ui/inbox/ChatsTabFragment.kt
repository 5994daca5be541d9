/*
 * Holds the chats tab's inbox in a child container and swaps the archive in over it as a
 * back-stack entry. Children are wired as they attach, so restored ones get the fab and archive
 * callbacks too. An archive request that arrives before the view exists is kept in a flag and
 * carried out at the end of onViewCreated. Back presses and tab reselection act on whichever child
 * is in the container.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.View
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.fragments.TabReselectedListener
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

/**
 * The home screen's chats tab: the inbox, the archive opened over it, and the new-chat button.
 */
class ChatsTabFragment : BaseFragment(), TabReselectedListener {

    override val layoutResource = R.layout.chats_tab_fragment
    override val screenName: String = InboxFragment.SCREEN_NAME

    private val viewModel: ChatsTabViewModel by bindInjectableViewModel()

    private val newChatButton: View by bindView(R.id.new_chat_button)

    private var archiveRequested = false

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Before the children that the screen restores attach, in super.onCreate.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            if (child is BaseInboxFragment) child.fabHiddenChangeListener = ::onFabHiddenChanged
            if (child is InboxFragment) child.archiveButtonListener = ::navigateToArchive
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown only when the view model enables it; onFabHiddenChanged keeps that rule when a
        // child hides the button.
        newChatButton.setVisible(viewModel.isNewChatButtonEnabled)
        newChatButton.setOnClickListener {
            // Goes through link handling with the one-on-one chat creation URL instead of starting
            // a screen directly.
            handleEvent(BaseActivityEvent.HandleLink(UrlRepository.oneOnOneChatCreationUrl()))
        }
        // The inbox is added only when the container is empty, so a restored child, possibly the
        // archive, stays; commitNow puts it in place before the pending archive check below.
        if (childFragmentManager.findFragmentById(R.id.chats_tab_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.chats_tab_container, InboxFragment.Builder().build())
                .commitNow()
        }
        // The flag is cleared before navigating, so a pending request is carried out only once.
        if (archiveRequested) {
            archiveRequested = false
            navigateToArchive()
        }
    }

    private fun onFabHiddenChanged(hidden: Boolean) {
        // Ignored before the view exists, since the button view can't be reached then.
        if (isViewCreated) newChatButton.setVisible(!hidden && viewModel.isNewChatButtonEnabled)
    }

    /** Opens the archive now, or once the view exists (a `/chats?folder=archive` link). */
    fun navigateToArchiveWhenReady() {
        if (isViewCreated) navigateToArchive() else archiveRequested = true
    }

    private fun navigateToArchive() {
        // Returns when the archive is already shown, so repeated requests don't stack back-stack
        // entries.
        if (childFragmentManager.findFragmentById(R.id.chats_tab_container) is ArchiveFragment) return
        childFragmentManager.beginTransaction()
            .replace(R.id.chats_tab_container, ArchiveFragment.Builder().build())
            .addToBackStack(ArchiveFragment.SCREEN_NAME)
            .commit()
    }

    override fun handleBackPressed(): Boolean {
        // With no archive entry on the child back stack, false lets the host handle back.
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }

    /** Takes the inbox, or the archive shown over it, back to the top. */
    override fun onTabReselected() {
        (childFragmentManager.findFragmentById(R.id.chats_tab_container) as? BaseInboxFragment)?.scrollToTop()
    }

    class Builder : FragmentBuilder<ChatsTabFragment> {
        override fun build() = ChatsTabFragment()
    }
}
