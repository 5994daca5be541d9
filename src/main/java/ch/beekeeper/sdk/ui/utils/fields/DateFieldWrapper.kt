/*
 * Shows and edits a profile field whose value is a date string in "yyyy-MM-dd" form, always read
 * and written in UTC. For editing, showValueForEditing parses the stored string into
 * temporaryValue. A date picker opened by onClick then changes that pending value, and commitValue
 * writes it back as a string. Viewing only parses and formats. A null, empty or unparseable value
 * shows as blank text.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.utils.DateUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@SuppressLint("SetTextI18n")
class DateFieldWrapper(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    /**
     * Pending edit, where null means no date; profileField only changes when commitValue runs.
     */
    private var temporaryValue: Date? = null

    override fun setupViewForViewing(parent: ViewGroup) {
        super.setupViewForViewing(parent)

        // The base view detects links, and a formatted date should stay plain text.
        valueView!!.autoLinkMask = 0
    }

    override fun setupViewForEditing(parent: ViewGroup) {
        // Editing reuses the read-only text view, because input comes from the picker in onClick
        // rather than from typing.
        setupViewForViewing(parent)

        valueView!!.setTextIsSelectable(false)
        valueView!!.isClickable = false
    }

    override fun showValueForViewing() {
        val text = if (profileField.value == null || profileField.value!!.isEmpty()) {
            ""
        } else {
            // A non-empty value that fails to parse yields null here, and is then shown
            // blank.
            val valueDate = timestampToDate(profileField.value)
            if (valueDate == null) "" else DateUtils.getTimezoneIndependentFormattedDate(context, valueDate)
        }
        valueView!!.text = text
    }

    override fun showValueForEditing() {
        // A value that cannot be parsed becomes null here, so committing without picking a date
        // stores "".
        temporaryValue = timestampToDate(profileField.value)

        updateView()
    }

    private fun updateView() {
        valueView!!.text = if (temporaryValue == null) {
            ""
        } else {
            DateUtils.getTimezoneIndependentFormattedDate(context, temporaryValue!!)
        }
    }

    override fun commitValue() {
        // A cleared date is stored as an empty string, not null.
        profileField.value = dateToTimestamp(temporaryValue)
    }

    override fun onClick() {
        val timezoneUTC = TimeZone.getTimeZone(TIMEZONE)

        // Set separately from the dialog's starting calendar, and keeps the current time of day,
        // because set(year, month, day) only replaces the date fields; the format drops the time
        // again when committing.
        val calendarValue = Calendar.getInstance().apply { timeZone = timezoneUTC }

        val calendar = Calendar.getInstance().apply { timeZone = timezoneUTC }
        if (temporaryValue != null) {
            calendar.time = temporaryValue!!
        }
        val curDay = calendar.get(Calendar.DAY_OF_MONTH)
        // The +1 here and -1 below cancel out, e.g. March gives MONTH 2, curMonth 3, and the
        // picker receives 2, its zero-based month.
        val curMonth = calendar.get(Calendar.MONTH) + 1
        val curYear = calendar.get(Calendar.YEAR)

        // No date-set listener is passed; the save button reads the picked date straight from
        // dialog.datePicker.
        val dialog = DatePickerDialog(context, null, curYear, curMonth - 1, curDay)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.btn_save)) { _, _ ->
            val day = dialog.datePicker.dayOfMonth
            val month = dialog.datePicker.month
            val year = dialog.datePicker.year

            calendarValue.set(year, month, day)
            temporaryValue = calendarValue.time

            updateView()
        }
        // The negative button clears the date instead of just dismissing the dialog.
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.btn_delete)
        ) { _, _ ->

            temporaryValue = null

            updateView()
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.showIfPossible()
    }

    private fun timestampToDate(timestamp: String?): Date? {
        return try {
            // Only a ParseException is turned into null.
            if (timestamp == null) null else dateFormat.parse(timestamp)
        } catch (e: ParseException) {
            null
        }
    }

    private fun dateToTimestamp(date: Date?): String {
        return if (date == null) "" else dateFormat.format(date)
    }

    companion object {

        private const val TIMEZONE = "UTC"
        private const val FORMAT = "yyyy-MM-dd"

        /**
         * SimpleDateFormat is not thread-safe, so each thread lazily builds its own instance.
         * Locale.US keeps the digits and pattern fixed, and UTC matches the picker calendars.
         */
        private val DATE_FORMAT = ThreadLocal<SimpleDateFormat>()

        private val dateFormat: DateFormat
            get() {
                var dateFormat = DATE_FORMAT.get()
                if (dateFormat == null) {
                    dateFormat = SimpleDateFormat(FORMAT, Locale.US).apply {
                        timeZone = TimeZone.getTimeZone(TIMEZONE)
                    }
                    DATE_FORMAT.set(dateFormat)
                }
                return dateFormat
            }
    }
}
