/*
 * Holds when at least one operand holds for the given time; an empty operand list never holds.
 */
package ch.beekeeper.sdk.core.model.prompts.triggers

import java.util.Date

class OrPromptTrigger(private val operands: List<PromptTrigger>) : PromptTrigger {
    override fun isFulfilled(now: Date): Boolean = operands.any { it.isFulfilled(now) }
}
