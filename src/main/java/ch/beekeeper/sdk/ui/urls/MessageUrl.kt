/*
 * Opens a conversation at one message, for links that name both a conversation id and a message
 * id. The conversation id and text inherited from the parent are joined by the message id read
 * here from the match.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

internal class MessageUrl(result: MatchResult) : ConversationUrl(result) {

    /**
     * This is read from the match on every access, and the patterns admit only digits, so
     * .../messages/42 yields 42.
     */
    val messageId: Int
        get() = result.getMatchedInt(PARAM_MESSAGE_ID)

    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        // When the link launched the app, the conversations tab is selected before the
        // conversation opens.
        if (isAppEntry) {
            performer.switchTab<BaseFragment>("Conversations")
        }
        execute(context)
    }

    override fun execute(context: Context) {
        ConversationActivity.IntentBuilder(context, conversationId)
            .text(text)
            .messageId(messageId)
            .startActivity(context)
    }

    companion object {
        val PATH_EXPRESSIONS = setOf(
            "/conversations/<conversation_id:[0-9]+>/messages/<message_id:[0-9]+>",
            "/conversation/<conversation_id:[0-9]+>/messages/<message_id:[0-9]+>",
            "/conversations/<conversation_id:[0-9]+>/message/<message_id:[0-9]+>",
            "/conversation/<conversation_id:[0-9]+>/message/<message_id:[0-9]+>",
        )

        const val PARAM_MESSAGE_ID = "message_id"
    }
}
