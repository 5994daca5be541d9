/*
 * Reads a prompt trigger from JSON, chosen by its type. For "boolean", the operands array is
 * parsed with GsonUtil.gson as a PromptTrigger array and wrapped by the operator: or, and, or not.
 * For "timeframe", the whole object is parsed through its type token. Any other case gives
 * UnsupportedTrigger.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.model.prompts.triggers.AndPromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.NotPromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.OrPromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.UnsupportedTrigger
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class PromptTriggerDeserializer : JsonDeserializer<PromptTrigger> {

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_OPERATOR = "operator"
        private const val KEY_OPERANDS = "operands"
    }

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): PromptTrigger {
        val jsonObject = jsonElement.asJsonObject
        // A missing type key gives null, and every path for null ends in UnsupportedTrigger.
        val triggerType = jsonObject[KEY_TYPE]?.asString
        val operator = jsonObject[KEY_OPERATOR]?.asString

        // Both checks must pass: a type listed in TRIGGER_TYPES other than boolean or timeframe
        // still yields UnsupportedTrigger.
        return if (Prompt.TRIGGER_TYPES.contains(triggerType)) {
            when (triggerType) {
                "boolean" -> jsonObject[KEY_OPERANDS].asJsonArray.let {
                    val triggers = GsonUtil.gson.fromJson(it, PromptTriggerArrayTypeToken().type) as Array<PromptTrigger>
                    // Operands are parsed before the operator is checked, so
                    // {"type":"boolean","operator":"xor",...} parses them and then returns
                    // UnsupportedTrigger.
                    when (operator) {
                        "or" -> OrPromptTrigger(triggers.toList())
                        "and" -> AndPromptTrigger(triggers.toList())
                        "not" -> NotPromptTrigger(triggers.toList())
                        else -> UnsupportedTrigger
                    }
                }
                "timeframe" -> jsonObject.let {
                    // The full object, type key included, is passed on, not a sub-element.
                    GsonUtil.gson.fromJson(it, PromptTriggerTimeframeTypeToken().type) as PromptTrigger
                }
                else -> UnsupportedTrigger
            }
        } else {
            UnsupportedTrigger
        }
    }
}
