package ch.beekeeper.sdk.ui.urls

import android.content.Context
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.ActivityStackUtil
import ch.beekeeper.sdk.ui.utils.intent.IntentHandler

/**
 * A link to one of the home screen's tabs (`/home`, `/streams`, `/notifications`, `/more`):
 * switches the home screen to that tab, as the chat's `/chats` does for the Inbox.
 */
internal class HomeTabUrl(result: MatchResult, private val tabId: String) : MatchedInternalUrl(result) {

    /**
     * Without a tab performer, the app is restarted with this URL so the URL can be handled again
     * from app entry.
     */
    override fun execute(context: Context) {
        ActivityStackUtil.restartAppWithUrl(context, url)
    }

    override fun execute(context: Context, performer: IntentHandler.Performer, isAppEntry: Boolean) {
        performer.switchTab<BaseFragment>(tabId)
    }

    companion object {
        const val HOME = "/home"
        const val STREAMS = "/streams"
        const val NOTIFICATIONS = "/notifications"
        const val MORE = "/more"
    }
}
