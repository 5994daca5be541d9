package ch.beekeeper.sdk.ui.adapters.scrolllisteners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Tells which stored messages are on screen, as the range of their ids, after each scroll, on
 * [checkNow] and once the list has laid out a change of the adapter, so they can be marked read.
 */
class MessageReadObserver(
    private val adapter: MessagesAdapter,
    private val layoutManager: () -> LinearLayoutManager,
) : RecyclerView.OnScrollListener(), Destroyable {

    private val readMessagesSubject = PublishSubject.create<IntRange>()

    val readMessages: Observable<IntRange> get() = readMessagesSubject

    // A change is laid out in the frame after it is told, so its rows are read in the frame after that.
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = layoutManager().postOnAnimation { layoutManager().postOnAnimation(::checkNow) }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
    }

    init {
        adapter.registerAdapterDataObserver(dataObserver)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        checkNow()
    }

    fun checkNow() {
        val layoutManager = layoutManager()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        val ids = (first..last).mapNotNull { adapter.getItem(it)?.id }
        if (ids.isNotEmpty()) readMessagesSubject.onNext(ids.minOrNull()!!..ids.maxOrNull()!!)
    }

    override fun destroy() {
        adapter.unregisterAdapterDataObserver(dataObserver)
        readMessagesSubject.onComplete()
    }
}
