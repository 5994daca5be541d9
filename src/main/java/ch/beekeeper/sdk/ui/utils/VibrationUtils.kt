package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

import javax.inject.Inject

/**
 * The device's vibrator, reached through the app context: short haptic feedback, e.g. when a
 * voice recording starts.
 */
class VibrationUtils @Inject constructor(private val context: Context) {

    fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLISECONDS, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    private companion object {
        const val VIBRATION_MILLISECONDS = 50L
    }
}
