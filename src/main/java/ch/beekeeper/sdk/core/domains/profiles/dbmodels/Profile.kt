/*
 * Realm-persisted user profile mapped from JSON by Gson through the serialized names. Its totals,
 * custom fields and isManagedByMe may each be missing, depending on how it was loaded. Private
 * load checks feed isComplete, and tryToCompleteFromProfile uses the same checks to fill those
 * gaps from an older copy. Derived accessors resolve the user id, profile link and mobile number.
 */
package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.utils.UrlRepository
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds

open class Profile : RealmObject(), Updatable {

    companion object {
        const val FIELD_ID = "id"
        const val FIELD_DISPLAY_NAME = "displayName"
        @Deprecated("Use FIELD_ID instead whenever possible")
        const val FIELD_USERNAME = "username"
        const val FIELD_SORT_ORDER = "sortOrder"
        private const val CUSTOM_FIELD_KEY_MOBILE = "mobile"
    }

    @PrimaryKey
    var id: String = ""

    var url: String? = null

    @SerializedName("display_name")
    var displayName: String = ""

    @SerializedName("display_name_extension")
    var displayNameExtension: String? = ""

    var avatar: String? = null

    @SerializedName("avatar_versions")
    var avatarVersions: Medium? = null

    var created: Date? = null

    var used: Date? = null

    @SerializedName("custom_fields")
    var customFields: RealmList<ProfileField> = RealmList()

    @SerializedName("total_posts")
    var totalPosts: Int? = null

    @SerializedName("total_comments")
    var totalComments: Int? = null

    @SerializedName("total_likes")
    var totalLikes: Int? = null

    var firstname: String? = null

    @SerializedName("name")
    @Deprecated("Use id instead of username whenever possible")
    var username: String = ""

    override var timestamp: Long = 0

    @SerializedName("user_id")
    var realUserId: String? = null

    @SerializedName("is_bot")
    var isBot: Boolean = false

    /**
     * Only an explicit null marks self information as not loaded; the default false counts as
     * loaded.
     */
    var isManagedByMe: Boolean? = false

    var sortOrder = 0

    override val maxCacheAge: TimeValue
        get() = 30.seconds

    /**
     * True only when all three checks pass; for example, totals and custom fields present with
     * isManagedByMe null gives false.
     */
    fun isComplete() = wasLoadedWithTotals && wasLoadedWithCustomFields && wasLoadedWithSelfInformation

    private val wasLoadedWithTotals: Boolean
        get() = totalPosts != null && totalComments != null && totalLikes != null

    /**
     * An empty list counts as not loaded, so a profile with no custom fields never becomes
     * complete.
     */
    val wasLoadedWithCustomFields: Boolean
        get() = customFields.isNotEmpty()

    private val wasLoadedWithSelfInformation: Boolean
        get() = isManagedByMe != null

    /**
     * Gives the value of the first custom field keyed mobile, or null when there is no such field.
     */
    fun getPhoneNumber(): String? = customFields.find { it.key == CUSTOM_FIELD_KEY_MOBILE }?.value

    /**
     * Falls back to id when user_id is absent.
     */
    val userId: String
        get() = realUserId ?: id

    val profileUrl: Uri
        get() = UrlRepository.profileUrl(userId)

    // Takes over the parts this profile was loaded without from an older copy.
    fun tryToCompleteFromProfile(oldProfile: Profile) {
        // Each group is taken from the old copy only when it is missing here and present there, so
        // loaded data is never overwritten.
        if (!wasLoadedWithCustomFields && oldProfile.wasLoadedWithCustomFields) {
            customFields = oldProfile.customFields
        }
        // Totals count as loaded only when all three are non-null, so they are copied together.
        if (!wasLoadedWithTotals && oldProfile.wasLoadedWithTotals) {
            totalComments = oldProfile.totalComments
            totalLikes = oldProfile.totalLikes
            totalPosts = oldProfile.totalPosts
        }
        if (!wasLoadedWithSelfInformation && oldProfile.wasLoadedWithSelfInformation) {
            isManagedByMe = oldProfile.isManagedByMe
        }
    }
}
