/*
 * Renders its children inside a circle. onMeasure forces a square of the larger requested side,
 * and draw paints the children into an offscreen bitmap, clears everything outside an inscribed
 * ellipse using a cached alpha mask, and copies the result to the real canvas.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

open class CircularLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var maskBitmap: Bitmap? = null
    /**
     * paint copies the finished offscreen bitmap to the screen, and maskPaint's CLEAR mode erases
     * offscreen pixels wherever the mask is opaque.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val maskPaint: Paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // A FrameLayout skips its own drawing by default, and draw must run for the mask to be
        // applied.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // A fresh ARGB bitmap is allocated on every draw, so the children are composited offscreen
        // before clipping.
        val offscreenBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val offscreenCanvas = Canvas(offscreenBitmap)
        super.draw(offscreenCanvas)

        // The mask is built from the drawn size and is rebuilt whenever the size changes.
        if (maskBitmap == null || maskBitmap!!.width != width || maskBitmap!!.height != height) {
            maskBitmap = createMask(width, height)
        }
        offscreenCanvas.drawBitmap(maskBitmap!!, 0f, 0f, maskPaint)
        canvas.drawBitmap(offscreenBitmap, 0f, 0f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The larger of the two spec sizes becomes the diameter: 120 by 80 gives 120, and equal
        // sizes take the height.
        val diameter = widthSize.takeIf { it > heightSize } ?: heightSize
        val diameterSpec = MeasureSpec.makeMeasureSpec(diameter, MeasureSpec.EXACTLY)
        super.onMeasure(diameterSpec, diameterSpec)
        setMeasuredDimension(diameter, diameter)
    }

    companion object {
        private fun createMask(width: Int, height: Int): Bitmap {
            // The mask is filled fully opaque, then a rounded rectangle with radii of half the
            // width and half the height is cleared, giving an opaque area outside an ellipse that
            // is a circle once the view is square.
            val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
            val canvas = Canvas(mask)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), width / 2f, height / 2f, paint)
            return mask
        }
    }
}
