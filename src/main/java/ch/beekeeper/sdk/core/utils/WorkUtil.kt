package ch.beekeeper.sdk.core.utils

import android.content.Context

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Schedules background work with the WorkManager.
 */
class WorkUtil(private val context: Context) {

    /**
     * While work of this name waits or runs, it is kept and the new request is dropped.
     */
    fun enqueueUniqueWork(name: String, request: OneTimeWorkRequest) {
        WorkManager.getInstance(context).enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, request)
    }
}
