/*
 * Drains a queue of Realm objects on each handled intent, one item at a time, through a processor
 * the subclass supplies. Every item is fetched and processed in its own Realm instance, which is
 * closed afterwards. Successes move straight on to the next item, failures retry after a growing
 * sleep, and WAITING ends the run until another intent arrives.
 */
package ch.beekeeper.sdk.ui.services

import android.content.Context
import android.content.Intent

import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.services.BaseIntentService
import ch.beekeeper.sdk.ui.services.BackgroundRealmService.BackgroundProcessor.ProcessorResult

import io.realm.Realm
import io.realm.RealmObject

import javax.inject.Inject

import kotlin.math.min
import kotlin.math.pow

abstract class BackgroundRealmService<T : RealmObject>(name: String) : BaseIntentService(name) {

    companion object {
        private const val MAX_RETRIES = 8

        private const val RETRY_DELAY_EXPONENT = 1.4
        private const val MAX_DELAY: Long = 40 * 1000
    }

    interface BackgroundProcessor<T : RealmObject> {
        fun getNextItemToProcess(realm: Realm): T?
        fun process(realm: Realm, item: T): ProcessorResult?

        enum class ProcessorResult {
            SUCCESS,
            FAILURE,
            WAITING
        }
    }

    @Inject
    lateinit var network: ConnectivityService

    @Inject
    lateinit var realmFactory: RealmFactory

    override fun onHandleIntent(intent: Intent?) {

        if (!realmFactory.isValid) {
            return
        }

        val processor = createProcessor(this)

        // Yields WAITING both when no item is left and when process returns null, so either case
        // ends the loop.
        val processNextItem = { realmFactory.createInstance().use { r ->
            processor.run {
                getNextItemToProcess(r)?.let {
                    process(r, it)
                } ?: ProcessorResult.WAITING
            }
        } }

        try {
            // Being offline counts as WAITING, so the run ends at once instead of using up
            // retries. Any exception, including an interrupted sleep, is logged and ends the run.
            runWithRetry {
                if (network.isConnected) {
                    processNextItem()
                } else {
                    ProcessorResult.WAITING
                }
            }
        } catch (t: Throwable) {
            Logging.exception(javaClass.name, t)
        }
    }

    @Throws(InterruptedException::class)
    private fun runWithRetry(callable: () -> ProcessorResult) {
        var failCount = 0
        var timeout: Long? = null
        // The count resets on every success, so the run gives up only after eight failures in a
        // row. The eighth failure exits without sleeping.
        while (failCount < MAX_RETRIES) {
            if (timeout != null) {
                Thread.sleep(timeout)
            }
            when (callable()) {
                ProcessorResult.WAITING -> {
                    // Wait for external event to re-send message
                    break
                }
                ProcessorResult.SUCCESS -> {
                    // Try again while success
                    failCount = 0
                    timeout = null
                }
                ProcessorResult.FAILURE -> {
                    // Retry a few more times on failure
                    failCount++
                    timeout = calculateTimeout(failCount)
                }
            }
        }
    }

    /**
     * The delay is failCount^1.4 seconds, capped at 40 s: 1 failure gives 1000 ms, 2 give 2639 ms,
     * and 7 give about 15245 ms.
     */
    private fun calculateTimeout(failCount: Int): Long {
        return min((failCount.toDouble().pow(RETRY_DELAY_EXPONENT) * 1000).toLong(), MAX_DELAY)
    }

    protected abstract fun createProcessor(context: Context): BackgroundProcessor<T>
}
