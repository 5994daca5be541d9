/*
 * Handles entry points to the conversation list. The URL can open the archive folder, start
 * creating a conversation, or show the Conversations list. Both execute overloads check these
 * cases in the same order. They differ only in the last case: the performer version switches tab,
 * while the context-only version restarts the app with the URL. As with ConversationUrl, the route
 * is valid only while chats v1 is enabled.
 */
package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.activities.ConversationCreateActivity
import ch.beekeeper.sdk.ui.activities.ConversationsArchiveActivity
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler
import org.apache.commons.lang3.BooleanUtils

open class ConversationsUrl(
    result: MatchResult
) : MatchedInternalUrl(result) {

    private val folder: String?
        get() = url.getQueryParameter(QUERY_PARAM_FOLDER)

    /**
     * The archive is checked before creation, so /conversations/~new?folder=archive opens the
     * archive.
     */
    val isArchive: Boolean
        get() = folder == FOLDER_ARCHIVE

    // both "~new" and "new" are accepted
    val shouldCreateConversation: Boolean
        get() = listOf(
            "~new",
            PATH_PARAM_NEW,
            PATH_PARAM_NEW_GROUP
        ).contains(url.pathSegments.getOrNull(1))

    /**
     * Group creation comes either from a group query value that BooleanUtils reads as true, such
     * as true, yes or on, or from the newGroup segment. For example, /message/new?group=yes
     * creates a group.
     */
    val isGroupCreation: Boolean
        get() = BooleanUtils.toBoolean(url.getQueryParameter(QUERY_PARAM_GROUP))
                || url.pathSegments.getOrNull(1) == PATH_PARAM_NEW_GROUP

    /**
     * isAppEntry is not read here, and the performer is used only when neither archive nor
     * creation applies.
     */
    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        if (isArchive) {
            openArchive(context)
        } else if (shouldCreateConversation) {
            startCreatingNewConversation(context)
        } else {
            performer.switchTab("Conversations")
        }
    }

    override fun execute(context: Context) {
        if (isArchive) {
            openArchive(context)
        } else if (shouldCreateConversation) {
            startCreatingNewConversation(context)
        } else {
            // restart app with received url, instead of calling switchTab
            ActivityStackUtil.restartAppWithUrl(context, url)
        }
    }

    private fun openArchive(context: Context) {
        ConversationsArchiveActivity.IntentBuilder(context).startActivity(context)
    }

    private fun startCreatingNewConversation(context: Context) {
        ConversationCreateActivity.IntentBuilder(context)
            .group(isGroupCreation)
            .startActivity(context)
    }

    override fun isValid(featureFlags: FeatureFlags): Boolean = featureFlags.isChatsV1Enabled()

    companion object {
        private const val QUERY_PARAM_FOLDER = "folder"
        private const val QUERY_PARAM_GROUP = "group"
        private const val FOLDER_ARCHIVE = "archive"

        // Shared by the route set and shouldCreateConversation, so matching and creation detection
        // use the same segment text.
        private const val PATH_PARAM_NEW = "new"
        private const val PATH_PARAM_NEW_GROUP = "newGroup"

        // Creation is reachable through /conversations/~new and the singular new and newGroup
        // paths; /conversations/new is not among them. The remaining paths show the list.
        val PATH_EXPRESSIONS = setOf(
            "/conversations",
            "/conversations/~new",
            "/conversation/$PATH_PARAM_NEW",
            "/conversation/$PATH_PARAM_NEW_GROUP",
            "/message/$PATH_PARAM_NEW",
            "/message/$PATH_PARAM_NEW_GROUP",
            "/conversation",
            "/messages",
            "/message"
        )
    }
}
