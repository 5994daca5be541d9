package ch.beekeeper.sdk.core.services

import android.app.Service
import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.core.logging.Logging

/**
 * Base for starting a service of type T with an intent the caller configures.
 */
public abstract class ServiceStarter<T : Service> internal constructor(
    protected val context: Context,
    protected val serviceClass: Class<T>
) {

    /**
     * Starts the background service of type [T] by delivering an intent to the service.
     *
     * @param intentMutation a lambda to configure the [Intent] required to deliver the work for the service.
     */
    public open fun startService(intentMutation: Intent.() -> Unit = { }) {
        try {
            // intentMutation runs after the component is set, so it can add extras but the target
            // stays serviceClass.
            context.startService(Intent(context, serviceClass).apply(intentMutation))
        } catch (e: Throwable) {
            // Throwable is caught, so a refused start is only logged and the caller continues.
            Logging.exception(javaClass.name, e)
        }
    }
}
