package ch.beekeeper.sdk.core.utils.services

import android.app.Service
import android.os.Binder

/**
 * Hands a bound client the service itself (bindings within the app's process only).
 */
class ServiceBinder<T : Service>(val service: T) : Binder()
