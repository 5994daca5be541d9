/*
 * Adds multi-select bulk actions to an abstract conversation list, with selection state held by
 * the adapter and a BulkActionToolbar that acts on it. A long press turns on bulk mode and selects
 * the row; while the toolbar is enabled, taps and avatar taps toggle selection instead of
 * navigating. Toolbar actions read the selected ids, call conversationController, then disable the
 * toolbar and show a snackbar (archiving also offers undo). Opening a single conversation is
 * started for a result, so an archive done inside it comes back through onActivityResult with its
 * own undo snackbar.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity
import ch.beekeeper.sdk.ui.dialogs.ConversationDialogs
import ch.beekeeper.sdk.ui.utils.BulkActionToolbar
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.QuantityStrings
import ch.beekeeper.sdk.ui.utils.SnackbarUtil
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import io.reactivex.android.schedulers.AndroidSchedulers
import ly.iterative.itly.ChatArchived

abstract class ConversationsFragment : BaseConversationsFragment() {

    /**
     * The callback's onDisable clears the adapter selection, so disabling the toolbar from
     * anywhere in this class also drops the selection that the toolbar acted on.
     */
    internal val bulkActionToolbar = BulkActionToolbar(
            menuResId = R.menu.conversation_bulk_actions,
            callback = object : BulkActionToolbar.Callback {

                override fun onDrawMenu(menu: Menu) {
                    onBulkActionToolbarEnabled(menu)

                    // Mute and unmute are offered only when every selected item is a group, and
                    // exactly one of them is shown: for two groups where one is muted,
                    // any{!isMuted} is true, so mute is shown. On an empty selection all{} is true
                    // and any{} is false, so unmute would show.
                    val selectedConversations = adapter.selectedConversations
                    if (selectedConversations.all { it.isGroup }) {
                        val showMuteItem = selectedConversations.any { !it.isMuted }
                        menu.findItem(R.id.menubtn_mute).isVisible = showMuteItem
                        menu.findItem(R.id.menubtn_unmute).isVisible = !showMuteItem
                    } else {
                        menu.findItem(R.id.menubtn_mute).isVisible = false
                        menu.findItem(R.id.menubtn_unmute).isVisible = false
                    }

                    // Both read-state items depend on the feature flag. Mark-as-read appears when
                    // at least one selected conversation is unread, while mark-as-unread needs
                    // every selected one to be read.
                    menu.findItem(R.id.menubtn_mark_as_read).isVisible = featureFlags.canMarkChatsAsReadOrUnread()
                            && areAllSelectedConversationsUnread()
                    menu.findItem(R.id.menubtn_mark_as_unread).isVisible = featureFlags.canMarkChatsAsReadOrUnread()
                            && areAllSelectedConversationsRead()
                }

                override fun onDisable() {
                    onBulkActionToolbarDisabled()
                    adapter.clearSelection()
                }

                // Returning false for unknown ids lets the item fall through to other handlers;
                // every handled id returns true.
                override fun onActionItemClicked(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.menubtn_archive -> archiveBulk(true)
                        R.id.menubtn_unarchive -> archiveBulk(false)
                        R.id.menubtn_mute -> muteBulk()
                        R.id.menubtn_unmute -> unmuteBulk()
                        R.id.menubtn_mark_as_read -> bulkMarkAsReadOrUnread(false)
                        R.id.menubtn_mark_as_unread -> bulkMarkAsReadOrUnread(true)
                        else -> return false
                    }
                    return true
                }
            }
    )

    /**
     * Mapped fresh from the adapter on each access, so callers copy it into a local before the
     * selection can be cleared.
     */
    private val selectedConversationIds get() = adapter.selectedConversations.map { it.id }

    private fun areAllSelectedConversationsUnread() = adapter.selectedConversations.any { it.isUnread }

    private fun areAllSelectedConversationsRead() = adapter.selectedConversations.all { !it.isUnread }

    protected open fun onBulkActionToolbarEnabled(menu: Menu?) {
    }

    protected open fun onBulkActionToolbarDisabled() {
    }

    override fun setupClickListeners() {
        // The long-pressed row is selected right after bulk mode starts, so the title and menu are
        // drawn with a count of one.
        adapter.setOnLongClickListener {
            enableBulkActionMode()
            toggleSelection(it)
        }
        adapter.setOnAvatarClickListener {
            // Outside bulk mode, a user id takes precedence and opens the profile; otherwise a
            // group opens its details, and any other avatar tap does nothing.
            when {
                bulkActionToolbar.isEnabled -> toggleSelection(it)
                it.userId != null -> openProfile(it.userId!!)
                it.isGroup -> openConversationDetails(it.id)
            }
        }
        adapter.setOnClickListener {
            if (bulkActionToolbar.isEnabled) {
                toggleSelection(it)
            } else {
                openConversation(it.id)
            }
        }
    }

    private fun openProfile(profileId: String) {
        LinkHandler.handle(context!!, UrlRepository.profileUrl(profileId))
    }

    private fun openConversationDetails(conversationId: Int) {
        LinkHandler.handle(context!!, UrlRepository.legacyChatDetailsUrl(conversationId))
    }

    private fun enableBulkActionMode() {
        // Returns when the fragment is detached, because the host activity, which must be a
        // BaseActivity for the cast, is only available while attached.
        if (!isAdded) {
            return
        }
        bulkActionToolbar.enable(activity as BaseActivity)
    }

    private fun archiveBulk(archive: Boolean) {
        // The ids are captured before the request so the undo action reverses exactly this set
        // even after the selection is cleared.
        val ids = selectedConversationIds
        if (ids.isEmpty()) return

        conversationController.archiveAll(ids, archive)
            .bindBlocking(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The toolbar is disabled only on success, so after a failure the selection
                    // remains and the user can retry.
                    bulkActionToolbar.disable()
                    // The snackbar needs a view; if the view is gone, archiving still succeeds but
                    // no feedback or undo is offered.
                    if (isViewCreated) {
                        SnackbarUtil.show(
                            view!!,
                            message = getArchiveFeedbackMessage(ids.size, archived = archive),
                            actionLabel = R.string.btn_undo
                        ) {
                            // Undo archives the same ids with the inverted flag, shown with the
                            // loading indicator instead of blocking the fragment.
                            conversationController.archiveAll(ids, !archive)
                                .bindLoadingIndicator(loadingIndicator)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({}, { errorHandler.handle(it) })
                                .ownedBy(destroyer)
                        }
                    }
                },
                { errorHandler.handleActionError(it) }
            ).ownedBy(destroyer)
    }

    /**
     * Chooses the archived or unarchived plural, with count picking the quantity form, e.g. 3
     * selects the form for three conversations.
     */
    private fun getArchiveFeedbackMessage(count: Int, archived: Boolean) = QuantityStrings.get(
        context!!,
        if (archived) R.plurals.message_conversations_archived else R.plurals.message_conversations_unarchived,
        count
    )

    private fun toggleSelection(conversation: Conversation) {
        adapter.setSelectedConversation(
                conversation,
                !adapter.isConversationSelected(conversation)
        )

        // Deselecting the last item, so that the count is 0, leaves bulk mode. Otherwise the title
        // shows the count and the menu is invalidated so onDrawMenu recomputes which actions are
        // visible.
        when (val selectedCount = adapter.selectedConversationCount) {
            0 -> bulkActionToolbar.disable()
            else -> {
                bulkActionToolbar.setTitle(selectedCount.toString())
                bulkActionToolbar.invalidateMenu()
            }
        }
    }

    private fun muteBulk() {
        val ids = adapter.selectedConversations.map { it.id }
        // The dialog's result decides the duration; when it carries no hours, nothing is muted and
        // the toolbar stays enabled.
        ConversationDialogs.showNotificationSettingsDialog(context!!).subscribe(
                {
                    it.hours?.let { hours -> muteConversations(ids, hours) }
                },
                { errorHandler.handle(it) }
        ).ownedBy(destroyer)
    }

    private fun unmuteBulk() {
        val ids = adapter.selectedConversations.map { it.id }
        unmuteConversations(ids)
    }

    private fun muteConversations(conversationIds: List<Int>, hours: Long) {
        conversationController.mute(conversationIds, hours)
                .bindLoadingIndicator(loadingIndicator)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { bulkActionToolbar.disable() }
                .subscribe(
                        {
                            val message = QuantityStrings.get(
                                    context!!,
                                    R.plurals.message_chats_muted,
                                    conversationIds.size
                            )
                            showSnackbar(message)
                        },
                        { error ->
                            errorHandler.handle(
                                    ErrorHandler
                                            .Builder(error)
                                            .message(R.string.error_failed_to_mute_group)
                                            .ignoreOffline()
                            )
                        }
                )
                .ownedBy(destroyer)
    }

    private fun unmuteConversations(conversationIds: List<Int>) {
        // Unmuting goes through the same mute call with null hours, and uses the same early
        // toolbar disable and snackbar feedback as muting.
        conversationController.mute(conversationIds, null)
                .bindLoadingIndicator(loadingIndicator)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { bulkActionToolbar.disable() }
                .subscribe(
                        {
                            val message = QuantityStrings.get(
                                    context!!,
                                    R.plurals.message_chats_unmuted,
                                    conversationIds.size
                            )
                            showSnackbar(message)
                        },
                        { error ->
                            errorHandler.handle(
                                    ErrorHandler
                                            .Builder(error)
                                            .message(R.string.error_failed_to_unmute_group)
                                            .ignoreOffline()
                            )
                        }
                )
                .ownedBy(destroyer)
    }

    private fun bulkMarkAsReadOrUnread(unread: Boolean) {
        val ids = selectedConversationIds
        if (ids.isEmpty()) return

        // The unread flag is passed straight through: true marks as unread, false marks as read.
        // No undo is offered, and on failure the selection remains as with archiving.
        conversationController.markAllAsReadOrUnread(ids, unread)
            .bindBlocking(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bulkActionToolbar.disable()
                    showSnackbar(getMarkAsReadFeedbackMessage(ids.size, unread))
                },
                { errorHandler.handleActionError(it) }
            ).ownedBy(destroyer)
    }

    private fun getMarkAsReadFeedbackMessage(count: Int, unread: Boolean) = QuantityStrings.get(
        context!!,
        if (unread) R.plurals.message_conversations_marked_as_unread else R.plurals.message_conversations_marked_as_read,
        count
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results that carry extras are handled; anything else is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        val extras = data?.extras ?: return
        when (requestCode) {
            REQUEST_OPEN_CONVERSATION -> {
                // The archived key is checked first, so an extras bundle with id 42 under it
                // yields (42, true). A result with neither key returns without feedback.
                val (conversationId, archived) = when {
                    extras.containsKey("ch.beekeeper.sdk.ui.fragments.ConversationFragment.archived_conversation_id") ->
                        extras.getInt("ch.beekeeper.sdk.ui.fragments.ConversationFragment.archived_conversation_id") to true
                    extras.containsKey("ch.beekeeper.sdk.ui.fragments.ConversationFragment.unarchived_conversation_id") ->
                        extras.getInt("ch.beekeeper.sdk.ui.fragments.ConversationFragment.unarchived_conversation_id") to false
                    else -> return
                }

                // For (42, true) the snackbar shows the singular archived message, and undo calls
                // archive(42, false) with the inbox as the trigger source.
                view?.let {
                    SnackbarUtil.show(
                        it,
                        getArchiveFeedbackMessage(1, archived),
                        R.string.btn_undo,
                    ) {
                        conversationController.archive(conversationId, !archived, ChatArchived.TriggeredFrom.INBOX)
                            .bindLoadingIndicator(loadingIndicator)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({}, { errorHandler.handle(it) })
                            .ownedBy(destroyer)
                    }
                }
            }
        }
    }

    /**
     * @param conversationId ID of the conversation to open
     */
    private fun openConversation(conversationId: Int) {
        // Started for a result with REQUEST_OPEN_CONVERSATION so that an archive change made
        // inside the conversation reaches onActivityResult.
        ConversationActivity.IntentBuilder(
                context!!,
                conversationId
        ).startActivity(this, REQUEST_OPEN_CONVERSATION)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends bulk mode, so a paused fragment never keeps a stale selection or
        // toolbar.
        bulkActionToolbar.disable()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menubtn_show_archive -> {
            // The archive screen is started without a request code, so nothing comes back through
            // onActivityResult from it.
            ConversationsArchiveActivity.IntentBuilder(context!!).startActivity(this)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Matched in onActivityResult to tell results of opened conversations apart from other
         * requests.
         */
        private const val REQUEST_OPEN_CONVERSATION = 1
    }
}
