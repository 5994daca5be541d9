package ch.beekeeper.sdk.ui.dto

import android.net.Uri

import ch.beekeeper.sdk.ui.utils.audio.PlaybackState

import me.sargunvohra.lib.ktunits.TimeValue

/**
 * The one voice recording that plays in a conversation, handed to the recording views: which one,
 * its state, where it is and how far as a percentage.
 */
data class VoiceRecordingPlaybackState(
    val url: Uri?,
    val state: PlaybackState?,
    val playbackTime: TimeValue?,
    val offsetPercentage: Int?,
)
