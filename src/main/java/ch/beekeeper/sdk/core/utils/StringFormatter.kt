package ch.beekeeper.sdk.core.utils

import ch.beekeeper.sdk.core.utils.extensions.logException
import java.util.IllegalFormatException
import java.util.Locale

/**
 * Fills the placeholders (%s, %1$s, %d ...) of a translated string.
 */
object StringFormatter {

    /**
     * A translation whose placeholders don't fit the arguments is logged and shown unformatted
     * rather than crashing the screen that shows it.
     */
    fun format(format: String, vararg args: Any?): String =
        try {
            String.format(Locale.getDefault(), format, *args)
        } catch (e: IllegalFormatException) {
            logException(e)
            format
        }
}
