package ch.beekeeper.sdk.core.utils.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Hands out the schedulers, so they can be replaced where work must run elsewhere.
 */
open class SchedulerProvider {

    open fun io(): Scheduler = Schedulers.io()

    open fun computation(): Scheduler = Schedulers.computation()

    open fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * A new scheduler over its own single thread: work on it runs one item at a time, in order.
     */
    open fun createSingleThreadWorker(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
}
