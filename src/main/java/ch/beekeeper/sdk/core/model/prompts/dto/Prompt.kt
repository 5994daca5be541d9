package ch.beekeeper.sdk.core.model.prompts.dto

import ch.beekeeper.sdk.core.model.prompts.triggers.PromptTrigger

/**
 * A page the tenant shows the user once its trigger holds (no trigger: at once).
 */
data class Prompt(
    val id: String,
    val url: String,
    val trigger: PromptTrigger? = null,
) {
    companion object {
        /**
         * The trigger types this app understands; any other becomes an unsupported trigger.
         */
        val TRIGGER_TYPES = setOf("boolean", "timeframe")
    }
}
