/*
 * Holds the client config as a Realm row that Gson fills from JSON. Realm keeps neither tenant nor
 * the tracking-properties array, since both are @Ignore. transform() saves the array as a JSON
 * string that is kept. userTrackingProperties reads the live array if present, else that string,
 * into a key-to-value map.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes

open class ClientConfig(
    var user: User? = null,
    @SerializedName("enc_channel") var channelCredentials: ChannelCredentials? = null,
    @SerializedName("xmpp") var xmppConfig: XMPPConfig? = null,
    @Ignore var tenant: JsonElement? = null,
    @Ignore @SerializedName("user_tracking_properties") var userTrackingPropertiesFromAPI: JsonArray? = null
) : RealmObject(), Updatable, Transformable {

    /**
     * Stored JSON copy of userTrackingPropertiesFromAPI, written by transform().
     */
    var serializedUserTrackingProperties: String? = null

    data class KeyValuePair(
        val key: String,
        val value: Any?
    )

    /**
     * Uses the array from the API first, so a freshly parsed object can be read before
     * transform(). The stored string is parsed only when that array is null. If both are null, the
     * result is null.
     */
    private fun deserializeUserTrackingProperties(): List<KeyValuePair>? {
        val propertiesFromAPI: List<KeyValuePair>? = this.userTrackingPropertiesFromAPI?.let {
            GsonUtil.gson.fromJson(
                this.userTrackingPropertiesFromAPI,
                object : TypeToken<List<KeyValuePair>>() {}.type
            )
        }

        return if (propertiesFromAPI != null) {
            propertiesFromAPI
        }
        else {
            serializedUserTrackingProperties?.let {
                GsonUtil.gson.fromJson(it, object : TypeToken<List<KeyValuePair>>() {}.type)
            }
        }
    }

    /**
     * Any parse failure is logged and gives null instead of throwing. Gson reads untyped numbers
     * as Double, so a value of 5 comes back as 5.0. With a duplicate key the last entry wins, so
     * [{a,1},{a,2}] gives a→2.0.
     */
    val userTrackingProperties: Map<String, Any?>?
        get() = try {
            deserializeUserTrackingProperties()?.associate {
                it.key to it.value
            }
        } catch (t: Throwable) {
            Logging.exception(javaClass.name, t)
            null
        }

    //region Updatable
    @PrimaryKey
    var singleInstanceDummyId = 0

    override var timestamp: Long = 0

    override val maxCacheAge: TimeValue get() = 5.minutes
    //endregion

    //region Transformable
    override fun transform() {
        // A JsonArray's toString is its JSON text. A null array also sets the stored copy to null.
        this.serializedUserTrackingProperties = this.userTrackingPropertiesFromAPI?.toString()
    }
    //endregion
}
