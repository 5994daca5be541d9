/*
 * Lazily creates one paginator per use case and exposes its next-page fetch as a Completable;
 * reset and resetEndReached act only on a paginator that already exists, and do nothing before the
 * first build.
 */
package ch.beekeeper.sdk.ui.viewmodels.usecases

import ch.beekeeper.sdk.core.utils.Paginator

import io.reactivex.Completable

/**
 * Abstract helper class for any usecase implementing [ch.beekeeper.sdk.core.utils.Paginator]
 */
abstract class BasePaginatorUseCase<T: Paginator<*, *>>: UseCase<Completable>() {

    private var paginator: T? = null

    /**
     * When fetchMore returns null, an already completed Completable is returned instead.
     */
    override fun buildUseCase(): Completable = getOrCreatePaginator().fetchMore() ?: Completable.complete()

    protected fun getOrCreatePaginator(): T = paginator ?: createPaginator().also { paginator = it }

    fun resetEndReached() = paginator?.resetHasMore() ?: Completable.complete()

    fun reset() {
        paginator?.reset()
    }

    protected abstract fun createPaginator(): T
}
