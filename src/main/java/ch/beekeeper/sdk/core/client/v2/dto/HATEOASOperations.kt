package ch.beekeeper.sdk.core.client.v2.dto

/**
 * The operations ("_operations") the server allows the current user on a resource, by name.
 */
data class HATEOASOperations(
    val names: Set<String> = emptySet(),
) {
    fun contains(name: String): Boolean = name in names
}
