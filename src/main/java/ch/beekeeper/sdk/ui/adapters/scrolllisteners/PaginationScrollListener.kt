package ch.beekeeper.sdk.ui.adapters.scrolllisteners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells [onEvent] when the list comes within [threshold] rows of its start or end, and when the
 * user drags it past an edge it can't scroll beyond.
 */
class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int,
    private val onEvent: (PaginationEvent) -> Unit
) : RecyclerView.OnScrollListener() {

    enum class PaginationEvent {
        SCROLLED_CLOSE_TO_TOP,
        SCROLLED_CLOSE_TO_BOTTOM,
        OVER_SCROLLED_TOP,
        OVER_SCROLLED_BOTTOM
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return

        // "Top" and "bottom" are where the list shows them, so a reversed layout swaps the ends.
        val closeToStart = first <= threshold
        val closeToEnd = last >= layoutManager.itemCount - 1 - threshold
        if (closeToStart) onEvent(if (layoutManager.reverseLayout) PaginationEvent.SCROLLED_CLOSE_TO_BOTTOM else PaginationEvent.SCROLLED_CLOSE_TO_TOP)
        if (closeToEnd) onEvent(if (layoutManager.reverseLayout) PaginationEvent.SCROLLED_CLOSE_TO_TOP else PaginationEvent.SCROLLED_CLOSE_TO_BOTTOM)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
        if (!recyclerView.canScrollVertically(-1)) onEvent(PaginationEvent.OVER_SCROLLED_TOP)
        if (!recyclerView.canScrollVertically(1)) onEvent(PaginationEvent.OVER_SCROLLED_BOTTOM)
    }
}
