package ch.beekeeper.sdk.core.utils

import android.graphics.Color
import kotlin.math.roundToInt

object ColorUtils {

    /**
     * Scales the color's own alpha by factor (0 to 1), so a half-transparent color with factor 0.5
     * ends up a quarter opaque.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
