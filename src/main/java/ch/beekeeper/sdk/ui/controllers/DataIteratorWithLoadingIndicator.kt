package ch.beekeeper.sdk.ui.controllers

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable

/**
 * A [SimpleDataIterator] whose page loads (a reset loads the first page) also show on the given
 * loading indicator.
 */
class DataIteratorWithLoadingIndicator<T>(
    controller: BaseController,
    data: ListData<T>,
    private val loadingIndicator: LoadingIndicator
) : SimpleDataIterator<T>(controller, data) {

    override fun next(): Completable = super.next().compose(loadingIndicator.transformer())

    override fun prev(): Completable = super.prev().compose(loadingIndicator.transformer())
}
