package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.text.format.DateFormat
import me.sargunvohra.lib.ktunits.TimeValue
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Dates and durations as the screens show them, in the device's locale and time format.
 */
object DateUtils {

    /**
     * "m:ss", or "h:mm:ss" from one hour on.
     */
    fun formatDuration(duration: TimeValue): String {
        val totalSeconds = duration.toSeconds
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%d:%02d", minutes, seconds)
    }

    /**
     * The time of day alone.
     */
    fun getFormattedTime(context: Context, date: Date): String = DateFormat.getTimeFormat(context).format(date)

    /**
     * The day alone.
     */
    fun getFormattedDate(context: Context, date: Date): String = DateFormat.getMediumDateFormat(context).format(date)

    /**
     * The time alone for a date of today, else the day and the time.
     */
    fun getFormattedTimestamp(context: Context, date: Date): String =
        if (isSameDay(date, Date())) getFormattedTime(context, date)
        else "${getFormattedDate(context, date)} ${getFormattedTime(context, date)}"

    /**
     * The day of a date stored as midnight UTC (e.g. a birthday), the same in every time zone.
     */
    fun getTimezoneIndependentFormattedDate(context: Context, date: Date): String =
        DateFormat.getMediumDateFormat(context).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /**
     * Whether both dates fall on the same calendar day in the device's time zone.
     */
    fun isSameDay(first: Date, second: Date): Boolean {
        val firstDay = Calendar.getInstance().apply { time = first }
        val secondDay = Calendar.getInstance().apply { time = second }
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR) &&
            firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR)
    }
}
