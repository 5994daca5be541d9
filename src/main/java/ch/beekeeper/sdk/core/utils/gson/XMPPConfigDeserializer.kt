/*
 * Flattens the nested XMPP config JSON (credentials, channels.tcp and two top-level JID patterns)
 * into one XMPPConfig. Every key is required: a missing one throws instead of falling back to a
 * default.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class XMPPConfigDeserializer : JsonDeserializer<XMPPConfig> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): XMPPConfig {
        val jsonObject = json.asJsonObject

        val credentials = jsonObject["credentials"].asJsonObject
        val tcp = jsonObject["channels"].asJsonObject["tcp"].asJsonObject
        val xmppDomain = credentials["xmpp_domain"].asString
        val username = credentials["username"].asString
        val secret = credentials["secret"].asString
        val host = tcp["host"].asString
        // getAsInt also accepts a numeric string primitive.
        val port = tcp["port"].asInt
        val jidPattern = jsonObject["jid_pattern"].asString
        val mucLightJidPattern = jsonObject["muclight_jid_pattern"].asString

        // Arguments are positional, with host and port first, so the order must match the
        // constructor, not the JSON.
        return XMPPConfig(host, port, xmppDomain, username, secret, jidPattern, mucLightJidPattern)
    }

}
