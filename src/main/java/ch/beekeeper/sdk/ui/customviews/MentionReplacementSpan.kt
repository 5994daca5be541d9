package ch.beekeeper.sdk.ui.customviews

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Shows a mention's raw text ([originalText], e.g. "@anna") as its display name in the given
 * colour, leaving the raw text in the editable.
 */
class MentionReplacementSpan(
    @ColorInt private val color: Int,
    val originalText: String,
    val displayText: String,
    val url: String? = null
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(displayText).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textColor = paint.color
        paint.color = color
        canvas.drawText(displayText, x, y.toFloat(), paint)
        paint.color = textColor
    }
}
