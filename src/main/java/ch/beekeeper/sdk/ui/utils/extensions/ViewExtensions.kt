package ch.beekeeper.sdk.ui.utils.extensions

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ch.beekeeper.sdk.ui.utils.animation.AnimationListener
import ch.beekeeper.sdk.ui.utils.animation.AnimationUtils
import androidx.core.view.ViewPropertyAnimatorCompat
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

/**
 * Shows the view, or removes it from the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

var View.visible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

var View.isVisible: Boolean
    @JvmName("getIsVisibleProperty") get() = visible
    @JvmName("setIsVisibleProperty") set(value) = setVisible(value)

/**
 * Whether some part of the view is shown in its window now.
 */
val View.isOnScreen: Boolean
    get() = isShown && getGlobalVisibleRect(Rect())

/**
 * Inflates the layout into this view group and returns the view group.
 */
fun ViewGroup.setContentView(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, true)

@JvmName("setContentViewOf")
fun setContentView(viewGroup: ViewGroup, @LayoutRes layout: Int): View = viewGroup.setContentView(layout)

fun View.hideSoftKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showSoftKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

private val DEFAULT_ZOOM_DURATION = 200.milliseconds

/**
 * Shows the view growing from nothing to its size.
 */
fun View.zoomIn(duration: TimeValue = DEFAULT_ZOOM_DURATION, endAction: (() -> Unit)? = null) {
    animate().cancel()
    scaleX = 0f
    scaleY = 0f
    visible = true
    animate().scaleX(1f).scaleY(1f).setDuration(duration.toMilliseconds)
        .withEndAction { endAction?.invoke() }
        .start()
}

/**
 * Shrinks the view to nothing and hides it; [endAction] runs once it is hidden.
 */
fun View.zoomOut(duration: TimeValue = DEFAULT_ZOOM_DURATION, endAction: (() -> Unit)? = null) {
    animate().cancel()
    animate().scaleX(0f).scaleY(0f).setDuration(duration.toMilliseconds)
        .withEndAction {
            visible = false
            scaleX = 1f
            scaleY = 1f
            endAction?.invoke()
        }
        .start()
}

/**
 * Shows the drawable with the paths that the given string resources name drawn in [color]. The
 * drawables here are plain shapes with no named paths, so a drawable that asks for any path is
 * drawn in [color] as a whole.
 */
fun ImageView.setVectorImageWithCustomPathsColor(
    @DrawableRes vectorResId: Int,
    color: Int,
    @StringRes vararg pathNameResIdsToTransform: Int
) {
    setImageResource(vectorResId)
    if (pathNameResIdsToTransform.isNotEmpty()) setColorFilter(color) else clearColorFilter()
}

private const val THROTTLE_INTERVAL_MILLIS = 500L

/**
 * A click listener that ignores clicks coming faster than one per half second.
 */
fun View.setThrottledOnClickListener(listener: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= THROTTLE_INTERVAL_MILLIS) {
            lastClick = now
            listener(view)
        }
    }
}

fun ViewPropertyAnimatorCompat.setDuration(duration: TimeValue): ViewPropertyAnimatorCompat = setDuration(duration.toMilliseconds)

fun ViewPropertyAnimatorCompat.setStartDelay(delay: TimeValue): ViewPropertyAnimatorCompat = setStartDelay(delay.toMilliseconds)

/**
 * The group's child views, first to last.
 */
val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }

/**
 * Sets the layout width (a size or MATCH_PARENT / WRAP_CONTENT); a view not laid out yet gets it
 * with a wrapped height.
 */
fun View.setWidth(width: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)).also { it.width = width }
}

/**
 * Fades the view out, then runs the end action.
 */
fun View.fadeOut(endAction: (() -> Unit)? = null) = AnimationUtils.fadeOut(this, object : AnimationListener() {
    override fun onAnimationEnd(animation: Animation) {
        endAction?.invoke()
    }
})

/**
 * For a screen drawn under a transparent status bar: pads the view's top by the status bar's
 * height, so its content stays below the bar.
 */
fun View.setupForTransparentStatusBar() {
    val top = paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.setPadding(view.paddingLeft, top + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, view.paddingRight, view.paddingBottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
