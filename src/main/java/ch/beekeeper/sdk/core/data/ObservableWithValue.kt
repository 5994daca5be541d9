package ch.beekeeper.sdk.core.data

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * An Observable that keeps the last item it emitted, readable at any time as [value] (null before
 * the first one).
 */
class ObservableWithValue<T>(private val source: Observable<T>) : Observable<T>() {

    @Volatile
    var value: T? = null
        private set

    override fun subscribeActual(observer: Observer<in T>) {
        source.doOnNext { value = it }.subscribe(observer)
    }
}
