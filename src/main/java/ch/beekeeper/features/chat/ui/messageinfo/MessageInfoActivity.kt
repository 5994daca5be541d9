/*
 * Hosts the message info screen. The message stanza id and the chat id travel as string intent
 * extras, and the activity hands both to the fragment it builds.
 */
package ch.beekeeper.features.chat.ui.messageinfo

import android.content.Context
import ch.beekeeper.features.chat.dagger.provideChatActivitySubcomponent
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.activities.ActivityIntentBuilder
import ch.beekeeper.sdk.ui.activities.BaseFragmentActivity
import ch.beekeeper.sdk.ui.utils.extensions.bindExtra

/**
 * Shows who read a chat message and who has not yet.
 */
class MessageInfoActivity : BaseFragmentActivity<MessageInfoFragment>() {

    private val messageStanzaId: String by bindExtra(EXTRA_MESSAGE_STANZA_ID)
    /**
     * Stored as the chat id's string form and parsed back with ChatId.fromString, so toString and
     * fromString must round-trip.
     */
    private val chatId: String by bindExtra(EXTRA_CHAT_ID)

    override fun inject() {
        // Injects through the chat activity subcomponent.
        provideChatActivitySubcomponent().inject(this)
    }

    override fun buildFragment() = MessageInfoFragment.Builder(messageStanzaId, ChatId.fromString(chatId)).build()

    /**
     * Writes both extras under the same keys the activity reads them back with.
     */
    class IntentBuilder(context: Context, messageStanzaId: String, chatId: ChatId) :
        ActivityIntentBuilder(context, MessageInfoActivity::class.java) {
        init {
            intent.putExtra(EXTRA_MESSAGE_STANZA_ID, messageStanzaId)
            intent.putExtra(EXTRA_CHAT_ID, chatId.toString())
        }
    }

    private companion object {
        const val EXTRA_MESSAGE_STANZA_ID = "message_stanza_id"
        const val EXTRA_CHAT_ID = "chat_id"
    }
}
