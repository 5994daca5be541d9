package ch.beekeeper.sdk.core.database.model

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.minutes

/**
 * A cached model that knows when it was last written (timestamp, in milliseconds, set by
 * RealmUtils.updateTimestamps) and how long that copy stays fresh.
 */
interface Updatable {

    var timestamp: Long

    val maxCacheAge: TimeValue
        get() = DEFAULT_MAX_CACHE_AGE

    /**
     * True once the stored copy is older than maxCacheAge; a never written copy (timestamp 0) is
     * always outdated.
     */
    fun isOutdated(): Boolean = System.currentTimeMillis() - timestamp > maxCacheAge.toMilliseconds

    companion object {
        val DEFAULT_MAX_CACHE_AGE = 5.minutes
    }
}
