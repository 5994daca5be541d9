/*
 * Lets the user add a member to a group. IntentBuilder stores the conversation id and the ids of
 * the group's current members, and buildFragment reads them back to build a
 * GroupConversationAddUserFragment.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.fragments.GroupConversationAddUserFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts the pick of one user to add to a group conversation; its current members are shown but
 * can't be picked.
 */
class GroupConversationAddUserActivity : BaseFragmentActivity<GroupConversationAddUserFragment>() {

    companion object {
        private const val EXTRA_CONVERSATION_ID = "ch.beekeeper.sdk.ui.activities.GroupConversationAddUserActivity.conversationId"
        private const val EXTRA_MEMBER_IDS = "ch.beekeeper.sdk.ui.activities.GroupConversationAddUserActivity.memberIds"
    }

    /**
     * Both extras are read as required, and IntentBuilder's constructor writes both of them on
     * every intent it builds.
     */
    private val conversationId by bindExtra<Int>(EXTRA_CONVERSATION_ID)
    private val memberIds by bindExtra<Array<String>>(EXTRA_MEMBER_IDS)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    /**
     * Built only when the container is empty, so after recreation the fragment found there keeps
     * the arguments it was built with.
     */
    override fun buildFragment() = GroupConversationAddUserFragment.Builder(conversationId, memberIds).build()

    class IntentBuilder(context: Context, conversationId: Int, memberIds: Array<String>) :
        ActivityIntentBuilder(context, GroupConversationAddUserActivity::class.java) {
        init {
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_MEMBER_IDS, memberIds)
        }
    }
}
