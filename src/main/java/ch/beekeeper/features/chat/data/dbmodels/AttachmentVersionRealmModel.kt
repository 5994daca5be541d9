package ch.beekeeper.features.chat.data.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * One rendition of an attachment (e.g. a thumbnail), as the file JSON lists it.
 */
open class AttachmentVersionRealmModel(
    var name: String = "",
    var url: String? = null,
    var height: Int = 0,
    var width: Int = 0,
    @SerializedName("media_type")
    var mediaType: String? = null,
) : RealmObject()
