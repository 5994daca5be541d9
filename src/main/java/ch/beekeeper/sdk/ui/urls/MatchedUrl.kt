package ch.beekeeper.sdk.ui.urls

import android.content.Context
import android.net.Uri
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

/**
 * A URL that the router matched to one of the app's screens, and how to open it.
 */
abstract class MatchedUrl {

    abstract val url: Uri

    /**
     * Whether the screen is available, e.g. by the tenant's feature flags; an invalid match is not
     * opened natively.
     */
    open fun isValid(featureFlags: FeatureFlags): Boolean = true

    abstract fun execute(context: Context)

    /**
     * With the app's main screen at hand (tabs); by default the same as [execute] with the context.
     */
    open fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        execute(context)
    }

    /**
     * The chat's routes that read nothing from their URL. Like the chat's other routes, they open
     * natively with the chats (chats_v2).
     */
    abstract class ChatRoute(private val path: String) : MatchedUrl() {

        override val url: Uri
            get() = Uri.parse(path)

        override fun isValid(featureFlags: FeatureFlags): Boolean = featureFlags.isChatsV2Enabled()
    }

    /** Starts a one-on-one chat. */
    object NewChatUser : ChatRoute("/chats/user/~new") {
        override fun execute(context: Context) {
            ChatCreationActivity.IntentBuilder(context).startActivity(context)
        }
    }

    /** Creates a group chat. */
    object NewChat : ChatRoute("/chats/~new") {
        override fun execute(context: Context) {
            GroupChatCreationActivity.IntentBuilder(context).startActivity(context)
        }
    }

    /** The chats tab; without the main screen at hand, the app restarts with this URL. */
    object Chats : ChatRoute("/chats") {
        override fun execute(context: Context) {
            ActivityStackUtil.restartAppWithUrl(context, url)
        }

        override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
            performer.switchTab<BaseFragment>("Inbox")
        }
    }
}
