/*
 * Adds a draggable handle to the end edge of a RecyclerView. While the user drags it, the list
 * scrolls to the row at the same proportion of the height, and a round bubble beside the handle
 * shows that row's text. When the list scrolls by other means, a scroll listener moves the handle
 * to match. setRecyclerView must be called first, because every method returns early until a list
 * is set.
 */
package ch.beekeeper.sdk.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.setVisible

/**
 * A handle beside a list that the user drags to scroll through it, with a bubble that shows the
 * text the adapter gives for the row under the handle (e.g. its initial letter).
 */
class FastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * An adapter that names the rows for the bubble.
     */
    interface BubbleTextGetter {
        /**
         * Called with a position between 0 and itemCount - 1, as computed in scrollTo.
         */
        fun getTextToShowInBubble(position: Int): String
    }

    /**
     * An adapter whose rows can be listed alphabetically, when it shows the alphabet.
     */
    interface Alphabetical {
        val isShowAlphabet: Boolean
    }

    /**
     * A corner radius equal to the handle's width rounds its ends; gravity END pins it to the end
     * edge.
     */
    private val handle = View(context).apply {
        background = GradientDrawable().apply { cornerRadius = dimen(R.dimen.fast_scroller_handle_width).toFloat() }
        layoutParams = LayoutParams(dimen(R.dimen.fast_scroller_handle_width), dimen(R.dimen.fast_scroller_handle_height), Gravity.END)
    }

    /**
     * A square bubble with a radius of half its size, so it is drawn as a circle; it stays hidden
     * until a drag starts.
     */
    private val bubble = TextView(context).apply {
        background = GradientDrawable().apply { cornerRadius = dimen(R.dimen.fast_scroller_bubble_size) / 2f }
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(dimen(R.dimen.fast_scroller_bubble_size), dimen(R.dimen.fast_scroller_bubble_size), Gravity.END)
        setVisible(false)
    }

    private var recyclerView: RecyclerView? = null
    /**
     * Read only on ACTION_DOWN, so a change takes effect from the next drag.
     */
    private var showBubble = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Skipped while the handle is selected, so the list's own scrolling during a drag does
            // not pull the handle away from the finger.
            if (!handle.isSelected) updateBubbleHandlePosition()
        }
    }

    init {
        // The handle is added last, so it is drawn above the bubble where the two overlap.
        addView(bubble)
        addView(handle)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // Detaches the listener from any previous list. Setting the same list twice removes the
        // listener and adds it again, so it is never registered twice.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setBubbleColors(@ColorInt backgroundColor: Int, @ColorInt textColor: Int) {
        (bubble.background as GradientDrawable).setColor(backgroundColor)
        bubble.setTextColor(textColor)
    }

    fun setHandleColor(@ColorInt color: Int) {
        (handle.background as GradientDrawable).setColor(color)
    }

    fun setShowBubble(showBubble: Boolean) {
        this.showBubble = showBubble
    }

    /**
     * Puts the handle where the list is scrolled to.
     */
    fun updateBubbleHandlePosition() {
        val list = recyclerView ?: return
        // The distance the list can scroll. For example, a scroll range of 2000, an extent of 500
        // and an offset of 750 give 1500 and a proportion of 0.5, so on a view 800 high the handle
        // is centred at 400. Content that fits on screen gives a range of 0 or less and keeps the
        // handle at the top.
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        val proportion = if (range > 0) list.computeVerticalScrollOffset().toFloat() / range else 0f
        setPosition(proportion * height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touches more than one handle width to the left of the handle are not consumed,
                // so they reach the views below. Returning true here is what delivers the later
                // MOVE and UP events.
                if (event.x < handle.x - handle.width) return false
                handle.isSelected = true
                bubble.setVisible(showBubble)
                scrollTo(event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                scrollTo(event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the selection lets the scroll listener move the handle again.
                handle.isSelected = false
                bubble.setVisible(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun scrollTo(y: Float) {
        val list = recyclerView ?: return
        val itemCount = list.adapter?.itemCount ?: return
        // No list, no adapter, no rows or a height of zero stop the drag here; a zero height would
        // otherwise divide by zero.
        if (itemCount == 0 || height == 0) return
        setPosition(y)
        val proportion = (y / height).coerceIn(0f, 1f)
        // With a height of 1000, y = 250 and 41 rows, the proportion is 0.25 and the position is
        // (0.25 * 40) = 10; a y below the bottom clamps to row 40. An adapter that is not a
        // BubbleTextGetter leaves the bubble empty.
        val position = (proportion * (itemCount - 1)).toInt()
        list.scrollToPosition(position)
        bubble.text = (list.adapter as? BubbleTextGetter)?.getTextToShowInBubble(position) ?: ""
    }

    private fun setPosition(y: Float) {
        // Centres the handle on y and keeps it inside the view: with a height of 800, a handle 60
        // high and y = 10, the result -20 clamps to 0. coerceAtLeast(0) keeps the upper bound from
        // dropping below the lower one when the view is shorter than the handle, since coerceIn
        // throws in that case.
        handle.y = (y - handle.height / 2f).coerceIn(0f, (height - handle.height).toFloat().coerceAtLeast(0f))
        bubble.y = (y - bubble.height).coerceIn(0f, (height - bubble.height).toFloat().coerceAtLeast(0f))
        // The bubble's bottom edge sits at y, and the bubble lies just before the handle on the x
        // axis.
        bubble.x = handle.x - bubble.width
    }
}
