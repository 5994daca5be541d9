/*
 * Opens the message info screen. The nested IntentBuilder stores a conversation id, a message id
 * and, optionally, a group-conversation flag as intent extras. The activity reads them back
 * through delegated properties and hands them to MessageInfoFragment.Builder when the base class
 * asks for its fragment. Dependencies are injected through the UI activity subcomponent.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context

import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.MessageInfoFragment
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

class MessageInfoActivity : BaseFragmentActivity<MessageInfoFragment>() {

    class IntentBuilder(context: Context, conversationId: Int, messageId: Int) : ActivityIntentBuilder(context, MessageInfoActivity::class.java) {

        init {
            intent.putExtra(EXTRA_CONVERSATION_ID, conversationId)
            intent.putExtra(EXTRA_MESSAGE_ID, messageId)
        }

        fun isGroupConversation(isGroupConversation: Boolean): IntentBuilder {
            intent.putExtra(EXTRA_IS_GROUP_CONVERSATION, isGroupConversation)
            return this
        }
    }

    private val conversationId: Int by bindExtra(EXTRA_CONVERSATION_ID)
    private val messageId: Int by bindExtra(EXTRA_MESSAGE_ID)
    /**
     * The builder writes this extra only when isGroupConversation is called, so false is passed to
     * bindExtra for intents built without it.
     */
    private val isGroupConversation: Boolean by bindExtra(EXTRA_IS_GROUP_CONVERSATION, false)

    override val transitionOut: Int = R.anim.slide_out_right

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    // region BaseFragmentActivity implementation
    override fun buildFragment() = MessageInfoFragment.Builder(conversationId, messageId, isGroupConversation).build()
    // endregion

    companion object {
        // Kept in the companion so it can be read without an instance, while transitionOut is an
        // instance override.
        val transitionIn: Int = R.anim.slide_in_right

        private const val EXTRA_CONVERSATION_ID = "ch.beekeeper.sdk.ui.activities.MessageInfoActivity.conversation_id"
        private const val EXTRA_MESSAGE_ID = "ch.beekeeper.sdk.ui.activities.MessageInfoActivity.message_id"
        private const val EXTRA_IS_GROUP_CONVERSATION = "ch.beekeeper.sdk.ui.activities.MessageInfoActivity.is_group_conversation"
    }
}
