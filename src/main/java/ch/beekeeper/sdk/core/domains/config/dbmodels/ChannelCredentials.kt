/*
 * A Realm-stored, Gson-mapped channel name and Base64 text key, which getKey decodes to raw bytes
 * on each call.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import android.util.Base64

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class ChannelCredentials : RealmObject() {

    @SerializedName("channel")
    var channelName = ""

    @SerializedName("key")
    var encodedKey: String = ""

    fun getKey(): ByteArray {
        return Base64.decode(encodedKey, Base64.DEFAULT)
    }
}
