package ch.beekeeper.sdk.core.database

/**
 * The Realms the app keeps: the persistent default one and a temporary in-memory one (for
 * example filtered search results), which is emptied once its last instance is closed.
 */
enum class RealmType(val fileName: String, val inMemory: Boolean) {
    DEFAULT("beekeeper.realm", false),
    TEMPORARY("beekeeper-temporary.realm", true)
}
