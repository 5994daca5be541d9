package ch.beekeeper.sdk.core.utils.extensions

import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Durations compare by their length, whatever unit they were given in.
 */
operator fun TimeValue.compareTo(other: TimeValue): Int = toNanoseconds.compareTo(other.toNanoseconds)
