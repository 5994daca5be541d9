/*
 * Adapts RxJava 2 streams to the app's own helpers. It converts TimeValue durations for delay and
 * debounce, runs Completables conditionally or on selected errors, and gives shortcuts for
 * subscribing. It also builds an Observable whose disposal calls a Destroyer. The functions share
 * no state, and each one wraps a single stream.
 */
package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.data.ObservableWithValue
import ch.beekeeper.sdk.core.utils.Optional
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import me.sargunvohra.lib.ktunits.TimeValue

fun <T> Single<T>.delay(time: TimeValue): Single<T> {
    return delay(time.toNanoseconds, TimeUnit.NANOSECONDS)
}

/**
 * A null scheduler uses the operator's default-scheduler overload, so callers pass a scheduler
 * only when they need one, for example in tests.
 */
fun Completable.delay(time: TimeValue, scheduler: Scheduler? = null): Completable {
    return when (scheduler) {
        null -> delay(time.toNanoseconds, TimeUnit.NANOSECONDS)
        else -> delay(time.toNanoseconds, TimeUnit.NANOSECONDS, scheduler)
    }
}

fun <T> Observable<T>.debounce(time: TimeValue, scheduler: Scheduler? = null): Observable<T> {
    return when (scheduler) {
        null -> debounce(time.toNanoseconds, TimeUnit.NANOSECONDS)
        else -> debounce(time.toNanoseconds, TimeUnit.NANOSECONDS, scheduler)
    }
}

/**
 * The action runs only when the Single emits true. False completes at once, and an error from the
 * Single passes on as the Completable's error.
 */
inline fun Single<Boolean>.onTrue(crossinline action: () -> Completable): Completable {
    return flatMapCompletable { predicate ->
        if (predicate) action.invoke()
        else Completable.complete()
    }
}

/**
 * Any upstream error becomes an empty Optional, so failures turn into "no value" instead of an
 * error signal.
 */
fun <T> Single<T>.toOptional(): Single<Optional<T>> =
    map<Optional<T>> { Optional(it) }
        .onErrorReturnItem(Optional.empty())

inline fun Completable.emptySubscribe(): Disposable = subscribe({}, {})

/**
 * Completion is ignored, and errors go to logException.
 */
inline fun Completable.subscribeWithExceptionLogging(): Disposable = subscribe({}, ::logException)


/**
 * Disposing the emitter also disposes this inner subscription, because it is registered with
 * setDisposable.
 */
fun <T : Any> Single<T>.subscribeTo(emitter: SingleEmitter<T>) =
    emitter.setDisposable(subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) }))

fun <T> Observable<T>.toObservableWithValue(): ObservableWithValue<T> = ObservableWithValue(this)


fun Completable.onErrorResumeNextAndRethrowError(action: () -> Completable): Completable {
    // The action runs as a side recovery, and then the original error is still emitted. If the
    // action fails, its error replaces the original one.
    return onErrorResumeNext { error -> action().andThen(Completable.error(error)) }
}

/**
 * isInstance also matches subclasses of errorClass. Errors that don't match are re-emitted
 * unchanged.
 */
inline fun Completable.onSpecificErrorResumeNext(errorClass: Class<*>, crossinline action: (Throwable) -> Completable): Completable {
    return onErrorResumeNext { error ->
        when {
            errorClass.isInstance(error) -> action(error)
            else -> Completable.error(error)
        }
    }
}

inline fun <T> Single<T>.onSpecificErrorResumeNext(errorClass: Class<*>, crossinline action: (Throwable) -> Single<T>): Single<T> {
    return onErrorResumeNext { error ->
        when {
            errorClass.isInstance(error) -> action(error)
            else -> Single.error(error)
        }
    }
}

@Suppress("USELESS_CAST")
inline fun <T> Observable<T>.onSpecificErrorResumeNext(errorClass: Class<*>, crossinline action: (Throwable) -> Observable<T>): Observable<T> {
    return onErrorResumeNext { error: Throwable ->
        when {
            errorClass.isInstance(error) -> action(error)
            else -> Observable.error(error)
        }
    }
}

@Suppress("IMPLICIT_NOTHING_AS_TYPE_PARAMETER")
fun <T> observableWithDestroyer(action: (ObservableEmitter<T>, Destroyer) -> Unit): Observable<T> {
    return Observable.create<T> { emitter ->
        val destroyer = Destroyer()
        // The Disposable is set before action runs. This way anything registered with the
        // destroyer during action is released when the subscriber disposes.
        emitter.setDisposable(object : Disposable {
            override fun dispose() {
                destroyer.destroy()
            }

            // Reports the emitter's state, not the destroyer's.
            override fun isDisposed(): Boolean = emitter.isDisposed
        })
        action(emitter, destroyer)
    }
}
