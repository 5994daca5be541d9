/*
 * Paces reconnect attempts. Each subscription first waits for connectivity, then waits a delay
 * chosen from the attempt counter at that moment; resetAttempts makes the next delay one second
 * again.
 */
package ch.beekeeper.features.chat.xmpp.usecases

import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.viewmodels.usecases.CompletableUseCase
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Completes once the network is up and a backoff delay has passed; the delay doubles with each
 * attempt since the last resetAttempts, from 1 second up to 5 minutes.
 */
class WaitForNetworkWithBackoffUseCase @Inject constructor(
    private val connectivityService: ConnectivityService,
    private val schedulerProvider: SchedulerProvider,
) : CompletableUseCase() {

    @Volatile
    private var attempts = 0

    fun resetAttempts() {
        attempts = 0
    }

    override fun buildUseCase(): Completable = Completable.defer {
        // Attempts 0, 1 and 2 give 1, 2 and 4 seconds, and 8 gives 256. At 9 the value is 512,
        // capped to 300, and the shift stops at 9, so a large count cannot overflow the shift.
        val delaySeconds = (FIRST_DELAY_SECONDS shl attempts.coerceAtMost(MAX_SHIFT)).coerceAtMost(MAX_DELAY_SECONDS)
        // The counter rises before the network wait, so an attempt counts even if it is disposed
        // later.
        attempts++
        waitForNetwork().andThen(Completable.timer(delaySeconds, TimeUnit.SECONDS, schedulerProvider.computation()))
    }

    private fun waitForNetwork(): Completable = when {
        connectivityService.isConnected -> Completable.complete()
        else -> connectivityService.connectivityChanges.filter { it }.firstOrError().ignoreElement()
    }

    private companion object {
        const val FIRST_DELAY_SECONDS = 1L
        const val MAX_DELAY_SECONDS = 300L
        const val MAX_SHIFT = 9
    }
}
