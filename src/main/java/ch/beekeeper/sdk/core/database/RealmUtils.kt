package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable

object RealmUtils {

    /**
     * The query path of a field reached through links, e.g. ("user", "id") gives "user.id".
     */
    fun linkedFields(vararg fieldNames: String): String = fieldNames.joinToString(".")

    /**
     * Stamps every Updatable among the objects with the same current time and returns that stamp.
     */
    fun updateTimestamps(objects: Collection<*>): Long {
        val timestamp = System.currentTimeMillis()
        objects.filterIsInstance<Updatable>().forEach { it.timestamp = timestamp }
        return timestamp
    }

    fun transform(objects: Collection<*>) {
        objects.filterIsInstance<Transformable>().forEach { it.transform() }
    }
}
