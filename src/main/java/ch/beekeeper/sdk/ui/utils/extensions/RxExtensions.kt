package ch.beekeeper.sdk.ui.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

fun Completable.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Completable =
    compose(loadingIndicator.transformer())

fun <T> Single<T>.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Single<T> =
    compose(loadingIndicator.singleTransformer())

fun <T> Observable<T>.bindLoadingIndicator(loadingIndicator: LoadingIndicator): Observable<T> =
    compose(loadingIndicator.observableTransformer())

/**
 * Blocks the activity's screen with its loading state while this runs.
 */
fun Completable.bindBlocking(activity: BaseActivity): Completable =
    doOnSubscribe { activity.setBlockingLoading(true) }
        .doFinally { activity.setBlockingLoading(false) }

/**
 * Blocks the screen of the fragment's activity while this runs.
 */
fun Completable.bindBlocking(fragment: BaseFragment): Completable =
    doOnSubscribe { (fragment.activity as? BaseActivity)?.setBlockingLoading(true) }
        .doFinally { (fragment.activity as? BaseActivity)?.setBlockingLoading(false) }

/**
 * Delivers the items on the main thread while the owner is created: none before, and none once it
 * is destroyed, or was left before it was created (a fragment's view destroyed that early).
 */
fun <T> Observable<T>.observe(owner: LifecycleOwner, onNext: (T) -> Unit) {
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val disposable = observeOn(AndroidSchedulers.mainThread())
        .filter { owner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
        .subscribe(onNext)
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose()
                source.lifecycle.removeObserver(this)
            }
        }
    })
}

/**
 * Blocks the activity's screen with its loading state while this runs.
 */
fun <T> io.reactivex.Single<T>.bindBlocking(activity: BaseActivity): io.reactivex.Single<T> =
    doOnSubscribe { activity.setBlockingLoading(true) }
        .doFinally { activity.setBlockingLoading(false) }

/**
 * Blocks the screen of the fragment's activity while this runs.
 */
fun <T> io.reactivex.Single<T>.bindBlocking(fragment: BaseFragment): io.reactivex.Single<T> =
    doOnSubscribe { (fragment.activity as? BaseActivity)?.setBlockingLoading(true) }
        .doFinally { (fragment.activity as? BaseActivity)?.setBlockingLoading(false) }
