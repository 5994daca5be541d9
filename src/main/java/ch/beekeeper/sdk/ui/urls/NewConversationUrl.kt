/*
 * Starts or opens a direct conversation with the user named by username or id in the link, and can
 * prefill message text from the text query parameter. Both values are read from the match and the
 * url on each access.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.activities.ConversationActivity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

internal class NewConversationUrl(result: MatchResult) : MatchedInternalUrl(result) {

    /**
     * The first pattern sets no character rule on this segment, while the other two allow only
     * letters, digits and underscores.
     */
    val usernameOrUserId: String
        get() = result.getMatchedString(PARAM_USERNAME_OR_USER_ID)

    val text: String?
        get() = url.getQueryParameter(QUERY_PARAM_TEXT)

    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        if (isAppEntry) {
            performer.switchTab<BaseFragment>("Conversations")
        }
        execute(context)
    }

    override fun execute(context: Context) {
        ConversationActivity.IntentBuilder(context, usernameOrUserId)
            .text(text)
            .startActivity(context)
    }

    companion object {

        val PATH_EXPRESSIONS = setOf(
            "/conversations/user/<username_or_user_id>",
            "/message/new/<username_or_user_id:[a-zA-Z0-9_]+>",
            "/messages/new/<username_or_user_id:[a-zA-Z0-9_]+>"
        )

        private const val PARAM_USERNAME_OR_USER_ID = "username_or_user_id"
        private const val QUERY_PARAM_TEXT = "text"
    }
}
