/*
 * Opens one conversation, optionally prefilled from the text query parameter, so
 * /messages/7?text=hi opens conversation 7 with hi. When the URL starts the app, the Conversations
 * tab is selected first, and then the conversation is opened. The route is valid only while chats
 * v1 is enabled.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

open class ConversationUrl(
    result: MatchResult
): MatchedInternalUrl(result) {

    val conversationId: Int
        get() = result.getMatchedInt(PARAM_CONVERSATION_ID)

    val text: String?
        get() = url.getQueryParameter(QUERY_PARAM_TEXT)

    /**
     * This overload adds only the tab switch on app entry; both overloads end in the context-only
     * execute.
     */
    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        if (isAppEntry) {
            performer.switchTab<BaseFragment>("Conversations")
        }
        execute(context)
    }

    override fun execute(context: Context) {
        ConversationActivity.IntentBuilder(context, conversationId)
            .text(text)
            .startActivity(context)
    }

    /**
     * Depends only on the feature flag, not on the path or its id.
     */
    override fun isValid(featureFlags: FeatureFlags): Boolean = featureFlags.isChatsV1Enabled()

    companion object {
        const val PARAM_CONVERSATION_ID = "conversation_id"
        private const val QUERY_PARAM_TEXT = "text"

        // Ids must be digits only, so /conversation/new does not match here and is left to
        // ConversationsUrl.
        val PATH_EXPRESSIONS = setOf(
            "/conversations/<$PARAM_CONVERSATION_ID:[0-9]+>",
            "/conversation/<$PARAM_CONVERSATION_ID:[0-9]+>",
            "/messages/<$PARAM_CONVERSATION_ID:[0-9]+>",
            "/message/<$PARAM_CONVERSATION_ID:[0-9]+>",
        )
    }
}
