/*
 * Shows a searchable, alphabetized list of profiles, leaving out the current user, for starting a
 * chat, with a header holding create-group and invite-user buttons above the list. Tapping a
 * profile closes this screen and opens a one-on-one chat by link. The group button starts a group
 * creation activity for a result, and an OK result with a group id closes this screen and opens
 * that chat. The lateinit header views are set in onViewCreated, so updateHeaderView and
 * onSearchFocusChanged must only run after the view exists.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import ch.beekeeper.sdk.core.analytics.domains.LegacyChatAnalytics
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

import javax.inject.Inject

class ConversationCreateFragment : BaseProfilesFragment() {

    companion object {
        const val ARG_GROUP = "group"

        /**
         * Request code that matches the group creation launch to its result in onActivityResult;
         * results with any other code are ignored.
         */
        private const val REQUEST_CREATE_GROUP = 4
    }

    /**
     * False unless Builder.group(true) put the argument into the bundle.
     */
    private val shouldCreateGroup by bindArgument(ARG_GROUP, false)
    /**
     * Inflated once per view, then detached from and reattached to the adapter as search focus
     * changes.
     */
    private lateinit var header: View
    private lateinit var inviteUserButton: IconButton
    private lateinit var createGroupButton: IconButton

    @Inject
    lateinit var chatAnalytics: LegacyChatAnalytics

    override val isSearchable: Boolean = true
    override val isCurrentUserExcluded: Boolean = true

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate only on first creation, not when the fragment is recreated from saved
        // state.
        if (shouldCreateGroup && savedInstanceState == null) {
            startGroupCreationActivity()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(color(R.color.background_white))

        // The parent is passed for layout params but not attached, because the adapter places this
        // view as its header.
        header = layoutInflater.inflate(R.layout.conversation_create_header, view as ViewGroup, false)

        createGroupButton = header.findViewById(R.id.create_group_button)!!
        createGroupButton.setOnClickListener { startGroupCreationActivity() }
        createGroupButton.setIconColor(colors.link)

        inviteUserButton = header.findViewById(R.id.chat_invite_user_button)!!
        inviteUserButton.setOnClickListener { startInviteUserActivity() }
        inviteUserButton.setIconColor(colors.link)

        adapter.headerView = header
        updateHeaderView()
    }

    private fun updateHeaderView() {
        // Create-group needs only its feature flag; invite-user needs both its flag and an admin
        // current user.
        createGroupButton.setVisible(featureFlags.canCreateGroupChat())
        inviteUserButton.setVisible(featureFlags.shouldShowInviteUserInChatCreation() && isCurrentUserAdmin)
    }

    private fun startGroupCreationActivity() {
        GroupConversationCreateActivity.IntentBuilder(requireContext()).startActivity(this, REQUEST_CREATE_GROUP)
    }

    private fun startInviteUserActivity() {
        LinkHandler.handle(requireContext(), UrlRepository.inviteUserUrl())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or one without data leaves this screen open.
        if (requestCode == REQUEST_CREATE_GROUP && resultCode == Activity.RESULT_OK && data != null) {
            // The result is null only when the intent has no extras at all.
            val groupId = data.extras?.getInt("ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity.groupId")
            if (groupId != null) {
                // Same sequence as for a tapped profile: close this screen, open the chat by link,
                // hide the keyboard.
                finish()
                openConversation(groupId)
                hideSoftKeyboard()
            }
        }
    }

    override fun onUserClicked(user: Profile) {
        finish()
        openConversationWith(user)
        hideSoftKeyboard()
    }

    private fun openConversation(chatId: Int) {
        LinkHandler.handle(requireContext(), UrlRepository.legacyChatUrl(chatId))
    }

    private fun openConversationWith(user: Profile) {
        // Only the one-on-one path records an analytics event; the group path in openConversation
        // does not.
        chatAnalytics.trackConversationCreatedWithUser()
        LinkHandler.handle(requireContext(), UrlRepository.legacyOneOnOneChatUrl(user.id))
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
        super.onSearchFocusChanged(hasFocus)

        if (hasFocus) {
            // While search has focus, the header is removed so only the list rows show.
            adapter.headerView = null
        } else {
            adapter.headerView = header
            // Visibility is recomputed each time the header comes back.
            updateHeaderView()

            // At offset 0 the list is already at its top, and scrollToTop keeps it there after the
            // header is inserted.
            if (list.computeVerticalScrollOffset() == 0) {
                list.scrollToTop()
            }
        }
    }

    override fun setupAdapter() {
        adapter.isShowAlphabet = true
    }

    class Builder : FragmentBuilder<ConversationCreateFragment> {

        private val arguments = Bundle()

        /**
         * Passing true makes onCreate launch group creation at once on first creation.
         */
        fun group(group: Boolean): Builder {
            arguments.putBoolean(ARG_GROUP, group)
            return this
        }

        override fun build(): ConversationCreateFragment {
            return ConversationCreateFragment().apply { this.arguments = this@Builder.arguments }
        }
    }

}
