/*
 * Builds a MessageReceipt from the receipt element's status attribute, reading nothing else from
 * the element.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

class MessageReceiptProvider : ExtensionElementProvider<MessageReceipt>() {
    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): MessageReceipt {
        // Null when the status attribute is absent.
        val status = parser.getAttributeValue(ATTR_STATUS)

        return MessageReceipt(
            status = status,
        )
    }

    companion object {
        private const val ATTR_STATUS = "status"
    }
}
