package ch.beekeeper.sdk.core.utils.destroyer

/**
 * Owns destroyables and destroys them all at once. After [destroy] it is empty and can own again.
 */
class Destroyer : Destroyable {

    private val owned = mutableListOf<Destroyable>()

    fun <T : Destroyable> own(destroyable: T): T {
        synchronized(owned) { owned.add(destroyable) }
        return destroyable
    }

    fun own(onDestroy: () -> Unit) {
        own(object : Destroyable { override fun destroy() = onDestroy() })
    }

    override fun destroy() {
        val toDestroy = synchronized(owned) { owned.toList().also { owned.clear() } }
        toDestroy.forEach { it.destroy() }
    }
}
