/*
 * Stores one listener list per event, and subclasses fire the events through the protected notify
 * methods. Registering appends, so a listener added twice runs twice. clearCallbacks empties all
 * four lists.
 */
package ch.beekeeper.sdk.ui.controllers

/**
 * Keeps the listeners of a [DataIterator] and tells them of its events.
 */
abstract class AbstractDataIterator : DataIterator {

    private val resetListeners = mutableListOf<() -> Unit>()
    private val nextListeners = mutableListOf<() -> Unit>()
    private val prevListeners = mutableListOf<() -> Unit>()
    private val errorListeners = mutableListOf<(Throwable) -> Unit>()

    override fun onReset(listener: () -> Unit) {
        resetListeners.add(listener)
    }

    override fun onNext(listener: () -> Unit) {
        nextListeners.add(listener)
    }

    override fun onPrev(listener: () -> Unit) {
        prevListeners.add(listener)
    }

    override fun onError(listener: (Throwable) -> Unit) {
        errorListeners.add(listener)
    }

    override fun clearCallbacks() {
        resetListeners.clear()
        nextListeners.clear()
        prevListeners.clear()
        errorListeners.clear()
    }

    /**
     * Iterating a copy lets a listener add or clear listeners during notification without
     * disturbing this loop; such changes take effect from the next event.
     */
    protected fun notifyReset() = resetListeners.toList().forEach { it() }

    protected fun notifyNext() = nextListeners.toList().forEach { it() }

    protected fun notifyPrev() = prevListeners.toList().forEach { it() }

    protected fun notifyError(error: Throwable) = errorListeners.toList().forEach { it(error) }
}
