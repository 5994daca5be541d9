package ch.beekeeper.sdk.core.domains.status.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Database representation of the Status response.
 *
 * The Status response includes the following:
 *
 * - notifications:
 * Total notifications count
 *
 * - unread_messages:
 * Total unread messages counter.
 *
 * - update:
 * Available update, or null if there is none.
 *
 * - announcement:
 * Current announcement, or null if there is none.
 */
internal open class Status : RealmObject(), Updatable {
    /**
     * Primary key, so saving a status with the same id replaces the stored row.
     */
    @PrimaryKey
    var id: Int = 0
    var notifications: Int = 0
    /**
     * Gson maps the snake_case JSON key onto this camelCase property.
     */
    @SerializedName("unread_messages")
    var unreadMessages: Int = 0
    var update: Update? = null
    var announcement: Announcement? = null
    /**
     * Part of Updatable; defaults to zero until the row is first written.
     */
    override var timestamp: Long = 0

    fun hasUpdate(): Boolean = update != null
    fun hasAnnouncement(): Boolean = announcement != null

}
