/*
 * Stores one poll option as a Realm object; Realm needs the no-argument constructor, while the
 * other one sets id, text and vote count together.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class PollOption() : RealmObject() {

    constructor(id: Int, text: String, voteCount: Int) : this() {
        this.text = text
        this.id = id
        this.voteCount = voteCount
    }

    var id: Int = 0
    var text: String = ""

    @SerializedName("vote_count")
    var voteCount: Int = 0
}
