/*
 * Adapts observables, list and item data, scroll listeners and text watchers to Restartable, so
 * that a Restarter can switch them on and off together. Each attach call returns a new object that
 * holds its own subscription or listener, and the extension forms only forward to these overloads.
 */
package ch.beekeeper.sdk.ui.utils.restarter

import android.widget.TextView
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.data.SingleItemData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.realm.OrderedCollectionChangeSet

/**
 * Restartables that listen to a source while started: each start subscribes or registers the
 * listener (data listeners are called once at once with the current state), each stop removes it.
 */
object RestarterUtil {

    fun <T> attach(observable: Observable<T>, listener: (T) -> Unit): Restartable = object : Restartable {
        private var disposable: Disposable? = null

        override fun start() {
            // Disposing first means a second start without a stop replaces the subscription
            // instead of leaving two running.
            disposable?.dispose()
            // observeOn delivers each item on the main thread, whatever thread the observable
            // emits on.
            disposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(listener)
        }

        override fun stop() {
            disposable?.dispose()
            disposable = null
        }
    }

    fun attach(data: ListData<*>, listener: (OrderedCollectionChangeSet?) -> Unit): Restartable = object : Restartable {
        // A lambda held by this object gives one fixed instance, so removeChangeListener receives
        // the same one that was added.
        private val changeListener: (OrderedCollectionChangeSet?) -> Unit = { listener(it) }

        override fun start() {
            data.addChangeListener(changeListener)
            // A null change set stands for a full refresh, as handleChangeSet treats it.
            listener(null)
        }

        override fun stop() = data.removeChangeListener(changeListener)
    }

    fun attach(data: SingleItemData<*>, listener: () -> Unit): Restartable = object : Restartable {
        // The change set is dropped; the listener only learns that the item changed.
        private val changeListener: (OrderedCollectionChangeSet?) -> Unit = { listener() }

        override fun start() {
            data.addChangeListener(changeListener)
            listener()
        }

        override fun stop() = data.removeChangeListener(changeListener)
    }

    fun attach(recyclerView: RecyclerView, listener: RecyclerView.OnScrollListener): Restartable = object : Restartable {
        override fun start() = recyclerView.addOnScrollListener(listener)
        override fun stop() = recyclerView.removeOnScrollListener(listener)
    }

    fun attach(textView: TextView, watcher: TextWatcher): Restartable = object : Restartable {
        override fun start() = textView.addTextChangedListener(watcher)
        override fun stop() = textView.removeTextChangedListener(watcher)
    }

    /**
     * Without the JvmName, this extension would compile to the same attach(Observable, Function1)
     * signature as the overload above. The same holds for the names below.
     */
    @JvmName("attachObservable")
    fun <T> Observable<T>.attach(listener: (T) -> Unit): Restartable = attach(this, listener)

    @JvmName("attachListData")
    fun ListData<*>.attach(listener: (OrderedCollectionChangeSet?) -> Unit): Restartable = attach(this, listener)

    @JvmName("attachSingleItemData")
    fun SingleItemData<*>.attach(listener: () -> Unit): Restartable = attach(this, listener)

    @JvmName("attachRecyclerView")
    fun RecyclerView.attach(listener: RecyclerView.OnScrollListener): Restartable = attach(this, listener)
}
