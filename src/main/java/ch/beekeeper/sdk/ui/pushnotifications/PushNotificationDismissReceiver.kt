package ch.beekeeper.sdk.ui.pushnotifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * Told when a notification is swiped away or opened: its push notifications are dropped from the
 * store, so they don't come back with the next one.
 */
class PushNotificationDismissReceiver : BroadcastReceiver() {

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    override fun onReceive(context: Context, intent: Intent) {
        context.provideUIComponent().getUiBroadcastReceiverSubcomponent().inject(this)
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)
        if (notificationId != 0) {
            pushNotificationHandler.removeNotification(notificationId)
        }
    }

    companion object {
        private const val EXTRA_NOTIFICATION_ID = "ch.beekeeper.sdk.ui.pushnotifications.PushNotificationDismissReceiver.notificationId"

        fun getDismissIntent(context: Context, notificationId: Int): Intent =
            Intent(context, PushNotificationDismissReceiver::class.java)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)
    }
}
