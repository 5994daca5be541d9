package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import java.util.Date

import org.jxmpp.jid.Jid

/**
 * An extension element telling that the mute state, the archived state or the read state of a
 * conversation changed.
 */
class InboxConversationUpdate(
    val jid: Jid,
    val archive: Boolean,
    val mute: Date?,
    val read: Boolean
) : BaseExtensionElement(ELEMENT, NAMESPACE) {

    companion object {
        /**
         * Only the element name together with the namespace identifies this element, because "x"
         * alone is a generic name.
         */
        const val ELEMENT = "x"
        const val NAMESPACE = "erlang-solutions.com:xmpp:inbox:0#conversation"
    }
}
