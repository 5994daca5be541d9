// Stands in for Anko's async helpers (org.jetbrains.anko: doAsync, uiThread), which no registry serves.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val workers = Executors.newCachedThreadPool()

/**
 * The receiver of a [doAsync] block. It keeps only a weak hold on the object that started the
 * work, so the work does not keep that object alive.
 */
class BackgroundWork<T> internal constructor(starter: T) {
    internal val starter = WeakReference(starter)
}

/**
 * Runs [work] on a pool thread; the returned future holds its failure, if any.
 */
fun <T> T.doAsync(work: BackgroundWork<T>.() -> Unit): Future<Unit> {
    val scope = BackgroundWork(this)
    return workers.submit<Unit> { scope.work() }
}

/**
 * Posts [step] to the main thread with the starting object; false, and nothing posted, once that
 * object is gone.
 */
fun <T> BackgroundWork<T>.uiThread(step: (T) -> Unit): Boolean {
    val target = starter.get() ?: return false
    Handler(Looper.getMainLooper()).post { step(target) }
    return true
}
