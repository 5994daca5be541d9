/*
 * Base RecyclerView adapter that diffs each new list in the background through AsyncListDiffer and
 * turns the resulting index changes into adapter notifications via getPositionForIndex. Registered
 * listeners are told once when the first non-empty list lands, and each time items appear at the
 * top. State restoration is held back until a list with items has been supplied.
 */
package ch.beekeeper.sdk.ui.adapters

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

abstract class DiffAdapter<T : Any> : HeaderFooterAdapter<T>() {

    /**
     * Makes onDataProvided fire only once; setting it back to false re-arms it.
     */
    var initialDataProvided = false

    /**
     * getCount and getItemAt read the differ's current list, not this field, so they may trail a
     * newly set value until its diff has been dispatched.
     */
    var items: List<T>? = null
        set(value) {
            field = value
            updateStateRestorationPolicy()
            differ.submitList(value)
        }

    override fun getCount(): Int = differ.currentList.size

    override fun getItemAt(position: Int): T = differ.currentList[position]

    protected abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    protected open fun areItemContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * The differ has already swapped in the new list when these callbacks run, so getCount()
     * returns the new size.
     */
    private val differ = AsyncListDiffer(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(getPositionForIndex(position), count)
            // AsyncListDiffer doesn't call `onChanged` on initial data update
            if (position == 0 && this@DiffAdapter.getCount() == count && count > 0) onInitialDataProvided()
            // With 5 existing items, inserting 2 at index 0 gives count 2 < 7, so listeners get
            // onItemsInserted(2). An initial load of 3 gives 3 == 3, which fires only
            // onDataProvided.
            if (position == 0 && count < this@DiffAdapter.getCount()) onItemsInsertedAtStart(count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(getPositionForIndex(position), count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(getPositionForIndex(fromPosition), getPositionForIndex(toPosition))
            // An item moved to the top counts as one item inserted at the start.
            if (toPosition == 0) onItemsInsertedAtStart(1)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            notifyItemRangeChanged(getPositionForIndex(position), count, payload)
        }
    }, AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            this@DiffAdapter.areItemsTheSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            this@DiffAdapter.areItemContentsTheSame(oldItem, newItem)
    }).build())


    private val onDataChangedListeners = mutableListOf<OnDataChangedListener>()

    init {
        // Stops RecyclerView restoring scroll state into an adapter that has no items yet.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
    }

    /**
     * Default no-op bodies let a listener override only the callback it needs.
     */
    interface OnDataChangedListener {
        fun onDataProvided() {}
        fun onItemsInserted(count: Int) {}
    }

    fun addOnDataChangedListener(listener: OnDataChangedListener) {
        onDataChangedListeners.add(listener)
    }

    fun removeOnDataChangedListener(listener: OnDataChangedListener) {
        onDataChangedListeners.remove(listener)
    }

    private fun onItemsInsertedAtStart(count: Int) {
        onDataChangedListeners.forEach { it.onItemsInserted(count) }
    }

    private fun onInitialDataProvided() {
        if (initialDataProvided) return
        initialDataProvided = true
        onDataChangedListeners.forEach { it.onDataProvided() }
    }

    private fun updateStateRestorationPolicy() {
        // Once ALLOW is set, it is never reverted to PREVENT.
        if (stateRestorationPolicy != RecyclerView.Adapter.StateRestorationPolicy.PREVENT) return
        if (items?.size != 0) {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }
    }
}
