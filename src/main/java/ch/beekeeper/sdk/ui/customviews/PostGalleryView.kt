/*
 * Keeps one horizontal LinearLayout inside the scroll view and fills it with MediumCardView
 * children from a PostGalleryAdapter. Setting the adapter moves the data-changed listener over to
 * it and rebinds. rebind trims or reuses children so the row holds exactly count views, then
 * restores the scroll to the adapter's current item. Scrolling writes the nearest item back into
 * currentItem, once setItemWidth has given a positive width.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A post's media in one horizontal row. The row is the only child, one MediumCardView a medium,
 * filled from the adapter; the item width set by the post view lets a fling stop on a tile.
 */
class PostGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var itemWidth = 0

    internal var adapter: PostGalleryAdapter? = null
        set(value) {
            // Detaching the old adapter's listener stops it from rebinding this view after it has
            // been replaced.
            field?.dataChangedListener = null
            field = value
            value?.dataChangedListener = { rebind() }
            rebind()
        }

    val imageCount: Int
        get() = adapter?.count ?: 0

    init {
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
    }

    fun clearBitmaps() {
        val adapter = adapter
        for (i in 0 until row.childCount) {
            val view = row.getChildAt(i) as MediumCardView
            adapter?.clearView(view) ?: run { view.medium = null }
        }
    }

    private fun rebind() {
        val adapter = adapter
        val count = adapter?.count ?: 0
        // Surplus cards are removed from the end, so the cards at lower positions are kept and
        // reused.
        while (row.childCount > count) {
            row.removeViewAt(row.childCount - 1)
        }
        for (i in 0 until count) {
            val existing = row.getChildAt(i) as MediumCardView?
            val view = adapter!!.getItemView(existing)
            if (existing == null) {
                row.addView(view, LinearLayout.LayoutParams(0, 0))
            }
            adapter.applyPhotoToView(view, i)
        }
        // Posted so the scroll happens after layout; with currentItem 2 and an item width of 300
        // it scrolls to x 600.
        post { if (itemWidth > 0) scrollTo(adapter?.currentItem?.times(itemWidth) ?: 0, 0) }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (itemWidth > 0) {
            // Rounds to the nearest tile: with width 300, a scroll of 449 gives (449 + 150) / 300
            // = 1, and 450 gives 2.
            adapter?.currentItem = (l + itemWidth / 2) / itemWidth
        }
    }
}
