/*
 * Lists profiles so the user can pick one to add to an existing group conversation. The Builder
 * stores the conversation id and the ids of users to disable; setupAdapter disables those entries,
 * and the base class is told to hide the current user and allow search. A click sends the add
 * request through ConversationController; success returns RESULT_OK and finishes, while failure
 * shows a specific error and keeps the list open.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.os.Bundle
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent

class GroupConversationAddUserFragment : BaseProfilesFragment() {

    class Builder(conversationId: Int, preselectedUserIds: Array<String>) :
            FragmentBuilder<GroupConversationAddUserFragment> {
        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_CONVERSATION_ID, conversationId)
            arguments.putStringArray(ARG_PRESELECTED_USER_IDS, preselectedUserIds)
        }

        override fun build() = GroupConversationAddUserFragment().apply {
            arguments = this@Builder.arguments
        }

    }

    companion object {
        /**
         * Keys carry the class name as prefix, keeping them apart from other fragments' argument
         * keys.
         */
        private const val ARG_CONVERSATION_ID = "ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment.conversation_id"
        private const val ARG_PRESELECTED_USER_IDS = "ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment.preselected_user_ids"
    }

    override val isCurrentUserExcluded: Boolean
        get() = true

    override val isSearchable: Boolean
        get() = true

    private val conversationController: ConversationController by lazy {
        // Created on first use and registered with destroyer, so it is tied to this fragment's
        // lifetime.
        destroyer.own(ConversationController(context!!))
    }

    private val conversationId: Int by bindArgument(ARG_CONVERSATION_ID)
    private val preselectedUserIds: Array<String> by bindArgument(ARG_PRESELECTED_USER_IDS)

    override fun inject() = requireContext().provideUIFragmentSubcomponent().inject(this)

    override fun setupAdapter() {
        // Preselected users stay in the list but are disabled, so they cannot be picked.
        preselectedUserIds.forEach { userId ->
            adapter.setUserEnabled(userId, false)
        }
    }

    override fun onUserClicked(user: Profile) {
        // The request is bound with bindBlocking and its subscription is owned by destroyer, so it
        // is disposed with the fragment.
        conversationController.addConversationMember(conversationId = conversationId, userId = user.id)
                .bindBlocking(this)
                .subscribe({
                    setResult(Activity.RESULT_OK)
                    finish()
                }, { error ->
                    errorHandler.handle(error, R.string.error_failed_to_add_user_to_group)
                }).ownedBy(destroyer)
    }

}
