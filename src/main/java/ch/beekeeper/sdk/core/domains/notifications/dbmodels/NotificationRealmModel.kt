/*
 * Notification record stored in Realm and also read from JSON through the SerializedName keys,
 * with typed views computed from its raw string fields. It meets the Updatable and HasDate
 * contracts through a timestamp, the created date as its date and a twenty-second cache age.
 * notificationType, isInApp and url are parsed again on every read and are not stored.
 */
package ch.beekeeper.sdk.core.domains.notifications.dbmodels

import ch.beekeeper.sdk.core.database.model.HasDate
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds
import java.util.Date

open class NotificationRealmModel(
    @PrimaryKey var id: Int = 0,
    var avatar: String? = null,
    var profile: String? = "",
    var text: String = "",
    @SerializedName("notification_type") var notificationTypeString: String? = "",
    var created: Date = Date(),
    @SerializedName("opened") var isOpened: Boolean = false,
    @SerializedName("uri") var uriString: String? = null,
    @SerializedName("category") var categoryString: String? = null,
    @SerializedName("in_app") var inApp: Boolean? = false) : RealmObject(), Updatable, HasDate {

    override var timestamp: Long = 0
    override val date: Date
        get() = created
    override val maxCacheAge: TimeValue
        get() = 20.seconds


    val notificationType: NotificationType
        get() = NotificationType.parse(notificationTypeString)
    /**
     * A null inApp counts as false.
     */
    val isInApp
        get() = (inApp == true)
    /**
     * A null or empty uriString gives null instead of a parsed URI.
     */
    val url
        get() = uriString?.takeUnlessEmpty()?.toUri()


    /**
     * Field names for Realm queries, which must keep matching the property names created and id.
     */
    companion object {
        const val FIELD_CREATED = "created"
        const val FIELD_ID = "id"
    }
}
