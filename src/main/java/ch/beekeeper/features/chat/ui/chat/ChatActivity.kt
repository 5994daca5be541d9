/*
 * Hosts the chat screen as a single ChatFragment. The intent extras for user id, group chat id and
 * message stanza id are bound to properties, combined into a ChatId with ChatId.create, and passed
 * to the fragment builder. IntentBuilder writes those extras under the same keys, and inject()
 * attaches the activity to its chat subcomponent.
 */
package ch.beekeeper.features.chat.ui.chat

import android.content.Context
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalExtra

/**
 * The chat with a user or a group chat, opened at its newest message or at the one given.
 */
class ChatActivity : BaseFragmentActivity<ChatFragment>() {

    private val userId: String? by bindOptionalExtra(EXTRA_USER_ID)
    private val groupChatId: String? by bindOptionalExtra(EXTRA_GROUP_CHAT_ID)
    private val messageStanzaId: String? by bindOptionalExtra(EXTRA_MESSAGE_STANZA_ID)

    override fun inject() {
        provideChatActivitySubcomponent().inject(this)
    }

    /**
     * ChatId.create decides which of userId and groupChatId names the chat, and what happens when
     * both or neither are set.
     */
    override fun buildFragment() = ChatFragment.Builder(ChatId.create(userId, groupChatId), messageStanzaId).build()

    /**
     * Either [userId] or [groupChatId] names the chat.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, ChatActivity::class.java) {

        // Each builder method returns the builder so calls can be chained; messageStanzaId is
        // optional and opens the chat at that message.
        fun userId(userId: String) = apply { intent.putExtra(EXTRA_USER_ID, userId) }

        fun groupChatId(groupChatId: String) = apply { intent.putExtra(EXTRA_GROUP_CHAT_ID, groupChatId) }

        fun messageStanzaId(messageStanzaId: String) = apply { intent.putExtra(EXTRA_MESSAGE_STANZA_ID, messageStanzaId) }
    }

    /**
     * The extra keys shared by IntentBuilder, which writes them, and the bound properties, which
     * read them.
     */
    private companion object {
        const val EXTRA_USER_ID = "user_id"
        const val EXTRA_GROUP_CHAT_ID = "group_chat_id"
        const val EXTRA_MESSAGE_STANZA_ID = "message_stanza_id"
    }
}
