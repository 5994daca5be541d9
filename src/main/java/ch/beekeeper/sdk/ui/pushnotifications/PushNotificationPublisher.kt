/*
 * Builds and posts the Android notification for one id within a push-notification category, then
 * refreshes that category's group summary. publish narrows the category's entries to the requested
 * id and cancels the notification when none are left. Otherwise it asks PushNotificationHelper for
 * the title, text, style, large icon and tap URI, wraps tap and dismiss actions in PendingIntents,
 * and posts the result. The person cache and the app icon bitmap live in fields, so they persist
 * across publish calls on the same instance.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dagger.scopes.UIScope
import ch.beekeeper.sdk.ui.utils.extensions.convertToBitmap
import javax.inject.Inject

@UIScope
internal class PushNotificationPublisher @Inject constructor(
    private val context: Context,
    private val beekeeperColors: BeekeeperColors,
    credentials: BeekeeperCredentials,
) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Passed to getMessagingStyle on every publish, so whatever it holds outlives a single call.
     */
    private val personCache = PersonCache()
    /**
     * Converted once at construction and possibly null. It is the fallback large icon and the
     * summary's large icon.
     */
    private val appIcon = AppUtil.getAppIcon(context)?.convertToBitmap()
    private val pushNotificationsHelper = PushNotificationHelper(context, credentials)

    fun publish(
        category: PushNotificationCategory,
        allCategoryNotifications: List<PushNotificationDTO>,
        notificationId: Int,
        shouldAlert: Boolean,
        allowNetworkOperations: Boolean,
    ) {
        // A category can hold entries for several ids. For example, entries with ids 7, 7 and 9
        // published with id 7 leave two entries, and the notification's number becomes 2.
        val notifications = allCategoryNotifications.filter { notification -> notification.notificationId == notificationId }

        // With no notifications left in the category, the summary notification has to be dismissed manually.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && allCategoryNotifications.isEmpty() && category.summaryNotificationId != null) {
            notificationManager.cancel(category.summaryNotificationId)
        }

        // This entry alone supplies the timestamp, the tracking type, the group-conversation flag
        // and the summary's tap URI.
        val lastNotification = notifications.lastOrNull()

        // The notification for this id is removed. The summary is only cancelled above, when the
        // whole category is empty.
        if (lastNotification == null) {
            notificationManager.cancel(notificationId)
            return
        }

        val notificationNumber = notifications.size
        val title = pushNotificationsHelper.findTitle(lastNotification, notificationNumber)
        // A missing message stops here without cancelling anything, so any notification already
        // shown for this id stays unchanged.
        val text = pushNotificationsHelper.findMessage(lastNotification, notificationNumber) ?: return
        val trackingType = lastNotification.trackingType

        val intent = Intent(context, HomeActivity::class.java).apply {
            data = pushNotificationsHelper.findUriForNotifications(notifications)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The extras are keyed by literal strings, so code reading them must use exactly the
            // same keys.
            putExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.notificationId", notificationId)
            putExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.trackingType", trackingType)
            putExtra("ch.beekeeper.sdk.ui.pushnotifications.PushNotificationExtras.OpenInApp", true)
        }

        // Using notificationId as the request code keeps the tap intents of different
        // notifications apart. FLAG_UPDATE_CURRENT refreshes the extras of an existing intent with
        // the same id.
        val notificationTrampolineIntent: PendingIntent =
            PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // A null style from the helper also ends publishing without posting.
        val style = getNotificationStyle(
            category = category,
            notifications = notifications,
            isGroupConversation = lastNotification.sender != null,
            allowNetworkOperations = allowNetworkOperations
        ) ?: return

        val largeIcon = getLargeIcon(notifications, allowNetworkOperations)

        // When shouldAlert is false, an update to a notification that is already showing stays
        // silent. The shared group key lets the summary below collect every notification of the
        // category.
        val notificationBuilder = NotificationCompat.Builder(context, category.notificationChannel)
            .setStyle(style)
            .setAutoCancel(true)
            .setWhen(lastNotification.created.time)
            .setShowWhen(true)
            .setContentIntent(notificationTrampolineIntent)
            .setDeleteIntent(getDismissIntent(notificationId))
            .setContentTitle(title)
            .setContentText(text)
            .setTicker(text)
            .setColor(beekeeperColors.link)
            .setNumber(notificationNumber)
            .setSmallIcon(R.drawable.beekeeper_ic_notification_small)
            .setLargeIcon(largeIcon)
            .setLights(beekeeperColors.link, 500, 2000)
            .setOnlyAlertOnce(!shouldAlert)
            .setPriority(category.legacyNotificationPriority)
            .setCategory(category.androidNotificationCategory)
            .setGroup(category.key)

        // With GROUP_ALERT_CHILDREN, the child notification makes sound or vibration instead of
        // the summary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notificationBuilder
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
        }

        val notification: Notification = notificationBuilder
            .build()

        notificationManager.notify(notificationId, notification)

        // The summary is rebuilt on every publish with a fixed id, so it replaces itself. Tapping
        // it opens the group URI of the latest entry.
        if (category.summaryNotificationId != null) {

            val summaryIntent = Intent(context, HomeActivity::class.java).apply {
                data = lastNotification.groupUri
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            val summaryPendingIntent = PendingIntent.getActivity(context, category.summaryNotificationId, summaryIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val summary = NotificationCompat.Builder(context, category.notificationChannel)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.beekeeper_ic_notification_small)
                .setStyle(NotificationCompat.InboxStyle().setSummaryText(context.getString(category.summaryTitleResId)))
                .setLargeIcon(appIcon)
                .setColor(beekeeperColors.link)
                .setContentIntent(summaryPendingIntent)
                .setLights(beekeeperColors.link, 500, 2000)
                .setCategory(category.androidNotificationCategory)
                .setGroup(category.key)
                .setGroupSummary(true)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
                .build()

            notificationManager.notify(category.summaryNotificationId, summary)
        }
    }

    private fun getNotificationStyle(
        category: PushNotificationCategory,
        notifications: List<PushNotificationDTO>,
        isGroupConversation: Boolean,
        allowNetworkOperations: Boolean
    ): NotificationCompat.Style? {
        // Messaging style is chosen whatever the count. Otherwise one entry gets the
        // single-notification style, which may use the network, and two or more get the multi-line
        // style.
        return when {
            category.usesMessagingStyle -> pushNotificationsHelper.getMessagingStyle(notifications, personCache, isGroupConversation, allowNetworkOperations)
            notifications.size == 1 -> pushNotificationsHelper.getStyleForSingleNotification(notifications.first(), allowNetworkOperations)
            else -> pushNotificationsHelper.getStyleForMultiLineNotification(notifications)
        }
    }

    private fun getLargeIcon(notifications: List<PushNotificationDTO>, allowNetworkOperations: Boolean): Bitmap? {
        val avatarUri: Uri? = pushNotificationsHelper.findAvatarUriForNotifications(notifications)

        // The app icon is used when no avatar URI is found or when fetching the icon returns null.
        return avatarUri?.let { pushNotificationsHelper.fetchLargeIcon(it, allowNetworkOperations) } ?: appIcon
    }

    private fun getDismissIntent(notificationId: Int): PendingIntent {
        val dismissIntent = PushNotificationDismissReceiver.getDismissIntent(context, notificationId)

        // The request code is notificationId, so each notification gets its own dismiss broadcast
        // and a later publish only updates it.
        return PendingIntent.getBroadcast(context.applicationContext, notificationId, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
