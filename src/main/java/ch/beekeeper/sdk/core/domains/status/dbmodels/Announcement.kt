/*
 * Realm-stored announcement keyed by id, where the JSON field "dismissible" maps onto the
 * isDismissible flag.
 */
package ch.beekeeper.sdk.core.domains.status.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Announcement : RealmObject() {
    @PrimaryKey
    var id: String = ""
    var url: String = ""
    @SerializedName("dismissible")
    var isDismissible: Boolean = false
}
