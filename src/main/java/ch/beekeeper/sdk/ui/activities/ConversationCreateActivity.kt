/*
 * Starts a new conversation: this screen hosts a ConversationCreateFragment and passes it the
 * group flag that IntentBuilder.group stored in the launching intent.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.ConversationCreateFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Hosts the pick of a user to chat with; with [IntentBuilder.group] it goes on to create a group.
 */
class ConversationCreateActivity : BaseFragmentActivity<ConversationCreateFragment>() {

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_new_conversation)
    }

    /**
     * BaseFragmentActivity calls this only when no fragment sits in the container, so after
     * recreation the flag is not read again.
     */
    override fun buildFragment() = ConversationCreateFragment.Builder()
        .group(extras.getBoolean(EXTRA_GROUP))
        .build()

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, ConversationCreateActivity::class.java) {

        fun group(group: Boolean) = apply { intent.putExtra(EXTRA_GROUP, group) }
    }

    companion object {
        /**
         * The key is prefixed with the full class name to keep it apart from other extras.
         */
        private const val EXTRA_GROUP = "ch.beekeeper.sdk.ui.activities.ConversationCreateActivity.group"
    }
}
