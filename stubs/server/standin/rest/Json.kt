// Stand-in for the app's REST backend: small JSON and date helpers shared by its files.
package standin.rest

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * An error answered as {"error": message} with the given HTTP status.
 */
internal class ApiError(val status: Int, message: String) : Exception(message)

/**
 * Every date the stand-in hands out, e.g. 2024-05-01T09:30:00.000Z (UTC, milliseconds).
 */
private val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

internal fun formatDate(date: Instant): String = DATE_FORMAT.format(date)

/**
 * Reads what formatDate writes, and also ISO dates with an offset or without a zone (taken as UTC).
 */
internal fun parseDate(text: String): Instant? =
    runCatching { Instant.parse(text) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(text).toInstant() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(text).toInstant(ZoneOffset.UTC) }.getOrNull()

internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Instant -> JsonPrimitive(formatDate(value))
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> throw IllegalArgumentException("not JSON: $value")
}

internal fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
    fields.forEach { (key, value) -> add(key, json(value)) }
}

private fun JsonObject.value(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }

internal fun JsonObject.str(key: String): String? = value(key)?.asString

internal fun JsonObject.int(key: String): Int? = value(key)?.asInt

internal fun JsonObject.long(key: String): Long? = value(key)?.asLong

internal fun JsonObject.bool(key: String): Boolean = value(key)?.asBoolean ?: false

internal fun JsonObject.date(key: String): Instant? = str(key)?.let(::parseDate)

internal fun JsonObject.array(key: String): JsonArray = value(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()

internal fun JsonObject.strings(key: String): List<String> = array(key).map { it.asString }
