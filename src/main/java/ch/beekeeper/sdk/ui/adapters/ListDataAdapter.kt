/*
 * Connects a ListData source to a header/footer adapter and keeps the rows in step with it.
 * setItems swaps the source and redraws, start attaches the change listener and applies the
 * current data, and stop detaches it. Each change set goes to handleChangeSet together with
 * isScrollOnInsertion and the index-to-position mapping. The restarter follows the same start and
 * stop calls.
 */
package ch.beekeeper.sdk.ui.adapters

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.ui.utils.extensions.handleChangeSet
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import io.realm.OrderedCollectionChangeSet

abstract class ListDataAdapter<T> : HeaderFooterAdapter<T>(), Restartable {

    private var itemsData: ListData<T>? = null
    protected val items get() = itemsData
    protected open val isScrollOnInsertion: Boolean = false

    protected val restarter = Restarter()

    fun setItems(items: ListData<T>) {
        // Detaches the listener from the old source before replacing it. The new source gets no
        // listener until start is called again.
        stop()
        this.itemsData = items
        notifyDataSetChanged()
    }

    override fun start() {
        itemsData?.apply {
            addChangeListener(changeListener)
            // Passing no change set applies the current contents once, before any change event
            // arrives.
            onDataChanged()
        }

        restarter.start()
    }

    override fun stop() {
        itemsData?.removeChangeListener(changeListener)

        restarter.stop()
    }

    /**
     * Throws if no items are set. getCount then returns 0, so no row asks for an item.
     */
    protected override fun getItemAt(position: Int): T = itemsData!![position]

    override fun getCount(): Int = itemsData?.count ?: 0

    /**
     * Kept in one field so that addChangeListener and removeChangeListener both get the same
     * listener object.
     */
    private val changeListener: (OrderedCollectionChangeSet) -> Unit = this::onDataChanged

    private fun onDataChanged(changeSet: OrderedCollectionChangeSet? = null) =
        handleChangeSet(changeSet, isScrollOnInsertion, this::getPositionForIndex)
}
