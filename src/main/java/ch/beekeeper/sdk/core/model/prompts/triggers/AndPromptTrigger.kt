/*
 * Holds only when every operand holds for the given time; an empty operand list always holds.
 */
package ch.beekeeper.sdk.core.model.prompts.triggers

import java.util.Date

class AndPromptTrigger(private val operands: List<PromptTrigger>) : PromptTrigger {
    override fun isFulfilled(now: Date): Boolean = operands.all { it.isFulfilled(now) }
}
