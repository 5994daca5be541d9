/*
 * Emits Unit when shouldUpdate reports true and the device is online, waiting for connectivity
 * first if offline; completes empty when no update is wanted.
 */
package ch.beekeeper.sdk.ui.viewmodels.usecases

import ch.beekeeper.sdk.core.network.ConnectivityMonitor

import io.reactivex.Maybe
import io.reactivex.Single

abstract class UpdateIfNeededUseCase<T>(private val network: ConnectivityMonitor): ParamsUseCase<T, Maybe<Unit>>() {

    override fun buildUseCase(params: T): Maybe<Unit> {
        return shouldUpdate(params)
            .flatMapMaybe { shouldUpdate ->
                if (shouldUpdate) {
                    if (network.isConnected) {
                        Maybe.just(Unit)
                    } else {
                        // Offline case: waits for the first true connectivity change; if that
                        // stream ends without one, the Maybe completes empty.
                        network.connectivityChanges
                            .filter { it }
                            .map { Unit }
                            .firstElement()
                    }
                } else {
                    Maybe.empty<Unit>()
                }
            }
    }

    protected abstract fun shouldUpdate(params: T): Single<Boolean>
}
