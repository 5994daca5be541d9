package ch.beekeeper.sdk.ui.utils.tasks

import ch.beekeeper.sdk.core.utils.extensions.logException

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

/**
 * Runs [task] for each enqueued item, one at a time and in the order they were enqueued. A failed
 * task is logged and the next item still runs.
 */
class TaskProcessor<T : Any>(private val task: (T) -> Completable) : ch.beekeeper.sdk.core.utils.destroyer.Destroyable {

    private val items = PublishSubject.create<T>().toSerialized()

    private val subscription = items.concatMapCompletable { item ->
            Completable.defer { task(item) }
                .doOnError { logException(it) }
                .onErrorComplete()
        }.subscribe()

    fun enqueue(item: T) {
        items.onNext(item)
    }

    /**
     * Stops running queued items.
     */
    override fun destroy() {
        subscription.dispose()
    }
}
