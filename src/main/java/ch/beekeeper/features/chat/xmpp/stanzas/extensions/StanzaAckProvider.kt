/*
 * Builds a StanzaAck from the id attribute of the stanza-ack element.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

class StanzaAckProvider : ExtensionElementProvider<StanzaAck>() {
    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): StanzaAck {
        // Null when the id attribute is absent.
        val id = parser.getAttributeValue(ATTR_ID)

        return StanzaAck(
            id = id,
        )
    }

    companion object {
        private const val ATTR_ID = "id"
    }
}
