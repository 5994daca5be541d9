package ch.beekeeper.sdk.core.client.v2.dto

import com.google.gson.annotations.SerializedName

/**
 * Registers this installation for push notifications: the app's package, its FCM token and the
 * id that stays the same for this device across token changes.
 */
data class Device(
    @SerializedName("app_id") val appId: String,
    @SerializedName("push_token") val pushToken: String,
    @SerializedName("device_id") val deviceId: String,
)
