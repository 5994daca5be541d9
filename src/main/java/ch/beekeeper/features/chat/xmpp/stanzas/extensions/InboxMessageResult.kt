/*
 * Holds one parsed inbox result: the query id and unread count, and the last message's sender,
 * recipient, body, attachment, event, stanza id and time, plus an optional mute end date.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import java.util.Date
import org.jxmpp.jid.Jid

data class InboxMessageResult(
    val queryId: String,
    val unreadMessageCount: Int,
    val messageBody: String?,
    val messageAttachment: FileAttachment?,
    val eventMessage: EventMessage?,
    val messageStanzaId: String?,
    val isGroupChat: Boolean,
    val fromJid: Jid?,
    val toJid: Jid?,
    val stamp: Date?,
    val mutedUntil: Date?,
) : BaseExtensionElement(
    element = ELEMENT,
    namespace = NAMESPACE
) {
    companion object {
        const val ELEMENT = "result"
        const val NAMESPACE = "erlang-solutions.com:xmpp:inbox:0"
    }
}
