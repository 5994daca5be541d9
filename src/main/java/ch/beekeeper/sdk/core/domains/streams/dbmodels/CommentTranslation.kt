/*
 * Stores translated comment text as a Realm object keyed by an integer id, with the state_id JSON
 * key mapped to stateId.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CommentTranslation : RealmObject() {

    @PrimaryKey
    var id: Int = 0

    @SerializedName("state_id")
    var stateId: String? = null

    var text: String? = null

    companion object {
        const val FIELD_ID = "id"
    }
}
