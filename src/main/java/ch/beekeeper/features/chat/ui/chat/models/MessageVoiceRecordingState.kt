package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * The playback of a voice message: which recording, whether it plays, how far and at what time.
 */
data class MessageVoiceRecordingState(
    val url: Uri,
    val state: PlaybackState,
    val offsetPercentage: Int? = null,
    val playbackTime: Localizable? = null
) {
    enum class PlaybackState {
        LOADING,
        PLAYING,
        PAUSED
    }
}
