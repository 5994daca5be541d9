package ch.beekeeper.sdk.core.utils.services

import android.app.Service
import android.content.Intent

/**
 * A service that clients in the app's process bind to and reach through its ServiceBinder.
 */
interface Bindable<T : Service> {
    fun onBind(intent: Intent): ServiceBinder<T>
}
