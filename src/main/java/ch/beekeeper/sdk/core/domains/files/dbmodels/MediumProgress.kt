/*
 * Stores an upload's start time and estimated finish, and turns them into a percentage against the
 * current clock.
 */
package ch.beekeeper.sdk.core.domains.files.dbmodels

import io.realm.RealmObject
import java.util.Date

open class MediumProgress: RealmObject() {

    companion object {
        private const val MAX_PERCENTAGE = 98
    }

    var started: Date = Date()
    var eta: Date = Date()

    fun calculateProgressPercentage(): Int {
        val now = Date()
        val duration = eta.time - started.time
        // A zero span returns 98 at once, which avoids dividing by zero.
        if (duration == 0L) return MAX_PERCENTAGE
        val percentage = (100 *
                (now.time - started.time) / duration).toInt()
        // For example, with started at 0, eta at 10000 and now at 5000, the result is 50. Past the
        // eta it is capped at 98, and before the start it floors at 0.
        return Math.max(Math.min(percentage, MAX_PERCENTAGE), 0)
    }

}
