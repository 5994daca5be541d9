/*
 * Searchable profile list without the current user, used to pick whom to share with. A tap asks
 * the host share activity to share into a conversation built from that user's id.
 */
package ch.beekeeper.sdk.ui.fragments

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.activities.ConversationShareActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

/**
 * The users to share with; a tap shares into the 1:1 conversation with that user.
 */
class UsersShareFragment : BaseProfilesFragment() {

    override val isSearchable = true
    override val isCurrentUserExcluded = true

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    /**
     * If the host is not a ConversationShareActivity, the as? cast yields null and the tap does
     * nothing.
     */
    override fun onUserClicked(user: Profile) {
        (activity as? ConversationShareActivity)?.share(ConversationActivity.IntentBuilder(requireContext(), user.id))
    }

    class Builder : FragmentBuilder<UsersShareFragment> {
        override fun build() = UsersShareFragment()
    }
}
