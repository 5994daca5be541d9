/*
 * The archived conversations. Setting isArchive makes the base list ask the conversation
 * controller for archived conversations instead of the inbox.
 */
package ch.beekeeper.sdk.ui.fragments

import android.view.Menu
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The archived conversations; in bulk mode they can be moved back to the inbox.
 */
class ConversationsArchiveFragment : ConversationsFragment() {

    override val isArchive = true

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    /**
     * In bulk mode the archive action is hidden and unarchive is shown. A null menu, or a missing
     * item, is skipped without error.
     */
    override fun onBulkActionToolbarEnabled(menu: Menu?) {
        menu?.findItem(R.id.menubtn_archive)?.isVisible = false
        menu?.findItem(R.id.menubtn_unarchive)?.isVisible = true
    }

    class Builder : FragmentBuilder<ConversationsArchiveFragment> {
        override fun build() = ConversationsArchiveFragment()
    }
}
