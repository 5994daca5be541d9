package ch.beekeeper.sdk.ui.domains.videos.events

import android.net.Uri
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * What the video screen does with its player.
 */
sealed class VideoEvent : BaseActivityEvent() {
    data class LoadVideo(val url: Uri) : VideoEvent()
    data class SeekTo(val position: TimeValue) : VideoEvent()
}
