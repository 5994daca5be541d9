package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperations
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads "_operations": the keys of its object (whatever each holds) are the allowed operations;
 * an array of names is read as those names.
 */
internal class HATEOASOperationsDeserializer : JsonDeserializer<HATEOASOperations> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): HATEOASOperations =
        when {
            jsonElement.isJsonObject -> HATEOASOperations(jsonElement.asJsonObject.keySet().toSet())
            jsonElement.isJsonArray -> HATEOASOperations(jsonElement.asJsonArray.map { it.asString }.toSet())
            else -> HATEOASOperations()
        }
}
