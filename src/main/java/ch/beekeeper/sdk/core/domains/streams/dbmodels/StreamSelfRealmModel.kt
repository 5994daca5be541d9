package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * The current user's relation to a stream.
 */
open class StreamSelfRealmModel : RealmObject() {

    @SerializedName("is_subscribed")
    var isSubscribed: Boolean = false

    @SerializedName("is_stream_admin")
    var isStreamAdmin: Boolean = false

    @SerializedName("is_stream_moderator")
    var isStreamModerator: Boolean = false

    @SerializedName("can_write")
    var canWrite: Boolean = false

    fun canWrite(): Boolean = canWrite
}
