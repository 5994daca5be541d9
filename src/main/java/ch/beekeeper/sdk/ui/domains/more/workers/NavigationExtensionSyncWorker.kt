/*
 * Syncs navigation extensions in the background through WorkManager. Starter queues a one-time
 * request that waits for a network connection; when it runs, doWork asks the update-if-needed use
 * case and fetches only when that emits.
 */
package ch.beekeeper.sdk.ui.domains.more.workers

import android.content.Context

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters

import ch.beekeeper.sdk.core.utils.WorkUtil
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.domains.more.usecases.FetchNavigationExtensionsUseCase
import ch.beekeeper.sdk.ui.domains.more.usecases.UpdateNavigationExtensionsIfNeededUseCase
import ch.beekeeper.sdk.ui.utils.extensions.provideUIServiceSubcomponent

import javax.inject.Inject

/**
 * Fetches the navigation extensions in the background when the stored ones are due for an update.
 */
class NavigationExtensionSyncWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    @Inject
    lateinit var updateNavigationExtensionsIfNeededUseCase: UpdateNavigationExtensionsIfNeededUseCase

    @Inject
    lateinit var fetchNavigationExtensionsUseCase: FetchNavigationExtensionsUseCase

    init {
        // WorkManager builds the worker through this constructor, so the fields are injected here;
        // otherwise the lateinit fields would throw on first access in doWork.
        context.provideUIServiceSubcomponent().inject(this)
    }

    override fun doWork(): Result {
        return try {
            // If the check completes empty, flatMapCompletable never starts the fetch and the
            // chain still completes, giving success; blockingAwait holds the worker thread until
            // the chain ends.
            updateNavigationExtensionsIfNeededUseCase()
                .flatMapCompletable { fetchNavigationExtensionsUseCase() }
                .blockingAwait()
            Result.success()
        } catch (e: Exception) {
            logException(e)
            // Any exception from the check or the fetch is logged and the work retried.
            Result.retry()
        }
    }

    /**
     * Runs the sync once the device is online.
     */
    class Starter @Inject constructor(private val workUtil: WorkUtil) {

        fun start() {
            val request = OneTimeWorkRequest.Builder(NavigationExtensionSyncWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workUtil.enqueueUniqueWork(WORK_NAME, request)
        }
    }

    companion object {
        private const val WORK_NAME = "navigation_extension_sync"
    }
}
