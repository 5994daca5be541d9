package ch.beekeeper.sdk.core.utils

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Handles the fetching and provisioning of paginated data.
 *
 * Recurring fetch calls are ignored, so [fetchMore] can be called multiple times even while
 * a fetch is inflight. This maybe even useful to preload on the next page already.
 */
abstract class Paginator<DataType, OffsetType>(
    skipInitialState: Boolean = false
) {

    /**
     * Wraps a possibly null offset so it can travel through Maybe and Single, which reject null
     * values.
     */
    data class OffsetWrapper<OffsetType>(val offset: OffsetType?)

    private enum class PaginationState {
        INITIAL,
        HAS_MORE,
        END_REACHED
    }

    /**
     * Starting in HAS_MORE makes the first fetch go through nextOffset instead of forcing a null
     * offset.
     */
    private var paginationState: PaginationState =
        if (skipInitialState) PaginationState.HAS_MORE else PaginationState.INITIAL

    /**
     * Not synchronized, so fetchMore is expected to be called from one thread.
     */
    private var fetching = false

    /**
     * If [skipInitialState] was set to true in the constructor this should return a [Maybe]
     * emitting only one offset object that would lead to a call to [fetchData] as the previous
     * offset would be null, the rest should behave as normal.
     */
    protected abstract fun nextOffset(): Maybe<OffsetType>

    protected abstract fun fetchData(offset: OffsetType?): Single<DataType>

    protected abstract fun hasMore(result: DataType): Boolean

    /**
     * Will be called before interested subscribers for [fetchMore] are called.
     *
     * e.g. here the collection and database should be filled.
     */
    protected open fun onResult(offset: OffsetType?, result: DataType): Completable {
        return Completable.complete()
    }

    /**
     * Returns null both when the end was reached and when a fetch is already running.
     */
    fun fetchMore(): Completable? {
        return when (paginationState) {
            PaginationState.INITIAL -> fetch(true)
            PaginationState.HAS_MORE -> fetch(false)
            PaginationState.END_REACHED -> null
        }
    }

    private fun fetch(initial: Boolean): Completable? {
        // A second call while a fetch is inflight returns null instead of a new request, so
        // callers must treat null as "nothing to subscribe to".
        if (fetching) return null
        fetching = true
        // The first page never asks nextOffset; an empty offset Maybe becomes a null offset
        // through OffsetWrapper, since RxJava streams cannot carry null.
        return (if (initial) Maybe.empty() else nextOffset())
            .map { OffsetWrapper(it) }
            .defaultIfEmpty(OffsetWrapper(null))
            .flatMapSingle { (offset) ->
                fetchData(offset)
                    .flatMap { r ->
                        onResult(offset, r).toSingleDefault(r)
                    }
            }
            .doOnSuccess {
                // The state is only updated after onResult completes, so a failed fetch or
                // onResult leaves the previous state and the same page can be retried.
                paginationState = if (hasMore(it)) PaginationState.HAS_MORE
                else PaginationState.END_REACHED
            }
            .ignoreElement()
            .doOnEvent { fetching = false }
            .doOnDispose { fetching = false }
    }

    /**
     * Should be called in case new data has been inserted to the data provider that should be
     * added to the list even if the previous call to [fetchMore] explicitly indicated
     * that there is no more data.
     *
     * Note that any inflight requests might still return with the previous result and the current
     * [PaginationState] might be switched to [PaginationState.END_REACHED] again depending on
     * [hasMore].
     */
    fun resetHasMore() {
        // Only END_REACHED is changed, so a paginator still in INITIAL keeps fetching its first
        // page with a null offset.
        if (paginationState == PaginationState.END_REACHED) {
            paginationState = PaginationState.HAS_MORE
        }
    }

    /**
     * This should only be done when the [Paginator] instance should be discarded or e.g. the
     * search parameters have been changed and the paginator is now fetching a whole other
     * list of items.
     */
    fun reset() {
        // Does not clear fetching, so a request still inflight blocks the next fetch until it
        // finishes or is disposed.
        paginationState = PaginationState.INITIAL
    }
}
