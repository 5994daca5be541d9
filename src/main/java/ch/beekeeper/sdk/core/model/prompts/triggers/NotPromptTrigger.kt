package ch.beekeeper.sdk.core.model.prompts.triggers

import java.util.Date

/**
 * Holds when none of its operands does.
 */
class NotPromptTrigger(private val operands: List<PromptTrigger>) : PromptTrigger {
    override fun isFulfilled(now: Date): Boolean = operands.none { it.isFulfilled(now) }
}
