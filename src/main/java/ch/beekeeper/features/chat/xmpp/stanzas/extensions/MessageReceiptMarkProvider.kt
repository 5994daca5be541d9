/*
 * Builds a MessageReceiptMark from the mark element's attributes and leaves the sender unset.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

class MessageReceiptMarkProvider : ExtensionElementProvider<MessageReceiptMark>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): MessageReceiptMark {
        // A missing stanza-id becomes an empty string so the non-null field always has a value,
        // while a missing status stays null.
        val stanzaId = parser.getAttributeValue(MessageReceiptMark.ATTR_STANZA_ID) ?: ""
        val status = parser.getAttributeValue(MessageReceiptMark.ATTR_STATUS)

        return MessageReceiptMark(
            stanzaId = stanzaId,
            status = status,
        )
    }

}
