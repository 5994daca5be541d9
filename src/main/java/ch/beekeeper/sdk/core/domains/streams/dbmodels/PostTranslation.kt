/*
 * Realm object holding a translated title and text, keyed by id; stateId is filled from the JSON
 * field state_id.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PostTranslation : RealmObject() {

    @PrimaryKey
    var id: Int = 0

    @SerializedName("state_id")
    var stateId: String? = null
    var title: String? = null
    var text: String? = null

    companion object {
        const val FIELD_ID = "id"
    }
}
