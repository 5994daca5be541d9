package ch.beekeeper.sdk.core.utils

import io.reactivex.Maybe
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A [Paginator] whose next offset is handed in from outside ([updateNextOffset]), and whose pages
 * are published on [results] instead of being stored by the paginator itself.
 */
abstract class ObservablePaginator<DataType : Any, OffsetType : Any>(
    skipInitialState: Boolean = false
) : Paginator<DataType, OffsetType>(skipInitialState) {

    @Volatile
    private var nextOffset: OffsetType? = null

    private val resultsSubject = PublishSubject.create<DataType>()

    val results: Observable<DataType> = resultsSubject

    /**
     * A null offset makes the next fetch start without one.
     */
    fun updateNextOffset(offset: OffsetType?) {
        nextOffset = offset
    }

    override fun nextOffset(): Maybe<OffsetType> = Maybe.fromCallable { nextOffset }

    override fun onResult(offset: OffsetType?, result: DataType): Completable =
        Completable.fromAction { resultsSubject.onNext(result) }
}
