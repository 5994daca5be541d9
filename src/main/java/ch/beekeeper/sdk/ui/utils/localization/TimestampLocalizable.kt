package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.TimestampFormatType
import java.util.Date

/**
 * A date written in the device's locale and time format as [type] asks.
 */
data class TimestampLocalizable(
    private val date: Date,
    private val type: TimestampFormatType
) : Localizable {

    override fun localize(context: Context): CharSequence = when (type) {
        TimestampFormatType.SHORT_ALWAYS_SHOW_TIME ->
            "${DateUtils.getFormattedDate(context, date)} ${DateUtils.getFormattedTime(context, date)}"
    }
}
