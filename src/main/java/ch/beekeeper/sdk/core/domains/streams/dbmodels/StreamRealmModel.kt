/*
 * Realm model of a stream, filled from JSON where SerializedName maps the server's field names,
 * with a 20-second maxCacheAge reported through Updatable. transform stores a derived isReadOnly
 * flag, so queries can reach it like the other FIELD_ columns.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.config.dbmodels.ChannelCredentials
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds

@Suppress("PropertyName")
open class StreamRealmModel : RealmObject(), Updatable, Transformable {

    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var description: String = ""

    @SerializedName("coverimage")
    var coverImage: Medium? = null
    var created: Date? = null
    var self: StreamSelfRealmModel? = null
    var path: String = ""

    @SerializedName("highlighted_labels")
    var highlightedLabels: RealmList<String>? = null

    @SerializedName("enc_channel")
    var channelCredentials: ChannelCredentials? = null
    override var timestamp: Long = 0
    var isReadOnly: Boolean = false
    var localPosition: Int = 0
    var unreadCount: Int = 0
    /** Whether the server tracks what the user has read in this stream; the feed then shows no unread label. */
    var readAccess: Boolean = false

    /**
     * False for a null image, a null url, or a url of only whitespace such as "  ".
     */
    fun hasCoverImage(): Boolean = !coverImage?.url.isNullOrBlank()
    /**
     * A missing self record reads as not subscribed.
     */
    val isSubscribed: Boolean get() = self?.isSubscribed ?: false

    override val maxCacheAge: TimeValue get() = 20.seconds

    override fun transform() {
        // Read-only unless self exists and canWrite returns true, so a null self makes the stream
        // read-only.
        isReadOnly = self?.canWrite() != true
    }

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_PATH = "path"
        const val FIELD_LOCAL_POSITION = "localPosition"
        const val FIELD_READ_ONLY = "isReadOnly"
    }
}
