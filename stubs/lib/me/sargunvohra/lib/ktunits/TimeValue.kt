// Stands in for me.sargunvohra.lib.ktunits (time values with units), which no registry serves.
package me.sargunvohra.lib.ktunits

import java.util.concurrent.TimeUnit

/**
 * A span of time held as a whole number of nanoseconds; building one from a count of a coarser
 * unit is exact and fails on overflow, reading it in a coarser unit truncates toward zero.
 */
class TimeValue private constructor(private val nanoseconds: Long) : Comparable<TimeValue> {

    val toNanoseconds: Long
        get() = nanoseconds

    val toMilliseconds: Long
        get() = TimeUnit.NANOSECONDS.toMillis(nanoseconds)

    val toSeconds: Long
        get() = TimeUnit.NANOSECONDS.toSeconds(nanoseconds)

    val toMinutes: Long
        get() = TimeUnit.NANOSECONDS.toMinutes(nanoseconds)

    override fun compareTo(other: TimeValue): Int = nanoseconds.compareTo(other.nanoseconds)

    override fun equals(other: Any?): Boolean = other is TimeValue && other.nanoseconds == nanoseconds

    override fun hashCode(): Int = nanoseconds.hashCode()

    override fun toString(): String = "${nanoseconds}ns"

    internal companion object {
        fun of(amount: Long, unit: TimeUnit): TimeValue =
            TimeValue(Math.multiplyExact(amount, unit.toNanos(1)))
    }
}

val Int.milliseconds: TimeValue
    get() = toLong().milliseconds

val Long.milliseconds: TimeValue
    get() = TimeValue.of(this, TimeUnit.MILLISECONDS)

val Int.seconds: TimeValue
    get() = toLong().seconds

val Long.seconds: TimeValue
    get() = TimeValue.of(this, TimeUnit.SECONDS)

val Int.minutes: TimeValue
    get() = TimeValue.of(toLong(), TimeUnit.MINUTES)

val Int.hours: TimeValue
    get() = toLong().hours

val Long.hours: TimeValue
    get() = TimeValue.of(this, TimeUnit.HOURS)

val Int.days: TimeValue
    get() = TimeValue.of(toLong(), TimeUnit.DAYS)
