/*
 * Formats dates in the API's UTC form with a US locale. A new SimpleDateFormat is built on each
 * call, so threads never share an instance, since that class is not thread-safe.
 */
package ch.beekeeper.sdk.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    private const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * The API's date form, in UTC, e.g. 2021-06-01T12:30:00.
     */
    fun formatDate(date: Date): String =
        SimpleDateFormat(API_DATE_FORMAT, Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
}
