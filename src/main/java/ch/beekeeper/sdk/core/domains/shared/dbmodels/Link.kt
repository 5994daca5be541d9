/*
 * Realm row for a link keyed by integer id, also mapped by Gson, where only imageUrl takes a
 * snake_case JSON name.
 */
package ch.beekeeper.sdk.core.domains.shared.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Link : RealmObject() {
    var description: String? = null

    @PrimaryKey
    var id: Int = 0

    @SerializedName("image_url")
    var imageUrl: String? = null
    var title: String = ""
    var url: String = ""
}
