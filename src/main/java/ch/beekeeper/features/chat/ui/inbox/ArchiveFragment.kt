/*
 * Shows the archived inbox using the shared inbox fragment, with archive-specific title,
 * empty-state texts and a back arrow. Injection goes through the chat fragment subcomponent, and
 * the Builder creates new instances.
 */
package ch.beekeeper.features.chat.ui.inbox

import android.os.Bundle
import android.view.View
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.LazyWithTarget

class ArchiveFragment : BaseInboxFragment() {

    override val screenName: String = SCREEN_NAME

    override val viewModel: ArchiveViewModel by bindInjectableViewModel()

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent()
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Base setup runs first, and the archive title, empty state and toolbar are then adjusted
        // on top of it.
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.title_archive)
        emptyState.apply {
            setTitle(R.string.title_chat_archive_empty_state)
            setText(R.string.subtitle_chat_archive_empty_state)
        }
        setupBackButtonInToolbar()
    }

    private fun setupBackButtonInToolbar() {
        setToolbarNavigationIcon(R.drawable.back_button)
        // If there is no toolbar, no listener is set; the back arrow hands off to the activity's
        // back handling.
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    class Builder : FragmentBuilder<ArchiveFragment> {
        override fun build() = ArchiveFragment()
    }

    companion object {
        const val SCREEN_NAME = "Archive"
    }
}
