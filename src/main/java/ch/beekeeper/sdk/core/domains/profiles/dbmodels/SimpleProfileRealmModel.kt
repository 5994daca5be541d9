/*
 * Realm-stored summary of a user profile keyed by user id, with a ten-minute cache age and a
 * factory for records of deleted users.
 */
package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.utils.extensions.toUri
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes

open class SimpleProfileRealmModel(
    @PrimaryKey
    var userId: String = "",

    var displayName: String = "",
    var displayNameExtension: String = "",
    var displayNameShort: String = "",

    var avatar: String? = null,

    var isDeleted: Boolean = false
) : RealmObject(), Updatable {

    /**
     * Converts avatar on each read and is null when no avatar is stored.
     */
    val avatarUrl: Uri?
        get() = avatar?.toUri()

    override val maxCacheAge: TimeValue
        get() = 10.minutes

    override var timestamp: Long = 0

    companion object {
        const val FIELD_USER_ID = "userId"

        /**
         * Sets only the id and isDeleted, leaving every other field at its default.
         */
        fun deletedUser(userId: String): SimpleProfileRealmModel =
            SimpleProfileRealmModel(userId, isDeleted = true)
    }
}
