package ch.beekeeper.sdk.core.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.internal.bind.util.ISO8601Utils
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.util.Date
import java.util.Locale

/**
 * Reads the API's ISO 8601 dates, with or without milliseconds and zone (no zone means UTC, as
 * DateUtil writes them), e.g. 2021-06-01T12:30:00.000Z or 2021-06-01T12:30:00; a number is taken
 * as milliseconds since the epoch. The form that this Gson writes itself (toJson: Gson's default, e.g.
 * Jan 8, 2024, 8:00:00 AM) reads back too. An empty string reads as null.
 */
internal class GsonDateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date? {
        val primitive = jsonElement.asJsonPrimitive
        if (primitive.isNumber) {
            return Date(primitive.asLong)
        }
        val text = primitive.asString
        if (text.isEmpty()) {
            return null
        }
        return try {
            ISO8601Utils.parse(text, ParsePosition(0))
        } catch (e: ParseException) {
            try {
                ISO8601Utils.parse(text + "Z", ParsePosition(0))
            } catch (ignored: ParseException) {
                try {
                    DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US).parse(text)
                } catch (alsoIgnored: ParseException) {
                    throw JsonParseException("Unparseable date: $text", e)
                }
            }
        }
    }
}
