/*
 * Reads the attached player's duration and current position in milliseconds and truncates them to
 * whole seconds, so 2500 becomes 2.
 */
package ch.beekeeper.sdk.ui.utils

import com.google.android.exoplayer2.ui.SimpleExoPlayerView

object VideoUtils {

    fun getDuration(videoView: SimpleExoPlayerView): Long {
        return videoView.player.duration / 1000
    }

    fun getPosition(videoView: SimpleExoPlayerView): Long {
        return videoView.player.currentPosition / 1000
    }

}
