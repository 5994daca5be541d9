/*
 * Realm-stored permission and subscription flags of the current user for one stream; each flag
 * starts false.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The current user's relation to a stream.
 */
open class StreamSelfRealmModel : RealmObject() {

    @SerializedName("subscribed")
    var isSubscribed: Boolean = false

    @SerializedName("is_admin")
    var isStreamAdmin: Boolean = false

    @SerializedName("is_moderator")
    var isStreamModerator: Boolean = false

    @SerializedName("can_post")
    var canWrite: Boolean = false

    /**
     * Plain-method accessor for the same value as the canWrite property.
     */
    fun canWrite(): Boolean = canWrite
}
