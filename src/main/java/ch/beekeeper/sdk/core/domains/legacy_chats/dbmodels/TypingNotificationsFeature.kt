/*
 * Realm-stored, Gson-mapped setting for typing notifications: whether they are enabled, and the
 * channel credentials used for them.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class TypingNotificationsFeature : RealmObject() {
    @SerializedName("typing_notifications_channel")
    var channelCredentials: ChannelCredentials? = null

    @SerializedName("enabled")
    var isEnabled: Boolean = false
}
