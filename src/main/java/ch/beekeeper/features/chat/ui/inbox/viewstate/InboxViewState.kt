/*
 * Holds the current loading flag, inbox items and toolbar actions, and derives from them which
 * inbox widgets are visible.
 */
package ch.beekeeper.features.chat.ui.inbox.viewstate

import ch.beekeeper.features.chat.ui.inbox.models.InboxItem

data class InboxViewState(
    val loading: PartialInboxViewState.Loading,
    val inboxItems: PartialInboxViewState.InboxItems,
    val toolbarActions: PartialInboxViewState.ToolbarActions,
) {

    /**
     * Spinner and progress bar never show together: the spinner covers loading with no items, the
     * bar loading over items already shown.
     */
    val loadingSpinnerVisible get() = loading.data && inboxItems.data.isEmpty()

    val progressBarVisible get() = loading.data && inboxItems.data.isNotEmpty()

    /**
     * The empty state shows only once loading has ended with no items.
     */
    val emptyStateVisible get() = !loading.data && inboxItems.data.isEmpty()

    // Count of selected items, or an empty title when nothing is selected
    val actionToolbarTitle get() = inboxItems.data.count { it.isSelected }.takeIf { it != 0 }?.toString().orEmpty()

    /**
     * The FAB hides as soon as at least one item is selected.
     */
    val fabHidden get() = inboxItems.data.any { it.isSelected }
}
