/*
 * The inbox's conversations as share targets. isArchive stays false, and a tap hands the tapped
 * conversation's intent builder to the share activity.
 */
package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.activities.ConversationShareActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The inbox's conversations to share into; a tap shares into that conversation.
 */
class ConversationsShareFragment : BaseConversationsFragment() {

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun setupClickListeners() {
        // If the host isn't a ConversationShareActivity the tap does nothing. Otherwise the
        // builder is made for the tapped conversation's id.
        adapter.setOnClickListener {
            (activity as? ConversationShareActivity)?.share(ConversationActivity.IntentBuilder(requireContext(), it.id))
        }
    }

    class Builder : FragmentBuilder<ConversationsShareFragment> {
        override fun build() = ConversationsShareFragment()
    }
}
