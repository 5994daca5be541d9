package ch.beekeeper.sdk.core.data

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.extensions.logException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Turns Observables into SingleItemData: each item emitted becomes the data's item and its
 * listeners are told (on the main thread); an error is logged and the last item stays. The
 * subscriptions last until this bridge is destroyed.
 */
class RxItemDataBridge : Destroyable {

    private val disposables = CompositeDisposable()

    fun <T> get(observable: Observable<T>): SingleItemData<T> {
        val data = ItemData<T>()
        disposables.add(
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data.update(it) }, ::logException)
        )
        return data
    }

    override fun destroy() {
        disposables.dispose()
    }

    private class ItemData<T> : SingleItemData<T>() {
        private var item: T? = null

        override fun getItem(): T? = item

        fun update(item: T?) {
            this.item = item
            notifyChanged(null)
        }
    }
}
