/*
 * Lays out item views from an adapter in rows, left to right, starting a new row when the next
 * child would pass the available width. An optional tail view is counted as the last child.
 * Measuring first brings the children in line with the adapter: it trims surplus children, drops
 * the abbreviation view, then reuses or adds item views, and only then computes sizes. In
 * single-line mode, measuring replaces the overflowing children with an abbreviation view from the
 * adapter, and layout gives that view the rest of the row. Each data change from the adapter posts
 * one layout request, and a newer change replaces any request still pending.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.adapters.FlowLayoutAdapter
import io.reactivex.disposables.Disposable
import kotlin.math.max

open class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Kept as one instance so that removeCallbacks in onDataChanged can find and cancel the
     * request already posted.
     */
    private val requestLayout = Runnable { requestLayout() }
    private var subscription: Disposable? = null

    var paddingVertical: Int = 0
    var paddingHorizontal: Int = 0
    /**
     * The old subscription is disposed before the swap, so a replaced adapter no longer triggers
     * layouts; a null adapter leaves no subscription.
     */
    var adapter: FlowLayoutAdapter? = null
        set(value) {
            subscription?.dispose()
            field = value
            subscription = value?.onDataChanged?.subscribe { onDataChanged() }
        }

    /**
     * Target child count is the adapter items plus one for the tail; for example, 5 items with a
     * tail gives 6. removeSurplus trims the children down to this number.
     */
    val count: Int get() = (adapter?.count ?: 0) + (if (tailView != null) 1 else 0)

    var tailView: View? = null
    var abbreviationView: View? = null
    var singleLine: Boolean = false
    var stretchTailView: Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With nothing to show, the children are left untouched and the view takes no space.
        if (adapter?.count ?: 0 == 0 && tailView == null) {
            setMeasuredDimension(0, 0)
            return
        }

        var width = paddingLeft
        var height = paddingTop
        var maxHeight = 0

        // EXACTLY gives the spec size, UNSPECIFIED gives 100, and AT_MOST gives the smaller of 100
        // and the limit.
        val desiredWidth = View.resolveSize(100, widthMeasureSpec)

        removeSurplus()
        removeView(abbreviationView)
        addViews()

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) {
                continue
            }

            child.measure(
                getChildMeasureSpec(
                    widthMeasureSpec,
                    paddingLeft + paddingRight,
                    child.layoutParams.width
                ),
                getChildMeasureSpec(
                    heightMeasureSpec,
                    paddingTop + paddingBottom,
                    child.layoutParams.height
                )
            )

            var childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            maxHeight = max(childHeight, maxHeight)
            // Example: right padding 8, desiredWidth 300, width so far 250, child 50: 250+50+8 =
            // 308 > 300, so the child overflows.
            if ((width + childWidth + paddingRight) > desiredWidth) {
                if (singleLine) {
                    // Replace the overflowing child and everything after it with the abbreviation view
                    removeView(child)
                    // Made again on each overflow, so its count follows the items hidden now.
                    abbreviationView = adapter!!.getAbbreviationView(this, adapter!!.count - max(1, index))
                    addView(abbreviationView, index)
                    // Everything after the abbreviation is removed, including the tail view.
                    while (childCount > index + 1) {
                        removeViewAt(index + 1)
                    }

                    abbreviationView!!.measure(
                        getChildMeasureSpec(
                            widthMeasureSpec,
                            paddingLeft + paddingRight,
                            abbreviationView!!.layoutParams.width
                        ),
                        getChildMeasureSpec(
                            heightMeasureSpec,
                            paddingTop + paddingBottom,
                            abbreviationView!!.layoutParams.height
                        )
                    )
                    childWidth = abbreviationView!!.measuredWidth

                    maxHeight = max(abbreviationView!!.measuredHeight, maxHeight)
                    // If the abbreviation still does not fit, the previous child is dropped; when
                    // the overflow is at index 0 or 1, the first child is narrowed instead.
                    if ((width + childWidth + paddingRight) > desiredWidth) {
                        if (index > 1) {
                            removeView(getChildAt(index - 1))
                        } else {
                            // Shrink the first child so that the abbreviation view still fits beside it
                            val firstChild = getChildAt(0)

                            // Example: desiredWidth 300, abbreviation 60, side paddings 8 each,
                            // paddingHorizontal 4: the first child gets 300-60-8-8-4 = 220.
                            firstChild.layoutParams.width = desiredWidth - childWidth - paddingLeft - paddingRight - paddingHorizontal
                            firstChild.measure(
                                getChildMeasureSpec(
                                    widthMeasureSpec,
                                    paddingLeft + paddingRight,
                                    firstChild.layoutParams.width
                                ),
                                getChildMeasureSpec(
                                    heightMeasureSpec,
                                    paddingTop + paddingBottom,
                                    firstChild.layoutParams.height
                                )
                            )
                        }
                    }

                    // Single-line mode never wraps, so measuring ends here and only the row's
                    // tallest height is added below.
                    break
                } else {
                    width = paddingLeft
                    // Closes the finished row by adding its height plus the vertical gap; the new
                    // row starts with this child's height.
                    height += paddingVertical + maxHeight
                    maxHeight = childHeight
                }
            }

            width += childWidth + paddingHorizontal
        }

        // Adds the height of the last row, which no later wrap has counted.
        height += maxHeight

        val heightSize = resolveSize(height + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(desiredWidth, heightSize)
    }

    private fun addViews() {
        adapter?.let { adapter ->
            for (index in (0 until adapter.count)) {
                // Only item slots can be reused; when a tail exists, the last child is left out of
                // the slots.
                val reusedChild =
                if (index < (childCount - if (tailView != null) 1 else 0)) getChildAt(index) else null
                val addChild = reusedChild != null
                // A reused view is handed to the adapter to rebind; only new views are inserted,
                // at their item index, so they stay before the tail.
                val child = adapter.getItemView(reusedChild, this, index)
                if (!addChild) {
                    addView(child, index)
                }
            }
        }
    }

    private fun removeSurplus() {
        while (count < childCount) {
            // Removes the child just before the tail, so the tail stays last.
            removeViewAt(childCount - 1 - if (tailView == null) 0 else 1)
        }
    }

    /**
     * Uses the same wrapping rule as onMeasure, but against the actual width r - l.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var maxHeight = 0
        var childLeft = paddingLeft
        var childTop = paddingTop
        val width = r - l

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight

                maxHeight = max(childHeight, maxHeight)

                var fixedChildWidth = childWidth
                var fixedChildHeight = childHeight
                // The abbreviation fills the rest of the row and takes the height of the row so
                // far.
                if (child == abbreviationView) {
                    fixedChildWidth = width - childLeft - paddingRight
                    fixedChildHeight = maxHeight
                } else if ((childLeft + childWidth + paddingRight) > width) {
                    childLeft = paddingLeft
                    childTop += paddingVertical + maxHeight
                    maxHeight = childHeight
                }

                // A stretched tail fills the remaining width, with the gap added first unless it
                // starts a row.
                if (child == tailView && stretchTailView) {
                    if (childLeft > paddingLeft) {
                        childLeft += paddingHorizontal
                    }
                    fixedChildWidth = width - childLeft - paddingRight
                }
                child.layout(
                    childLeft,
                    childTop,
                    childLeft + fixedChildWidth,
                    childTop + fixedChildHeight
                )
                childLeft += fixedChildWidth + paddingHorizontal
            }
        }
    }

    private fun onDataChanged() {
        // Cancelling before posting means repeated changes leave a single pending requestLayout on
        // the view's message queue.
        synchronized(this) {
            removeCallbacks(requestLayout)
            post(requestLayout)
        }
    }

}
