/*
 * Checks duration formatting and day-based date formatting under a fixed US locale and a Los
 * Angeles default time zone. setUp sets both before every test, and tearDown restores only the
 * zone. The date helper builds instants from calendar fields in a chosen zone, so one test can mix
 * local times with a UTC midnight.
 */
package ch.beekeeper.sdk.ui.utils

import me.sargunvohra.lib.ktunits.milliseconds
import me.sargunvohra.lib.ktunits.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "en-rUS")
class DateUtilsTest {

    /**
     * Captured when the instance is built, before setUp changes the default, so tearDown can
     * restore the zone other tests run with.
     */
    private val defaultTimeZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"))
    }

    @After
    fun tearDown() = TimeZone.setDefault(defaultTimeZone)

    /**
     * Months are 0-based, as the Calendar constants are. Seconds are zeroed, but milliseconds keep
     * whatever getInstance held.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int, minute: Int, zone: String = "America/Los_Angeles") =
        Calendar.getInstance(TimeZone.getTimeZone(zone)).apply { set(year, month, day, hour, minute, 0) }.time

    @Test
    fun `durations show minutes and seconds, and hours from one hour on`() {
        // 999 ms shows as 0:00, so partial seconds are dropped. 65 s gives 1:05, and 3661 s is 1 h
        // 1 min 1 s, which adds the hour field.
        assertEquals("0:00", DateUtils.formatDuration(999.milliseconds))
        assertEquals("1:05", DateUtils.formatDuration(65.seconds))
        assertEquals("1:01:01", DateUtils.formatDuration(3661.seconds))
    }

    @Test
    fun `days are compared and shown in the device's time zone, stored dates in UTC`() {
        val context = RuntimeEnvironment.getApplication()
        val lateEvening = date(2024, Calendar.MAY, 1, 23, 30)
        // 00:05 and 23:30 on the same Los Angeles day are the same day, while 23:30 and 00:05 on
        // the next day, only 35 minutes apart, are not.
        assertTrue(DateUtils.isSameDay(date(2024, Calendar.MAY, 1, 0, 5), lateEvening))
        assertFalse(DateUtils.isSameDay(lateEvening, date(2024, Calendar.MAY, 2, 0, 5)))

        assertEquals("May 1, 2024", DateUtils.getFormattedDate(context, lateEvening))
        // Midnight UTC is the evening before in Los Angeles; the stored day is still the 2nd.
        val birthday = date(2024, Calendar.MAY, 2, 0, 0, zone = "UTC")
        assertEquals("May 2, 2024", DateUtils.getTimezoneIndependentFormattedDate(context, birthday))
        // The replace turns a narrow no-break space, which the formatter may put before PM, into a
        // plain space so the expected text matches.
        assertEquals("May 1, 2024 11:30 PM", DateUtils.getFormattedTimestamp(context, lateEvening).replace('\u202f', ' '))
    }
}
