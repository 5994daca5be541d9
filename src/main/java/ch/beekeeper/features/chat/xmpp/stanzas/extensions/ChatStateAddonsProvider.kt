package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

object ChatStateAddonsProvider : ExtensionElementProvider<ChatStateAddons>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ChatStateAddons {
        val addons = try {
            val json = parser.nextText()
            val elementsType = object : TypeToken<List<ChatStateAddon>>() {}.type
            // Gson returns null for an empty text body, which is treated as an empty list.
            val parsedList = GsonUtil.gson.fromJson<List<ChatStateAddon>>(json, elementsType)
            // Entries without a type are dropped, so the resulting list may be shorter than the
            // payload, or empty.
            parsedList.orEmpty().mapNotNull { addon -> addon.sanitize() }
        } catch (ignored: JsonSyntaxException) {
            // Consider corrupted or unexpected payload as no payload
            emptyList<ChatStateAddon>()
        } catch (ignored: JsonParseException) {
            // JsonSyntaxException is a subclass of JsonParseException, so this branch handles
            // every other Gson parse failure the same way.
            emptyList<ChatStateAddon>()
        }

        return ChatStateAddons(addons = addons)
    }

    private fun ChatStateAddon.sanitize(): ChatStateAddon? {
        // Discard payloads without a type
        if (type.isNullOrEmpty()) return null

        // data can be null in the payload, but it is a convenience to forbid null,
        // as a payload without data is useless anyway.
        if (data == null) return copy(data = JsonObject())

        return this
    }
}
