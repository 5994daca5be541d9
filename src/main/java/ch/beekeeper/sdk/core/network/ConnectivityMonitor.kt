package ch.beekeeper.sdk.core.network

import io.reactivex.Observable

/**
 * Whether the device is online, and each change of it.
 */
interface ConnectivityMonitor {
    val isConnected: Boolean

    val connectivityChanges: Observable<Boolean>
}
