package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.model.Transformable
import ch.beekeeper.sdk.core.database.model.Updatable
import java.util.concurrent.atomic.AtomicLong

object RealmUtils {

    private val lastTimestamp = AtomicLong()

    /**
     * The query path of a field reached through links, e.g. ("user", "id") gives "user.id".
     */
    fun linkedFields(vararg fieldNames: String): String = fieldNames.joinToString(".")

    /**
     * Stamps every Updatable among the objects with the same current time and returns that stamp.
     * Each call gets a later stamp than the one before, even within one millisecond, since
     * ReplaceTransaction tells the rows of this write from older ones by it.
     */
    fun updateTimestamps(objects: Collection<*>): Long {
        val timestamp = lastTimestamp.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
        objects.filterIsInstance<Updatable>().forEach { it.timestamp = timestamp }
        return timestamp
    }

    fun transform(objects: Collection<*>) {
        objects.filterIsInstance<Transformable>().forEach { it.transform() }
    }
}
