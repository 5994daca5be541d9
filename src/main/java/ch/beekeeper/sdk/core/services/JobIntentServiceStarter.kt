package ch.beekeeper.sdk.core.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import ch.beekeeper.sdk.core.logging.Logging

/**
 * The instance of the [JobIntentServiceStarter] responsible for starting a Service extending the [JobIntentService].
 * The work is enqueued under the given [jobId].
 */
@Deprecated("Use WorkManager instead. This class will be removed in FUL-30259")
public abstract class JobIntentServiceStarter<T : JobIntentService> internal constructor(
    context: Context,
    serviceClass: Class<T>,
    val jobId: Int
) : ServiceStarter<T>(context, serviceClass) {

    override fun startService(intentMutation: Intent.() -> Unit) {
        try {
            // The intent carries no component; enqueueWork targets serviceClass under jobId, and
            // intentMutation only adds extras or an action.
            JobIntentService.enqueueWork(context, serviceClass, jobId, Intent().apply(intentMutation))
        } catch (e: Throwable) {
            // Any failure to enqueue is logged and swallowed, so callers never see an exception.
            Logging.exception(javaClass.name, e)
        }
    }
}
