/*
 * Shows the conversation inbox with a toolbar that hides on scroll, a floating button that opens
 * chat creation by link, and menu entries that open the archive and conversation search. In
 * onCreate it starts fixSentMessages, ignores its result and errors, and ties the subscription to
 * destroyer. The floating button shows an add icon only when the bulk action toolbar is off and
 * chat creation is enabled; the view setup and both bulk toolbar callbacks refresh it. Reselecting
 * the tab expands the app bar and scrolls back to the top, and resuming clears conversation push
 * notifications.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.UrlRepository.SearchScope
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.ThemedFloatingActionButton
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationCategory
import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.ToolbarHider
import ch.beekeeper.sdk.ui.utils.extensions.getFirstVisiblePosition
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop

import javax.inject.Inject

import kotterknife.bindView

class ConversationsInboxFragment : ConversationsFragment(), TabReselectedListener {

    companion object {
        const val SCREEN_NAME = "Conversations"

        /**
         * Position limit for smooth scrolling: a first visible item at 5 scrolls smoothly, one at
         * 50 jumps.
         */
        private const val SMOOTH_SCROLL_THRESHOLD = 20
    }

    @Inject lateinit var pushNotificationHandler: PushNotificationHandler

    override val screenName = SCREEN_NAME
    override val layoutResource = R.layout.base_list_with_toolbar_fragment

    private val floatingActionButton: ThemedFloatingActionButton by bindView(R.id.floating_action_button)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both callbacks are empty, so success and failure are dropped without effect.
        conversationController.fixSentMessages()
                .subscribe({ }, { })
                .ownedBy(destroyer)
    }

    /**
     * In the inbox, bulk actions offer archive, never unarchive, and the floating button is
     * cleared while the toolbar is on.
     */
    override fun onBulkActionToolbarEnabled(menu: Menu?) {
        updateFloatingActionButton()
        menu?.findItem(R.id.menubtn_archive)?.isVisible = true
        menu?.findItem(R.id.menubtn_unarchive)?.isVisible = false
    }

    override fun onBulkActionToolbarDisabled() {
        // Deferred with handler.post, so the button is updated on a later main-loop pass rather
        // than inside this callback.
        handler.post { updateFloatingActionButton() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // appBar and toolbar must exist here; the hider follows the view lifecycle, not the
        // fragment's.
        viewLifecycleOwner.lifecycle.addObserver(ToolbarHider(appBar!!, toolbar!!))
        setTitle(R.string.title_private_messages)
        floatingActionButton.setOnClickListener { createNewConversation() }
        updateFloatingActionButton()
    }

    private fun createNewConversation() {
        LinkHandler.handle(requireContext(), UrlRepository.legacyChatCreationUrl())
    }

    private fun updateFloatingActionButton() {
        // Bulk toolbar callbacks can arrive without a view, and the button is view-bound, so those
        // calls do nothing.
        if (isViewCreated) {
            if (!bulkActionToolbar.isEnabled && featureFlags.isChatCreationEnabled()) {
                floatingActionButton.setImageResource(R.drawable.ic_add_bold)
            } else {
                floatingActionButton.clear()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.conversations_fragment)
        // Search appears only when external search is enabled; archive stays as the menu inflates
        // it.
        menu.findItem(R.id.menubtn_search).isVisible = featureFlags.isExternalSearchEnabled()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true; all others go to the superclass.
        return when (item.itemId) {
            R.id.menubtn_show_archive -> {
                openArchive()
                true
            }

            R.id.menubtn_search -> {
                openSearch()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openArchive() {
        LinkHandler.handle(requireContext(), UrlRepository.legacyChatsUrl(true))
    }

    private fun openSearch() {
        LinkHandler.handle(requireContext(), UrlRepository.searchUrl(SearchScope.CONVERSATION))
    }

    override fun onTabReselected() {
        appBar?.setExpanded(true, true)
        // With no first visible position, only the app bar is expanded.
        val firstVisibleItem = layoutManager.getFirstVisiblePosition() ?: return
        // Far away from the top, jump instead of scrolling smoothly
        list.scrollToTop(firstVisibleItem < SMOOTH_SCROLL_THRESHOLD)
    }

    override fun onResume() {
        super.onResume()

        val uiActivity = activity as? ch.beekeeper.sdk.ui.activities.Activity
        // Null when the host is not this SDK's Activity; null != true, so such hosts still clear
        // notifications.
        if (uiActivity?.isNewActivityStarting != true) {
            pushNotificationHandler.removeNotifications(PushNotificationCategory.CONVERSATIONS)
        }
    }

    /**
     * Needs no arguments, unlike the create screen's builder.
     */
    class Builder : FragmentBuilder<ConversationsInboxFragment> {
        override fun build(): ConversationsInboxFragment {
            return ConversationsInboxFragment()
        }
    }

}
