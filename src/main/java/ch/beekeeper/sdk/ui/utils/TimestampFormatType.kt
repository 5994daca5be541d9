package ch.beekeeper.sdk.ui.utils

/**
 * How a point in time is written out.
 */
enum class TimestampFormatType {
    /**
     * The day and the time of day, also for a date of today.
     */
    SHORT_ALWAYS_SHOW_TIME
}
