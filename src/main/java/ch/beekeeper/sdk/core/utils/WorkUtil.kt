package ch.beekeeper.sdk.core.utils

import android.content.Context
import ch.beekeeper.sdk.core.utils.extensions.logException
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Runs background work for the starters that schedule it (the navigation extension sync, the
 * chat's message sending), off the main thread and with the application context; a failure is
 * logged.
 */
class WorkUtil(private val context: Context) {

    fun enqueue(work: (Context) -> Completable) {
        Completable.defer { work(context.applicationContext) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { logException(this, it) })
    }
}
