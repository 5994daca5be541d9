package ch.beekeeper.sdk.core.services

import android.app.IntentService

/**
 * An intent service that gets its dependencies injected when it is created, before it handles
 * the first intent.
 */
@Suppress("DEPRECATION")
abstract class BaseIntentService(name: String) : IntentService(name) {

    override fun onCreate() {
        super.onCreate()
        inject()
    }

    protected abstract fun inject()
}
