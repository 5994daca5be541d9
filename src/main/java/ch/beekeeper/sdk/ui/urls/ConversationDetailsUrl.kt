/*
 * Opens GroupConversationDetailsActivity for paths ending in /details, taking the numeric
 * conversation id from the path parameter.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.GroupConversationDetailsActivity

open class ConversationDetailsUrl(
    result: MatchResult
) : MatchedInternalUrl(result) {

    val conversationId: Int
        get() = result.getMatchedInt(PARAM_CONVERSATION_ID)

    override fun execute(context: Context) {
        GroupConversationDetailsActivity.IntentBuilder(context, conversationId)
            .startActivity(context)
    }

    companion object {
        /**
         * Whatever the value, this name only has to agree between the path expressions below and
         * the conversationId getter.
         */
        const val PARAM_CONVERSATION_ID = "post_id"

        /**
         * Plural and singular conversation and message prefixes all lead to the same screen. Each
         * needs a digits-only id followed by /details, so /messages/7/details yields 7.
         */
        val PATH_EXPRESSIONS = setOf(
            "/conversations/<$PARAM_CONVERSATION_ID:[0-9]+>/details",
            "/conversation/<$PARAM_CONVERSATION_ID:[0-9]+>/details",
            "/messages/<$PARAM_CONVERSATION_ID:[0-9]+>/details",
            "/message/<$PARAM_CONVERSATION_ID:[0-9]+>/details",
        )
    }
}
