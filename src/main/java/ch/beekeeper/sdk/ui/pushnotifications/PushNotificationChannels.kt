package ch.beekeeper.sdk.ui.pushnotifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ch.beekeeper.sdk.ui.R

/**
 * The notification channels the categories post to, created once at start (Android 8 and up).
 */
object PushNotificationChannels {
    const val CONVERSATIONS = "conversations"
    const val STREAMS = "streams"
    const val OTHER = "other"

    fun setup(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        listOf(
            NotificationChannel(CONVERSATIONS, context.getString(R.string.push_notification_channel_conversations), NotificationManager.IMPORTANCE_HIGH),
            NotificationChannel(STREAMS, context.getString(R.string.push_notification_channel_streams), NotificationManager.IMPORTANCE_DEFAULT),
            NotificationChannel(OTHER, context.getString(R.string.push_notification_channel_other), NotificationManager.IMPORTANCE_DEFAULT),
        ).forEach(manager::createNotificationChannel)
    }
}
