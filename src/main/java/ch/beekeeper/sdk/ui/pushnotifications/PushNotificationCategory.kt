package ch.beekeeper.sdk.ui.pushnotifications

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import ch.beekeeper.sdk.ui.R

/**
 * The tray's groups of push notifications. Conversations stack up as chats in one messaging-style
 * notification per conversation; stream notifications on the same post are merged into one; each
 * group with a summary id is bundled under a summary notification.
 */
enum class PushNotificationCategory(
    val key: String,
    val notificationChannel: String,
    val usesMessagingStyle: Boolean,
    val mergeNotificationWithTheSameUri: Boolean,
    val notificationId: Int?,
    val summaryNotificationId: Int?,
    @StringRes val summaryTitleResId: Int,
    @PluralsRes val quantityStringRes: Int,
    val androidNotificationCategory: String,
    val legacyNotificationPriority: Int,
) {
    CONVERSATIONS(
        "conversations", PushNotificationChannels.CONVERSATIONS, usesMessagingStyle = true,
        mergeNotificationWithTheSameUri = true, notificationId = null, summaryNotificationId = -1,
        R.string.push_notification_summary_conversations, R.plurals.push_notification_new_messages,
        NotificationCompat.CATEGORY_MESSAGE, NotificationCompat.PRIORITY_HIGH,
    ),
    STREAMS(
        "streams", PushNotificationChannels.STREAMS, usesMessagingStyle = false,
        mergeNotificationWithTheSameUri = true, notificationId = null, summaryNotificationId = -2,
        R.string.push_notification_summary_streams, R.plurals.push_notification_new_notifications,
        NotificationCompat.CATEGORY_SOCIAL, NotificationCompat.PRIORITY_DEFAULT,
    ),
    OTHER(
        "other", PushNotificationChannels.OTHER, usesMessagingStyle = false,
        mergeNotificationWithTheSameUri = false, notificationId = null, summaryNotificationId = null,
        R.string.push_notification_summary_other, R.plurals.push_notification_new_notifications,
        NotificationCompat.CATEGORY_EVENT, NotificationCompat.PRIORITY_DEFAULT,
    );

    companion object {
        /**
         * The payload's category name; an unknown or missing one is [OTHER].
         */
        fun parse(key: String?): PushNotificationCategory = values().find { it.key == key } ?: OTHER
    }
}
