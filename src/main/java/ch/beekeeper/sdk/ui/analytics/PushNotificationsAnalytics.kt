package ch.beekeeper.sdk.ui.analytics

import ch.beekeeper.sdk.ui.pushnotifications.PushNotificationMetrics
import javax.inject.Inject
import ly.iterative.itly.Event
import ly.iterative.itly.Itly

/**
 * Push notification events, named by the payload's tracking type, with the delivery times when the
 * payload has them.
 */
class PushNotificationsAnalytics @Inject constructor() {

    fun trackPushNotificationReceived(type: String, metrics: PushNotificationMetrics?) {
        val properties = mapOf("type" to type, "sent_at" to metrics?.sentAt, "received_at" to metrics?.receivedAt)
        Itly.track(Event("Push Notification Received", properties.filterValues { it != null }.mapValues { it.value!! }))
    }

    fun trackPushNotificationOpened(type: String) {
        Itly.track(Event("Push Notification Opened", mapOf("type" to type)))
    }
}
