/*
 * Turns a JSON object into a RealmList of StreamMention, one per entry in entry order, with the
 * key and the string value as arguments, e.g. {"a":"b"} gives StreamMention("a","b"). Input that
 * is not an object throws.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import io.realm.RealmList
import java.lang.reflect.Type

internal class GsonMentionDeserializer : JsonDeserializer<RealmList<StreamMention>> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext) =
            RealmList<StreamMention>().apply {
                jsonElement.asJsonObject.entrySet().forEach {
                    add(StreamMention(it.key, it.value.asString))
                }
            }
}
