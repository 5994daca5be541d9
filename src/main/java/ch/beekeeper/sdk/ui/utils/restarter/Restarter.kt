package ch.beekeeper.sdk.ui.utils.restarter

/**
 * Starts and stops the restartables it owns together. One owned while the restarter runs is
 * started at once.
 */
class Restarter : Restartable {

    private val restartables = mutableListOf<Restartable>()

    var isStarted = false
        private set

    infix fun <T : Restartable> own(restartable: T): T {
        restartables.add(restartable)
        if (isStarted) restartable.start()
        return restartable
    }

    override fun start() {
        if (isStarted) return
        isStarted = true
        restartables.toList().forEach { it.start() }
    }

    override fun stop() {
        if (!isStarted) return
        isStarted = false
        restartables.toList().forEach { it.stop() }
    }

    /**
     * Stops and forgets every owned restartable.
     */
    fun clear() {
        stop()
        restartables.clear()
    }
}
