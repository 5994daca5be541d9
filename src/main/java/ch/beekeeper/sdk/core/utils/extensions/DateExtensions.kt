package ch.beekeeper.sdk.core.utils.extensions

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds
import java.util.Date

/**
 * The time from this date to other; negative when other comes first.
 */
fun Date.until(other: Date): TimeValue = (other.time - time).milliseconds

/**
 * The date this long after now.
 */
fun TimeValue.toDateFromNow(): Date = Date(System.currentTimeMillis() + toMilliseconds)
