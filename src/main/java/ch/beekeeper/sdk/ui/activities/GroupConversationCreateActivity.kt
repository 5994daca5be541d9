package ch.beekeeper.sdk.ui.activities

import android.content.Context
import ch.beekeeper.sdk.ui.fragments.GroupConversationCreateFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts the creation of a group conversation; on success its result carries the new
 * conversation's id under [EXTRA_GROUP_ID].
 */
class GroupConversationCreateActivity : BaseFragmentActivity<GroupConversationCreateFragment>() {

    companion object {
        const val EXTRA_GROUP_ID = "ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity.groupId"
    }

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun buildFragment(): GroupConversationCreateFragment = GroupConversationCreateFragment.Builder().build()

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, GroupConversationCreateActivity::class.java)
}
