/*
 * Describes one rendition of a medium. The init block copies the defaulted constructor parameters
 * into the persisted fields, so a call with no arguments gives a null url, an empty name, zero
 * sizes and "image/jpeg".
 */
package ch.beekeeper.sdk.core.domains.files.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class MediumVersion(
    url: String? = null,
    name: String = "",
    height: Int = 0,
    width: Int = 0,
    mediaType: String = "image/jpeg",
) : RealmObject() {

    var url: String? = null

    var height: Int = 0

    var width: Int = 0

    var name: String = ""

    @SerializedName("media_type")
    var mediaType: String = "image/jpeg"

    init {
        this.url = url
        this.name = name
        this.height = height
        this.width = width
        this.mediaType = mediaType
    }
}
