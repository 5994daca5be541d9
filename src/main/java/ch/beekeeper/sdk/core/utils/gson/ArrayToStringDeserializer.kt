package ch.beekeeper.sdk.core.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a string field that the API sometimes sends as an array (e.g. a field with several values
 * chosen): the items are joined with ", ". Any other value reads as its text; an object as its
 * JSON.
 */
internal class ArrayToStringDeserializer : JsonDeserializer<String> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): String? =
        when {
            jsonElement.isJsonNull -> null
            jsonElement.isJsonArray -> jsonElement.asJsonArray
                .filterNot { it.isJsonNull }
                .joinToString(SEPARATOR) { if (it.isJsonPrimitive) it.asString else it.toString() }
            jsonElement.isJsonPrimitive -> jsonElement.asString
            else -> jsonElement.toString()
        }

    companion object {
        private const val SEPARATOR = ", "
    }
}
