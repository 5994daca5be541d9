package ch.beekeeper.sdk.core.model.prompts.triggers

import java.util.Date

/**
 * Holds from start (inclusive) until end (exclusive); an open side has no bound.
 */
class TimeframePromptTrigger(
    val start: Date? = null,
    val end: Date? = null,
) : PromptTrigger {
    override fun isFulfilled(now: Date): Boolean =
        (start == null || !now.before(start)) && (end == null || now.before(end))
}
