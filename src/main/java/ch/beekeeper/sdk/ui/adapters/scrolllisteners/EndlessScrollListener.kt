package ch.beekeeper.sdk.ui.adapters.scrolllisteners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.controllers.DataIterator
import io.reactivex.disposables.CompositeDisposable

/**
 * Fetches the next page of the iterator when the list is scrolled to within [threshold] rows of
 * its end, and the previous page when scrolled to within [threshold] rows of its start.
 */
class EndlessScrollListener(
    private val iterator: DataIterator,
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int
) : RecyclerView.OnScrollListener(), Destroyable {

    private val disposables = CompositeDisposable()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (iterator.isLoading()) return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return

        if (iterator.hasNext() && last >= layoutManager.itemCount - 1 - threshold) {
            disposables.add(iterator.next().subscribe({}, ::logException))
        } else if (iterator.hasPrev() && first <= threshold) {
            disposables.add(iterator.prev().subscribe({}, ::logException))
        }
    }

    override fun destroy() = disposables.clear()
}
