package ch.beekeeper.sdk.core.utils.destroyer

/**
 * Something that holds resources (subscriptions, listeners) until it is destroyed.
 */
interface Destroyable {
    fun destroy()
}
