package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.database.transactions.MergeTransaction
import ch.beekeeper.sdk.core.domains.status.dbmodels.Status
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.utils.LauncherNotificationBadgeManager
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Acts on a received push payload: its unread counts go to the stored status (the tabs' badges)
 * and the launcher badge, its notification to the tray.
 */
class PushNotificationPayloadHandler(context: Context) {

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var launcherNotificationBadgeManager: LauncherNotificationBadgeManager

    @Inject
    lateinit var realmTransactionHandler: RealmTransactionHandler

    init {
        context.provideUIComponent().inject(this)
    }

    fun handleNotificationCounts(streamNotificationCount: Int, conversationNotificationCount: Int) {
        launcherNotificationBadgeManager.updateBadge(streamNotificationCount + conversationNotificationCount)
        val counts = Status().apply {
            notifications = streamNotificationCount
            unreadMessages = conversationNotificationCount
        }
        realmTransactionHandler.commit(MergeTransaction(counts, listOf("notifications", "unread_messages")))
            .subscribe({}, { logException(it) })
    }

    fun handlePushNotification(pushNotification: PushNotificationDTO) {
        pushNotificationHandler.handlePushNotification(pushNotification)
    }
}
