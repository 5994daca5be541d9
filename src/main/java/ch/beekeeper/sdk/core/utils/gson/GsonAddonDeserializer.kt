/*
 * Converts addon JSON to an AddonWrapper and back. On reading, addon_type and uuid come from the
 * outer object, and the whole object is kept as rawJson. When the type is in ADDON_TYPE_MAP, the
 * nested object under the key named by that type is parsed into the mapped class and given the
 * uuid. On writing, rawJson is returned if present, so fields the typed addon does not model
 * survive a round trip.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class GsonAddonDeserializer : JsonDeserializer<AddonWrapper>, JsonSerializer<AddonWrapper> {

    companion object {
        private const val KEY_UUID = "uuid"
        private const val KEY_ADDON_TYPE = "addon_type"
    }

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): AddonWrapper {
        val gson = GsonUtil.gson

        val jsonObject = jsonElement.asJsonObject

        val uuid = if (jsonObject.has(KEY_UUID)) jsonObject.get(KEY_UUID).asString else null
        val addonTypeElement = jsonObject.get(KEY_ADDON_TYPE)
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        val addonType: String? = if (addonTypeElement != null) addonTypeElement.asString else null
        // rawJson holds the complete outer object, including addon_type and uuid, so serialize can
        // return it verbatim.
        val rawJson = gson.toJson(jsonObject)

        val wrapper = AddonWrapper().apply {
            this.addonType = addonType
            this.rawJson = rawJson
        }
        // For an unmapped type the addon stays unset and only addonType and rawJson are kept.
        if (AddonWrapper.ADDON_TYPE_MAP.containsKey(addonType)) {
            // Example: for {"addon_type":"x","uuid":"u","x":{...}} the body is read from
            // jsonObject["x"]. The uuid sits outside that body, so it is copied onto the parsed
            // addon by hand.
            wrapper.setAddon(gson.fromJson(jsonObject.get(addonType), AddonWrapper.ADDON_TYPE_MAP[addonType]).apply {
                this.uuid = uuid
            })
        }
        return wrapper
    }

    // Reuses the original JSON when present, otherwise rebuilds it from the addon
    override fun serialize(addonWrapper: AddonWrapper, type: Type, jsonSerializationContext: JsonSerializationContext) =
            if (addonWrapper.rawJson.isNullOrEmpty()) {
                val gson = GsonUtil.gson
                JsonObject().also {
                    val element = gson.toJsonTree(addonWrapper.getAddon())
                    // The uuid is dropped from the nested body and written on the outer object
                    // instead, matching the shape deserialize reads.
                    element.asJsonObject.remove(KEY_UUID)
                    it.addProperty(KEY_ADDON_TYPE, addonWrapper.addonType)
                    // This rebuild path needs a non-null addon and addonType, otherwise it throws.
                    val uuid = addonWrapper.getAddon()!!.uuid
                    if (!uuid.isNullOrEmpty()) {
                        it.addProperty(KEY_UUID, uuid)
                    }
                    it.add(addonWrapper.addonType!!, element)
                }
            } else {
                JsonParser().parse(addonWrapper.rawJson)
            }

}
