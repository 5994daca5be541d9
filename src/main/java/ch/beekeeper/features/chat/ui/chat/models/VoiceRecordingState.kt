package ch.beekeeper.features.chat.ui.chat.models

import android.net.Uri
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState.PlaybackState
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds

/**
 * The voice message the user is making: being recorded, or recorded and waiting to be sent.
 */
sealed interface VoiceRecordingState {

    /**
     * The recording so far; no duration before the recorder's first tick.
     */
    data class Recording(val duration: TimeValue?) : VoiceRecordingState {
        val label: Localizable get() = DateUtils.formatDuration(duration ?: 0.seconds).toLocalizable()
    }

    /**
     * A finished recording in [uri], [uploaded] once its upload is done; [localizable] is the time
     * shown, [percentage] how far it has been played.
     */
    data class Playback(
        val duration: TimeValue,
        val uploaded: Boolean,
        val state: PlaybackState,
        val localizable: Localizable,
        val uri: Uri,
        val percentage: Int = 0
    ) : VoiceRecordingState {
        val label: Localizable get() = localizable
        val offsetPercentage: Int get() = percentage
    }
}
