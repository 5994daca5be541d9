package ch.beekeeper.sdk.ui.controllers

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable

/**
 * A [SimpleDataIterator] whose page loads show on the given loading indicator: the first load (a
 * reset) always, the following pages on [nextLoadingIndicator] and [prevLoadingIndicator] when
 * they are given.
 */
class DataIteratorWithLoadingIndicator<T>(
    controller: BaseController,
    data: ListData<T>,
    private val loadingIndicator: LoadingIndicator,
    private val nextLoadingIndicator: LoadingIndicator? = null,
    private val prevLoadingIndicator: LoadingIndicator? = null,
) : SimpleDataIterator<T>(controller, data) {

    override fun next(): Completable = super.next().compose(indicatorFor(nextLoadingIndicator).transformer())

    override fun prev(): Completable = super.prev().compose(indicatorFor(prevLoadingIndicator).transformer())

    private fun indicatorFor(pagingIndicator: LoadingIndicator?) =
        if (initialized && pagingIndicator != null) pagingIndicator else loadingIndicator
}
