package ch.beekeeper.sdk.core.model.prompts.triggers

import java.util.Date

/**
 * A trigger this app does not understand; it never holds, so its prompt is not shown.
 */
object UnsupportedTrigger : PromptTrigger {
    override fun isFulfilled(now: Date): Boolean = false
}
