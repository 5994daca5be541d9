package ch.beekeeper.sdk.ui.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.ui.adapters.scrolllisteners.PaginationScrollListener
import ch.beekeeper.sdk.ui.viewmodels.WithPagination
import io.realm.OrderedCollectionChangeSet

/**
 * The first visible adapter position, or null when nothing is shown.
 */
val LinearLayoutManager.firstVisiblePosition: Int?
    get() = findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }

/**
 * [firstVisiblePosition] in the function form some callers use.
 */
@JvmName("findFirstVisiblePositionOrNull")
fun LinearLayoutManager.getFirstVisiblePosition(): Int? = firstVisiblePosition

/**
 * The last visible adapter position, or null when nothing is shown.
 */
val LinearLayoutManager.lastVisiblePosition: Int?
    get() = findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }

/**
 * Scrolls to the first item, smoothly if asked.
 */
fun RecyclerView.scrollToTop(preferSmoothScroll: Boolean = false) {
    if (preferSmoothScroll) smoothScrollToPosition(0) else scrollToPosition(0)
}

/**
 * Notifies the adapter of what a change set did to its data: everything changed when there is
 * no change set; otherwise removals, changes and, when [isScrollOnInsertion], insertions one by
 * one (items inserted otherwise refresh the whole list). [positionForIndex] maps a data index to
 * an adapter position.
 */
fun RecyclerView.Adapter<*>.handleChangeSet(
    changeSet: OrderedCollectionChangeSet?,
    isScrollOnInsertion: Boolean,
    positionForIndex: (Int) -> Int
) {
    if (changeSet == null || (!isScrollOnInsertion && changeSet.insertionRanges.isNotEmpty())) {
        notifyDataSetChanged()
        return
    }
    changeSet.deletionRanges.reversed().forEach { notifyItemRangeRemoved(positionForIndex(it.startIndex), it.length) }
    changeSet.insertionRanges.forEach { notifyItemRangeInserted(positionForIndex(it.startIndex), it.length) }
    changeSet.changeRanges.forEach { notifyItemRangeChanged(positionForIndex(it.startIndex), it.length) }
}

/**
 * Hands the list's pagination events to [withPagination] until [lifecycleOwner] is destroyed.
 */
fun RecyclerView.bindEndlessScrolling(
    lifecycleOwner: LifecycleOwner,
    pagedView: LinearLayoutManager,
    withPagination: WithPagination,
    scrollItemThreshold: Int = DEFAULT_SCROLL_ITEM_THRESHOLD
) {
    val listener = PaginationScrollListener(pagedView, scrollItemThreshold, withPagination::onScrollEvent)
    addOnScrollListener(listener)
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeOnScrollListener(listener)
    })
}

/**
 * Scrolls the list back to its first item when items are inserted at the start while the first
 * item is shown, so new items at the top come into view; stops when [lifecycleOwner] is destroyed.
 */
fun RecyclerView.bindScrollToStartOnNewItem(
    lifecycleOwner: LifecycleOwner,
    layoutManager: LinearLayoutManager,
    adapter: RecyclerView.Adapter<*>
) {
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0 && layoutManager.firstVisiblePosition == 0) scrollToPosition(0)
        }
    }
    adapter.registerAdapterDataObserver(observer)
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) adapter.unregisterAdapterDataObserver(observer)
    })
}

private const val DEFAULT_SCROLL_ITEM_THRESHOLD = 10
