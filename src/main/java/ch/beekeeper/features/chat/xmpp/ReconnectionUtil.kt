package ch.beekeeper.features.chat.xmpp

import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.seconds

/**
 * The wait before the next reconnection attempt: it doubles with each failed attempt in a row,
 * from 5 seconds up to 5 minutes.
 */
object ReconnectionUtil {

    private const val FIRST_DELAY_SECONDS = 5L
    private const val MAX_DELAY_SECONDS = 300L

    fun getDelay(attempt: Int): TimeValue =
        (FIRST_DELAY_SECONDS shl attempt.coerceIn(0, 6)).coerceAtMost(MAX_DELAY_SECONDS).seconds
}
