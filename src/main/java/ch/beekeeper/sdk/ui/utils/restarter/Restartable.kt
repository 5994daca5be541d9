package ch.beekeeper.sdk.ui.utils.restarter

/**
 * Something that runs between [start] and [stop], and can be started again after it stopped.
 */
interface Restartable {
    fun start()
    fun stop()
}
