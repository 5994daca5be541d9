package ch.beekeeper.sdk.core.services

import android.app.Service

/**
 * A service that gets its dependencies injected when it is created, before it does any work.
 */
abstract class BaseService : Service() {

    override fun onCreate() {
        super.onCreate()
        inject()
    }

    protected abstract fun inject()
}
