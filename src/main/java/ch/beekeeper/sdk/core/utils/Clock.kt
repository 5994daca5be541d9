package ch.beekeeper.sdk.core.utils

import java.util.Date

/**
 * The current time, injected so it can be replaced.
 */
open class Clock {

    open fun date(): Date = Date()
}
