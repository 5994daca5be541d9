/*
 * Stores the signed-in user's profile as a Realm object that Gson fills from JSON, with
 * SerializedName mapping keys such as display_name and streamid onto these properties. Through
 * Updatable it carries a timestamp and a five-minute maxCacheAge. The isGlobalAdmin and
 * displayNameShort properties are computed from the stored role and name fields.
 */
package ch.beekeeper.sdk.core.domains.config.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes
import java.util.Date

open class User : RealmObject(), Updatable {

    var id: String = ""

    @Deprecated("Use id instead whenever possible")
    @SerializedName(value = "name")
    var username: String = ""
    var email: String? = ""

    var mobile: String? = null

    @SerializedName(value = "display_name")
    var displayName: String = ""

    @SerializedName(value = "display_name_extension")
    var displayNameExtension: String? = ""

    var firstname: String? = null

    var role: String = ""
    var avatar: String? = null

    @SerializedName(value = "custom_fields")
    var customFields: RealmList<ProfileField> = RealmList()

    @SerializedName(value = "first_login")
    var firstLogin: Date? = null

    @SerializedName(value = "last_login")
    var lastLogin: Date? = null

    @SerializedName(value = "streamid")
    var streamId: Int = 0

    override var timestamp: Long = 0

    override val maxCacheAge: TimeValue
        get() = 5.minutes

    /**
     * True only when role equals "admin" exactly, so the comparison is case-sensitive and a role
     * of "Admin" yields false.
     */
    val isGlobalAdmin
        get() = (role == ROLE_ADMIN)

    /**
     * Falls back to displayName only when firstname is null, so an empty firstname "" is returned
     * as is.
     */
    val displayNameShort
        get() = firstname ?: displayName

    // Fixed primary key so that only one user row is kept
    @PrimaryKey
    var singleInstanceDummyId: Int = 0

    companion object {

        /**
         * Holds the property name id as a string constant.
         */
        const val FIELD_ID = "id"

        const val ROLE_ADMIN = "admin"
    }
}
