// Stands in for Anko's async helpers (org.jetbrains.anko: doAsync, uiThread), which no registry serves.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

/**
 * What a [doAsync] task runs in: it holds its caller weakly, so [uiThread] skips the step once the
 * caller is gone.
 */
class AnkoAsyncContext<T>(internal val weakRef: WeakReference<T>)

/**
 * Runs [task] on a background thread; the returned future holds its failure, if any.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> { context.task() }
}

/**
 * Runs [f] on the main looper with the caller, unless the caller is gone; false then.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        mainHandler.post { f(receiver) }
    }
    return true
}
