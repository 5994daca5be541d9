/*
 * Stores one comment on a stream post as a Realm object that Gson can fill from JSON, with
 * SerializedName mapping the snake_case keys onto the Kotlin properties. The id is the Realm
 * primary key, so a saved comment with an existing id refers to the same row, and the FIELD_
 * constants name properties for Realm queries.
 */
package ch.beekeeper.sdk.core.domains.streams.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Comment : RealmObject(), Updatable {

    @PrimaryKey
    var id: Int = 0

    @SerializedName("postid")
    var postId: Int = 0

    /**
     * Overrides the timestamp property required by Updatable.
     */
    override var timestamp: Long = 0

    @SerializedName("state_id")
    var stateId: String? = null

    @SerializedName("posted_by_user")
    var isPostedByUser = false

    var text: String? = ""

    var name: String = ""

    var avatar: String? = null

    @SerializedName("display_name")
    var displayName: String = ""

    @SerializedName("display_name_extension")
    var displayNameExtension: String? = ""

    var edited: Date? = null

    @SerializedName("like_count")
    var likeCount: Int = 0

    @SerializedName("liked_by_user")
    var isLikedByUser: Boolean = false

    var created: Date = Date()

    @SerializedName("mention_details")
    var mentionDetails = RealmList<StreamMention>()

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("reportable")
    var isReportable = true

    @SerializedName("reported_by_user")
    var isReportedByUser = false

    @SerializedName("language_information")
    var languageInformation: LanguageInformation? = null

    /**
     * These strings must match the Kotlin property names, not the JSON keys; for example, queries
     * use postId rather than postid.
     */
    companion object {
        const val FIELD_ID = "id"
        const val FIELD_POST_ID = "postId"
        const val FIELD_CREATED = "created"
    }
}
