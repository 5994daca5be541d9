package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view whose image fits the view and can be zoomed by pinching (up to [maxScale]) or
 * double tapping, and moved while zoomed. A tap is a click.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var maxScale = 3f

    /**
     * The zoom on top of fitting the image to the view; 1 is not zoomed.
     */
    var currentZoom = 1f
        private set

    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent) = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomBy((if (currentZoom > 1f) 1f else maxScale) / currentZoom, e.x, e.y)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentZoom <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyZoom()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        if (changed) resetZoom()
        return changed
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setImageDrawable(drawable: android.graphics.drawable.Drawable?) {
        super.setImageDrawable(drawable)
        // The superclass constructor can call this before this class's properties are initialised.
        if (zoomMatrix != null) resetZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed the view keeps the gesture, so a pager around it does not page.
        parent?.requestDisallowInterceptTouchEvent(currentZoom > 1f)
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val zoom = (currentZoom * factor).coerceIn(1f, maxScale)
        zoomMatrix.postScale(zoom / currentZoom, zoom / currentZoom, focusX, focusY)
        currentZoom = zoom
        applyZoom()
    }

    private fun resetZoom() {
        currentZoom = 1f
        zoomMatrix.reset()
        applyZoom()
    }

    /**
     * Fits the image into the view, centred, then applies the zoom, kept so that the image
     * covers what it can of the view.
     */
    private fun applyZoom() {
        val drawable = drawable ?: return
        if (width == 0 || height == 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        val fit = Matrix().apply {
            setRectToRect(
                RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
        }
        val bounds = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        Matrix(fit).apply { postConcat(zoomMatrix) }.mapRect(bounds)
        zoomMatrix.postTranslate(correction(bounds.left, bounds.right, width.toFloat()), correction(bounds.top, bounds.bottom, height.toFloat()))
        imageMatrix = fit.apply { postConcat(zoomMatrix) }
    }

    /**
     * The shift that centres an image smaller than the view, or closes a gap at an edge.
     */
    private fun correction(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - start - end) / 2
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }
}
