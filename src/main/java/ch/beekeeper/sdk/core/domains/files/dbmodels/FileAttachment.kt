/*
 * Realm-stored record of an uploaded file that Gson can fill from JSON, keeping the usage type as
 * its wire string and converting it to and from FileUsageType on each access.
 */
package ch.beekeeper.sdk.core.domains.files.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FileAttachment(

    var url: String = "",
    var name: String = "",
    var size: Long? = null,

    /**
     *  Persists the uploading status of the file attachment.
     */
    var isUploading: Boolean = false

) : RealmObject() {

    @PrimaryKey
    var id: Int = 0

    @SerializedName("media_type")
    var mediaType: String? = null

    /**
     * Determines the use type of a file
     */
    @SerializedName("usage_type")
    var usageTypeString: String = FileUsageType.ATTACHMENT_FILE.toString()
    /**
     * An unrecognised or changed stored string reads back as ATTACHMENT_FILE.
     */
    var usageType: FileUsageType
        get() = FileUsageType.parse(usageTypeString)
        set(value) {
            usageTypeString = value.toString()
        }

}
