package ch.beekeeper.sdk.core.client.v2.dto

/**
 * A resource that carries the operations allowed on it.
 */
interface WithHATEOASOperations {
    val operations: HATEOASOperations?

    /**
     * False when the resource came without operations.
     */
    fun hasOperation(name: String): Boolean = operations?.contains(name) ?: false
}
