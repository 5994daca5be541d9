/*
 * Classifies incoming intents (composer, share, avatar change, login link, search, open in app)
 * and builds the composer intent that HomeActivity receives. Each check reads only the action,
 * MIME type, data URI, target component class name or an extra, and returns false when the value
 * it needs is absent. createComposerIntent sets ACTION_COMPOSER with the two ID extras, and
 * isComposerIntent detects exactly that action. The package-manager helpers list the activities
 * that resolve an intent, either to test that one exists or to grant them URI access.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.ui.activities.HomeActivity

object IntentUtils {

    const val EXTRA_STREAM_ID = "ch.beekeeper.app.stream_id"
    const val EXTRA_POST_ID = "ch.beekeeper.app.post_id"
    private const val ACTION_COMPOSER = "ch.beekeeper.action.composer"
    private const val SHARE_TO_CONVERSATION_COMPONENT = "ch.beekeeper.app.MainActivity.SendToConversation"
    private const val SHARE_TO_POST_COMPONENT = "ch.beekeeper.app.MainActivity.CreatePost"

    fun isComposerIntent(intent: Intent): Boolean = intent.action == ACTION_COMPOSER

    fun isShareIntent(intent: Intent): Boolean {
        val type = intent.type ?: return false
        val action = intent.action

        return if (isShareToConversationIntent(intent)) {
            action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE
        } else if (action == Intent.ACTION_SEND) {
            type.startsWith("image/") || type.startsWith("video/") || type == "text/plain"
        } else if (action == Intent.ACTION_SEND_MULTIPLE) {
            type.startsWith("image/") || type.startsWith("video/")
        } else {
            false
        }
    }

    /**
     * True only for ACTION_ATTACH_DATA with an image MIME type and a non-null data URI.
     */
    fun isChangeAvatarIntent(intent: Intent): Boolean {
        val type = intent.type ?: return false
        val avatarUri = intent.data
        val action = intent.action ?: return false

        return action == Intent.ACTION_ATTACH_DATA && type.startsWith("image/") && avatarUri != null
    }

    /**
     * A missing component compares null with the class name, so the result is false.
     */
    fun isShareToPostIntent(intent: Intent): Boolean = intent.component?.className == SHARE_TO_POST_COMPONENT

    fun isShareToConversationIntent(intent: Intent): Boolean =
        intent.component?.className == SHARE_TO_CONVERSATION_COMPONENT

    fun isLoginLinkIntent(intent: Intent): Boolean {
        val uri = intent.data ?: return false

        if (!BeekeeperUrls.isBeekeeperUri(uri)) {
            return false
        }

        return BeekeeperUrls.isQuickLoginUri(uri) || BeekeeperUrls.isLoginUrlPartOfLoginFlow(uri)
    }

    fun isSearchIntent(intent: Intent): Boolean = intent.action == "com.google.android.gms.actions.SEARCH_ACTION"

    /**
     * Assigning flags replaces any earlier ones. FLAG_ACTIVITY_CLEAR_TOP finishes the activities
     * above an existing HomeActivity in the task, so that instance receives this intent.
     */
    fun createComposerIntent(context: Context, streamId: Int, postId: Int): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        intent.action = ACTION_COMPOSER
        intent.putExtra(EXTRA_STREAM_ID, streamId)
        intent.putExtra(EXTRA_POST_ID, postId)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        return intent
    }

    fun canIntentBeHandled(context: Context, intent: Intent): Boolean {
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    /**
     * Grants read and write access on the URI to the package of every activity that resolves the
     * intent. If none match, nothing is granted.
     */
    fun grantPermissionForUri(context: Context, uri: Uri, intent: Intent) {
        val resInfoList = context.packageManager.queryIntentActivities(intent, 0)

        for (resolveInfo in resInfoList) {
            context.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    /**
     * An intent without this extra counts as false.
     */
    fun shouldOpenInApp(intent: Intent): Boolean {
        return intent.getBooleanExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.OpenInApp", false)
    }
}
