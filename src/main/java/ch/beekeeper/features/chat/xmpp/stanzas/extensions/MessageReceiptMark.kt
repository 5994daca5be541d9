/*
 * Read marker that points at a stanza by id, sharing its namespace with MessageReceipt.
 * Serialization writes the stanza-id attribute, adds from only when it is set, and closes an empty
 * element.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jxmpp.jid.Jid

class MessageReceiptMark(
    val stanzaId: String,
    val from: Jid? = null,
    val status: String? = null,
) : BaseExtensionElement(
    element = ELEMENT,
    namespace = NAMESPACE
) {

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence =
        XmlStringBuilder(this).apply {
            attribute(ATTR_STANZA_ID, stanzaId)

            // A null sender writes no from attribute at all, not an empty one.
            from?.also { attribute(ATTR_FROM, it) }

            closeEmptyElement()
        }

    companion object {

        const val ELEMENT = "mark"
        const val NAMESPACE = "bkpr:xmpp:markers:0"

        const val ATTR_FROM = "from"
        const val ATTR_STANZA_ID = "stanza-id"
        const val ATTR_STATUS = "status"
    }
}
