/*
 * Realm record of a sync result keyed by integer id, with a Gson-mapped synced_at value and a
 * five-minute cache age. Its conversations, posts, comments and notifications lists travel on the
 * object but are ignored by Realm, so they are never written to the database.
 */
package ch.beekeeper.sdk.core.domains.shared.dbmodels

import ch.beekeeper.sdk.core.database.model.Updatable
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes

open class Sync : RealmObject(), Updatable {
    @PrimaryKey
    var id: Int = 0

    /**
     * Kept as the raw string; nothing here parses it.
     */
    @SerializedName("synced_at")
    var syncedAt: String? = null

    override var timestamp: Long = 0L

    // Not persisted by Realm
    @Ignore
    var conversations: List<Conversation> = listOf()

    @Ignore
    var posts: List<Post> = listOf()

    @Ignore
    var comments: List<Comment> = listOf()

    @Ignore
    var notifications: List<NotificationRealmModel> = listOf()

    override val maxCacheAge: TimeValue
        get() = 5.minutes
}
