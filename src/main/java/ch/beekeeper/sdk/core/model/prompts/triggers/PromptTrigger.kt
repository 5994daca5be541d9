package ch.beekeeper.sdk.core.model.prompts.triggers

import java.util.Date

/**
 * A condition under which a prompt is shown.
 */
interface PromptTrigger {
    fun isFulfilled(now: Date): Boolean
}
