/*
 * A plain View that paints one left-aligned rectangle, ratio times its width wide, in the colour
 * given to setColor. Both setters invalidate, so the next onDraw repaints.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * A bar filled from the left to [ratio] (0 to 1) of its width, in its colour.
 */
class RatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var ratio: Float = 0f
        set(value) {
            // Out-of-range values are clamped: 1.4 draws the full width and -0.2 draws nothing.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    fun setColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * ratio, height.toFloat(), paint)
    }
}
