package ch.beekeeper.sdk.ui.pushnotifications

import com.google.gson.annotations.SerializedName

/**
 * Delivery times of a push notification, in milliseconds since the epoch: sent by the server,
 * received by the app.
 */
data class PushNotificationMetrics(
    @SerializedName("sent_at") val sentAt: Long? = null,
    @SerializedName("received_at") val receivedAt: Long? = null,
)
