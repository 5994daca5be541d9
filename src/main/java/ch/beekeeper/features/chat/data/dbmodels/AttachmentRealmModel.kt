/*
 * Realm-stored record of a chat attachment. Gson maps the JSON keys media_type and usage_type onto
 * mediaType and usageTypeString. Usage type and address are kept as strings and turned into typed
 * values by getters.
 */
package ch.beekeeper.features.chat.data.dbmodels

import android.net.Uri
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileUsageType
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AttachmentRealmModel(
    @PrimaryKey
    var id: Int = 0,
    var name: String = "",
    var size: Long? = null,
    @SerializedName("media_type")
    var mediaType: String? = null,
    var url: String = "",
    var height: Int? = 0,
    var width: Int? = 0,
    @SerializedName("usage_type")
    var usageTypeString: String = FileUsageType.ATTACHMENT_FILE.toString(),
    var versions: RealmList<AttachmentVersionRealmModel>? = null,
    var duration: Long? = null,
) : RealmObject() {

    /**
     * Parsed from the stored string on every read, so a change must be written to usageTypeString.
     */
    val usageType: FileUsageType
        get() = FileUsageType.parse(usageTypeString)

    val uri: Uri
        get() = url.toUri()

}
