package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.media.AudioManager

object AudioUtils {

    /**
     * Asks other apps to pause their playback while this one plays.
     */
    @Suppress("DEPRECATION")
    fun requestAudioFocus(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }
}
