/*
 * Schedules WorkManager work that restarts the message sending service. buildUseCase enqueues a
 * one-time request for the nested worker under a fixed unique name. The request carries a delay
 * that ReconnectionUtil derives from the retry count, a connected-network constraint, and the
 * count as input data. When the work runs, the worker injects itself from the chat component and
 * hands the count back to MessageSendingService.Starter.
 */
package ch.beekeeper.features.chat.services.sending.usecases

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.services.sending.MessageSendingService
import ch.beekeeper.features.chat.xmpp.ReconnectionUtil
import ch.beekeeper.sdk.core.utils.WorkUtil
import ch.beekeeper.sdk.ui.viewmodels.usecases.ParamsUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Schedules the next run of the message sending service: once online, after a delay that grows
 * with the retry count.
 */
class ServiceSchedulerUseCase @Inject constructor(
    private val workUtil: WorkUtil,
) : ParamsUseCase<ServiceSchedulerUseCase.Params, Unit>() {

    override fun buildUseCase(params: Params) {
        val request = OneTimeWorkRequest.Builder(StartMessageSendingServiceWorker::class.java)
            .setInitialDelay(ReconnectionUtil.getDelay(params.retryCount).toMilliseconds, TimeUnit.MILLISECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(Data.Builder().putInt(KEY_RETRY_COUNT, params.retryCount).build())
            .build()
        // The fixed WORK_NAME makes each scheduling go to the same unique work; how work already
        // queued under that name is treated depends on WorkUtil.
        workUtil.enqueueUniqueWork(WORK_NAME, request)
    }

    data class Params(val retryCount: Int)

    /**
     * Starts the message sending service with the retry count it was scheduled with.
     */
    class StartMessageSendingServiceWorker(
        context: Context,
        params: WorkerParameters,
    ) : Worker(context, params) {

        @Inject
        lateinit var serviceStarter: MessageSendingService.Starter

        /**
         * serviceStarter is filled by field injection at the start of doWork and is unset before
         * that line.
         */
        override fun doWork(): Result {
            applicationContext.provideChatComponent().inject(this)
            // A missing retry count reads as 0.
            serviceStarter.startService(inputData.getInt(KEY_RETRY_COUNT, 0))
            return Result.success()
        }
    }

    private companion object {
        const val WORK_NAME = "message_sending_retry"
        const val KEY_RETRY_COUNT = "retry_count"
    }
}
