package ch.beekeeper.sdk.ui.utils.tasks

import android.os.Handler
import android.os.Looper

import ch.beekeeper.sdk.ui.utils.restarter.Restartable

import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Runs [action] on the main thread every [interval] while started, the first time one interval
 * after [start]. [stop] ends it, also from within [action].
 */
class RepeatingTask(private val action: () -> Unit, private val interval: TimeValue) : Restartable {

    private val handler = Handler(Looper.getMainLooper())

    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            action()
            if (isRunning) handler.postDelayed(this, interval.toMilliseconds.toLong())
        }
    }

    override fun start() {
        if (isRunning) return
        isRunning = true
        handler.postDelayed(tick, interval.toMilliseconds.toLong())
    }

    override fun stop() {
        isRunning = false
        handler.removeCallbacks(tick)
    }

    fun toggle(running: Boolean) = if (running) start() else stop()
}
