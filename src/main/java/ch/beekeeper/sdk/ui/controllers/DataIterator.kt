package ch.beekeeper.sdk.ui.controllers

import io.reactivex.Completable

/**
 * Pages through a list from the server: [reset] loads it from the start, [next] and [prev] fetch
 * the following and preceding pages while there are more. Listeners hear of each loaded page and
 * each error.
 */
interface DataIterator {
    fun reset(force: Boolean = false): Completable
    fun next(): Completable
    fun prev(): Completable
    fun hasNext(): Boolean
    fun hasPrev(): Boolean
    fun isLoading(): Boolean

    fun onReset(listener: () -> Unit)
    fun onNext(listener: () -> Unit)
    fun onPrev(listener: () -> Unit)
    fun onError(listener: (Throwable) -> Unit)
    /** Drops every listener. */
    fun clearCallbacks()
}
