/*
 * Pages a ListData through a BaseController in both directions, caching each pending load so
 * repeated next() or prev() calls share one request, and a load in one direction queues behind a
 * pending load in the other. The first load calls controller.update, and later loads call
 * fetchNext or fetchPrev. Each result updates the hasNext and hasPrev flags and notifies listeners
 * on the main thread. reset clears this state and starts a fresh next() load, and
 * handleCompletable marks success, reports errors and drives the loading indicator.
 */
package ch.beekeeper.sdk.ui.controllers

import ch.beekeeper.sdk.core.data.ListData
import ch.beekeeper.sdk.core.utils.extensions.onTrue
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Iterator that pages through [ListData] in both directions using the [BaseController]
 */
open class SimpleDataIterator<T> : AbstractDataIterator {

    private val controller: BaseController
    private val data: ListData<T>
    /**
     * Holds the pending next load while it runs, and is set back to null when it ends or is
     * disposed.
     */
    private var cachedNext: Completable? = null
    private var cachedPrev: Completable? = null
    protected var initialized = false
    /**
     * When true, the first load skips controller.shouldUpdate and always loads.
     */
    private var forceReset = false
    /**
     * Set true while a reset's load is pending, so a second reset() during it only returns the
     * already cached next() load.
     */
    private var resetting = false
    private var hasNext = true
    private var hasPrev = true
    private val loadingIndicator = LoadingIndicator()

    constructor(controller: BaseController, data: ListData<T>) : super() {
        this.controller = controller
        this.data = data
    }

    override fun reset(force: Boolean): Completable {
        if (!resetting) {
            cachedNext = null
            cachedPrev = null
            hasNext = true
            hasPrev = true
            initialized = false
            forceReset = force
            resetting = true
            notifyReset()
        }
        return next()
    }

    override fun next(): Completable {
        // With nothing pending, starts a new load. With a prev pending, chains the next load after
        // it. With only a next pending, returns that same cached load.
        if (cachedNext == null && cachedPrev == null) {
            cachedNext = getNext().cache()
        } else if (cachedPrev != null) {
            cachedNext = cachedPrev!!.andThen(getNext()).cache()
        }
        return cachedNext!!
    }

    private fun getNext(): Completable {
        return if (hasNext) {
            shouldUpdate().onTrue {
                (if (!initialized)
                    controller.update(data)
                else
                    controller.fetchNext(data))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // A null hasNext in the result means there is no further page, but a
                            // null hasPrev keeps the current value.
                            hasNext = it.hasNext ?: false
                            hasPrev = it.hasPrev ?: hasPrev
                            notifyNext()
                        }
                        .ignoreElement()
                        .doOnEvent {
                            // Clearing the cache on completion or error makes the next call start
                            // a new request instead of replaying this one.
                            cachedNext = null
                        }
                        .doOnDispose {
                            cachedNext = null
                        }
                        .handleCompletable(RequestType.NEXT)
            }.doOnEvent {
                // Also when shouldUpdate skipped the update, so a later reset clears state again.
                resetting = false
            }
        } else Completable.complete()
    }

    private fun shouldUpdate(): Single<Boolean> {
        // Only an unforced first load asks the controller, and the overload shown in
        // ProfileController returns false while offline.
        return if (!initialized && !forceReset) {
            controller.shouldUpdate(data)
        } else Single.just(true)
    }

    override fun prev(): Completable {
        if (cachedPrev == null && cachedNext == null) {
            cachedPrev = getPrev().cache()
        } else if (cachedNext != null) {
            // Mirrors next(): a pending next load runs before this prev load starts.
            cachedPrev = cachedNext!!.andThen(getPrev()).cache()
        }
        return cachedPrev!!
    }

    private fun getPrev(): Completable {
        return if (hasPrev) {
            shouldUpdate().onTrue {
                (if (!initialized)
                    controller.update(data)
                else
                    controller.fetchPrev(data))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // Mirror of getNext: a null hasPrev ends backward paging, and a null
                            // hasNext leaves that flag unchanged.
                            hasPrev = it.hasPrev ?: false
                            hasNext = it.hasNext ?: hasNext
                            notifyPrev()
                        }
                        .ignoreElement()
                        .doOnEvent {
                            cachedPrev = null
                        }
                        .doOnDispose {
                            cachedPrev = null
                        }
                        .handleCompletable(RequestType.PREV)
            }
        } else Completable.complete()
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun hasPrev(): Boolean {
        return hasPrev
    }

    /**
     * initialized becomes true only on completion, so a failed first load is retried with update
     * rather than fetchNext.
     */
    protected open fun Completable.handleCompletable(requestType: RequestType): Completable {
        return doOnComplete {
            initialized = true
        }.doOnError {
            notifyError(it)
        }.doOnEvent {
            resetting = false
        }.compose(loadingIndicator.transformer())
    }

    override fun isLoading(): Boolean {
        // Reflects the loadingIndicator that the transformer in handleCompletable applies to every
        // load.
        return loadingIndicator.isInProgress()
    }

    enum class RequestType {

        PREV, NEXT
    }
}
