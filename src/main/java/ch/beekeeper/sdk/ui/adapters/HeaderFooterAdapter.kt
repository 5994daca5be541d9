package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

/**
 * Takes care of handling header and footer views of a [RecyclerView].
 * Also provides convenience methods to get item information and handle [ClearableViewHolder]s.
 *
 * The implementing child has to provide the item count through [getCount]
 * and the required methods to handle item [RecyclerView.ViewHolder].
 */
abstract class HeaderFooterAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subclasses override this to get insert/remove/change notifications for the header and footer
     * instead of a full data set change.
     */
    protected open val usesFineGrainedInsertionNotify = false

    /**
     * View displayed at index 0 of the adapter.
     */
    var headerView: View? = null
        set(value) {
            val oldHeader = field
            field = value
            // The header always sits at position 0, so that is where its insertion, removal or
            // change is reported.
            notifyItemChange(oldHeader, value, 0)
        }

    /**
     * View displayed at index [getItemCount]. Meaning,
     * [getItemCount] will return [HeaderFooterAdapter.getCount] + 1 if there is a footer.
     */
    var footerView: View? = null
        set(value) {
            val oldFooter = field
            field = value
            // The footer slot directly follows the last item, whether the footer is added, removed
            // or swapped.
            // Adding one to 5 items with a header notifies position 6, the new footer slot.
            notifyItemChange(oldFooter, value, getCount() + (if (hasHeader()) 1 else 0))
        }

    /**
     * When adding/removing a header or footer, we can use detailed change detection instead of
     * notifyDataSetChanged to indicate to the recycler view that only the header/footer changed.
     *
     * When [usesFineGrainedInsertionNotify] is true,
     * we notify the exact change (insert/remove). When false, we simply do a data set change notification.
     */
    private fun notifyItemChange(oldItem: View?, newItem: View?, position: Int) {
        // Setting the same view again notifies nothing.
        if (newItem == oldItem) return
        if (!usesFineGrainedInsertionNotify) {
            notifyDataSetChanged()
            return
        }
        when {
            // Null to non-null is an insertion; non-null to null is a removal; replacing one view
            // with another is a change at the same position.
            oldItem == null && newItem != null -> notifyItemInserted(position)
            oldItem != null && newItem == null -> notifyItemRemoved(position)
            else -> notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The view type is only TYPE_HEADER or TYPE_FOOTER while that view is non-null, so the
            // assertion holds as long as the view is not cleared between typing and creation.
            TYPE_HEADER -> HeaderViewHolder(createHeaderFooterRootView(parent.context), headerView!!)
            TYPE_FOOTER -> FooterViewHolder(createHeaderFooterRootView(parent.context), footerView!!)
            else -> getItemViewHolder(parent, viewType - TYPE_ITEM)
        }

    /**
     * Creates the viewgroup that will have the header or footer as child.
     * It matches the parent width and wraps the height of its content.
     */
    private fun createHeaderFooterRootView(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and footer holders are matched by class, not position, and are rebound to the
        // current view so a swapped header shows up.
        when (holder) {
            is HeaderViewHolder -> holder.updateContentView(headerView!!)
            is FooterViewHolder -> holder.updateContentView(footerView!!)
            else -> onBindItemViewHolder(holder, position.minus(if (hasHeader()) 1 else 0))
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Header and footer holders keep their content view; only item holders are passed on to be
        // cleared.
        if (holder is HeaderViewHolder || holder is FooterViewHolder) return
        onItemViewRecycled(holder)
    }

    /**
     * Called when an item view holder is recycled and reclaimed for reuse.
     */
    protected open fun onItemViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ClearableViewHolder)?.clear()
    }

    /**
     * For example, 5 items with both a header and a footer give 7.
     */
    override fun getItemCount(): Int =
        getCount() + (if (hasHeader()) 1 else 0) + (if (hasFooter()) 1 else 0)

    override fun getItemViewType(position: Int): Int {
        return when {
            isHeader(position) -> TYPE_HEADER
            isFooter(position) -> TYPE_FOOTER
            else -> getItemItemViewType(getPositionWithoutHeader(position)) + TYPE_ITEM
        }
    }

    /**
     * View type of the item at [position], as if there was no header.
     * The returned value is offset by [TYPE_ITEM] in [getItemViewType].
     */
    protected open fun getItemItemViewType(position: Int): Int = 0

    /**
     * ID of the item at [position], as if there was no header.
     * The returned value is offset by [ITEM_ID_MAX] in [getItemId].
     */
    protected open fun getItemIdAt(position: Int): Long = RecyclerView.NO_ID

    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder]
     * of the given type to represent an item.
     *
     * @param viewType The view type
     */
    protected abstract fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Binds view holder to data.
     * The item position param does not take header into account.
     * This means that the item at 0 index is what the get methods of implemented methods refer to.
     */
    protected abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * @return true if the header must be managed as an item.
     * Meaning: do we return the header for a position of 0
     */
    fun hasHeader() = headerView != null

    private fun isHeader(position: Int): Boolean {
        return position == 0 && hasHeader()
    }

    private fun isFooter(position: Int): Boolean {
        // The footer follows the last item: with a header and 5 items it is at position 6, without
        // a header at 5.
        return hasFooter() && position == getCount() + (if (hasHeader()) 1 else 0)
    }

    private fun hasFooter() = footerView != null

    fun getItem(position: Int): T? {
        val actualPos = if (hasHeader()) {
            // Position 0 is the header, so it returns null; negative positions also return null.
            if (position <= 0) return null
            position - 1
        } else position
        // The footer slot has no backing item and returns null.
        return if (hasFooter() && actualPos == getCount()) null else getItemAt(actualPos)
    }

    override fun getItemId(position: Int): Long {
        return when {
            isHeader(position) -> ITEM_ID_HEADER
            isFooter(position) -> ITEM_ID_FOOTER
            else -> ITEM_ID_MAX + getItemIdAt(getPositionWithoutHeader(position))
        }
    }

    /**
     * Position is the view holder position. This method allow you to get it from your data index.
     * Useful for calling notifyItemRemoved()
     *
     * @param index the index of your item in your data set
     * @return position of your item in your [RecyclerView.Adapter]
     */
    protected fun getPositionForIndex(index: Int): Int {
        return index + if (hasHeader()) 1 else 0
    }

    /**
     * Position is the view holder position. This method allow you to get it as it was without header.
     * Useful because implemented methods do not take it into account.
     *
     * @param position the position of the view in the [RecyclerView.Adapter]
     * @return position of your item in your data set, as if there was no header
     */
    protected fun getPositionWithoutHeader(position: Int): Int {
        return position - if (hasHeader()) 1 else 0
    }

    /**
     * @param position the position of the item in your data set, without header
     * @return the object at associated position in your adapter.
     */
    protected abstract fun getItemAt(position: Int): T?

    /**
     * @return The size of the actual adapter, without header nor footer.
     */
    protected abstract fun getCount(): Int

    /**
     * This class is used to return a view holder that is impossible to confuse with another view holder.
     */
    class HeaderViewHolder(view: ViewGroup, contentView: View) : HeaderFooterViewHolder(view, contentView)

    /**
     * This class is used to return a view holder that is impossible to confuse with another view holder.
     */
    class FooterViewHolder(view: ViewGroup, contentView: View) : HeaderFooterViewHolder(view, contentView)

    /**
     * This class handles a header/footer view nested in a [ViewGroup]
     * This is where we deal with headers and footers of different heights by embedding
     * them in another layout that wraps its content.
     *
     * @property rootView the view embedding the [contentView]
     * @property contentView the content of the header or the footer
     */
    abstract class HeaderFooterViewHolder(private val rootView: ViewGroup, private var contentView: View) :
        RecyclerView.ViewHolder(rootView) {

        init {
            // A content view may still be attached to another holder's root, so it is detached
            // first; adding a view that already has a parent throws.
            if (contentView.parent != rootView) {
                (contentView.parent as? ViewGroup)?.removeView(contentView)
                rootView.addView(contentView)
            }
        }

        /**
         * Replaces the content of this view holder with the given view.
         *
         * @param contentView new view to display
         */
        fun updateContentView(contentView: View) {
            this.contentView = contentView
            // Need to remove the child before giving it to its new parent
            rootView.removeAllViews()
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            rootView.addView(contentView)
        }
    }

    companion object {
        /**
         * Header and footer IDs are lower than this value.
         * Item IDs are offset by this value.
         */
        const val ITEM_ID_MAX = 3L
        /**
         * Header ID is 1 and footer ID is 2, both below ITEM_ID_MAX, so they cannot collide with
         * item IDs, which start at 3 for an item ID of 0.
         */
        private const val ITEM_ID_HEADER = ITEM_ID_MAX - 2
        private const val ITEM_ID_FOOTER = ITEM_ID_MAX - 1

        /**
         * View types. Item view types are offset by [TYPE_ITEM].
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_FOOTER = 1
        private const val TYPE_ITEM = 2

    }
}
