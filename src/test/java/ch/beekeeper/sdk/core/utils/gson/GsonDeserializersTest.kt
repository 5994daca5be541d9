/*
 * Checks three custom Gson deserializers through one Gson built with only them. Stream mentions
 * are read from a JSON object, an XMPP config is flattened from nested JSON, and addons are
 * resolved by their type and round-trip back to the same JSON.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.domains.config.dbmodels.XMPPConfig
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.MentionsAddon
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention
import com.google.gson.reflect.TypeToken
import io.realm.RealmList
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonDeserializersTest {

    /**
     * Only these three adapters are registered, so each test exercises just one deserializer.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(XMPPConfig::class.java, XMPPConfigDeserializer())
        .registerTypeAdapter(AddonWrapper::class.java, GsonAddonDeserializer())
        .registerTypeAdapter(mentionsType, GsonMentionDeserializer())
        .create()

    /**
     * This property has a getter and no backing field, so the gson initializer above can use it
     * even though it is declared later.
     */
    private val mentionsType get() = object : TypeToken<RealmList<StreamMention>>() {}.type

    @Test
    fun streamMentionsAreReadFromAnObjectOfKeyToDetailInItsOrder() {
        // Each JSON key becomes a mention's key and its value becomes the detail, in the order
        // they appear in the JSON.
        val mentions: RealmList<StreamMention> = gson.fromJson("""{"bob": "Bob B.", "ann": "Ann A."}""", mentionsType)

        assertEquals(listOf("bob" to "Bob B.", "ann" to "Ann A."), mentions.map { it.key to it.detail })
    }

    @Test
    fun xmppConfigIsFlattenedFromCredentialsAndTheTcpChannel() {
        val json = """
            {"credentials": {"xmpp_domain": "chat.example", "username": "u1", "secret": "s3"},
             "channels": {"tcp": {"host": "localhost", "port": "5222"}},
             "jid_pattern": "{user}@chat.example", "muclight_jid_pattern": "{room}@muc.chat.example"}
        """

        // Credentials and the tcp channel are flattened into top-level fields, and the port string
        // "5222" becomes the number 5222.
        val config = gson.fromJson(json, XMPPConfig::class.java)

        assertEquals(
            listOf("localhost", 5222, "chat.example", "u1", "s3", "{user}@chat.example", "{room}@muc.chat.example"),
            listOf(config.host, config.port, config.xmppDomain, config.username, config.secret, config.jidPattern, config.mucLightJidPattern)
        )
    }

    @Test
    fun knownAddonIsParsedFromTheKeyNamedByItsTypeAndTakesTheTopLevelUuid() {
        val json = """{"uuid": "add-1", "addon_type": "mentions",
            "mentions": {"mentions": [{"user_id": "u2", "display_name": "Ben", "offset": 3, "length": 4}]}}"""

        // "addon_type" names the key that holds the addon body, and the addon takes its uuid from
        // the top level.
        val wrapper = gson.fromJson(json, AddonWrapper::class.java)

        val addon = wrapper.getAddon() as MentionsAddon
        assertEquals("add-1", addon.uuid)
        assertEquals(listOf("u2" to 3), addon.mentions.map { it.userId to it.offset })
        // The JSON trees are compared rather than strings, so key order does not matter.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(gson.toJson(wrapper)))
    }

    @Test
    fun unknownAddonKeepsNoAddonButRoundTripsItsJson() {
        val json = """{"addon_type": "poll", "poll": {"question": "?"}}"""

        // The unknown type "poll" yields no addon, but its raw JSON is kept so it serializes back
        // unchanged.
        val wrapper = gson.fromJson(json, AddonWrapper::class.java)

        assertNull(wrapper.getAddon())
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(gson.toJson(wrapper)))
    }

    @Test
    fun addonWithoutRawJsonIsWrittenUnderItsTypeWithTheUuidOnTop() {
        // A wrapper built without JSON is written under its addon type, with the uuid placed at
        // the top level and not inside the addon body.
        val wrapper = AddonWrapper(MentionsAddon().apply { uuid = "add-2" })

        val json = JsonParser.parseString(gson.toJson(wrapper)).asJsonObject

        assertEquals("mentions", json["addon_type"].asString)
        assertEquals("add-2", json["uuid"].asString)
        assertEquals(false, json["mentions"].asJsonObject.has("uuid"))
    }
}
