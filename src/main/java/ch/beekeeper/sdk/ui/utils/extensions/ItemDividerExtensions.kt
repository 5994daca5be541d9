package ch.beekeeper.sdk.ui.utils.extensions

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain divider between the rows of a list laid out in the given orientation.
 */
fun RecyclerView.addItemDividers(orientation: Int) {
    addItemDecoration(DividerItemDecoration(context, orientation))
}

/**
 * A divider below each row of a vertical list, except the rows (by adapter position) for which
 * [hideDivider] is true.
 */
fun RecyclerView.addItemDividers(orientation: Int, hideDivider: (position: Int) -> Boolean) {
    val divider = DividerItemDecoration(context, orientation).drawable ?: return
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        private fun shows(view: View, parent: RecyclerView): Boolean {
            val position = parent.getChildAdapterPosition(view)
            return position != RecyclerView.NO_POSITION && !hideDivider(position)
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, 0, 0, if (shows(view, parent)) divider.intrinsicHeight else 0)
        }

        override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                if (!shows(child, parent)) continue
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
                divider.draw(canvas)
            }
        }
    })
}
