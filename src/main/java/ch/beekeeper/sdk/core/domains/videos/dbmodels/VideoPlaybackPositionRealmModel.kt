/*
 * Realm-stored playback position of a video, keyed by file id, with the stored milliseconds
 * exposed as a TimeValue.
 */
package ch.beekeeper.sdk.core.domains.videos.dbmodels

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

open class VideoPlaybackPositionRealmModel (
    @PrimaryKey
    var fileId: Int = 0,

    var playbackPositionMs: Long =0
) : RealmObject() {

    /**
     * Computed from playbackPositionMs on each read, so no extra value is stored.
     */
    val playbackPosition: TimeValue
    get() {
        return playbackPositionMs.milliseconds
    }

    companion object {
        const val FIELD_FILE_ID = "fileId"
    }
}
