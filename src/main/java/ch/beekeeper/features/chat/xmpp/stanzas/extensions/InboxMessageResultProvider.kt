/*
 * Parses an inbox result element into an InboxMessageResult by reading its queryid and unread
 * attributes, then walking its children with a depth counter. A forwarded child goes to Smack's
 * forwarded parser, and the message fields are taken from the stanza it returns. A mute child
 * gives the mute end date. If a child appears twice, the later one overwrites the earlier values.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import java.util.Date
import javax.xml.namespace.QName
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smackx.forward.provider.ForwardedProvider
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import org.jxmpp.jid.Jid
import org.jxmpp.util.XmppDateTime

class InboxMessageResultProvider : ExtensionElementProvider<InboxMessageResult>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): InboxMessageResult {
        // Null when the queryid attribute is absent.
        val queryId = parser.getAttributeValue(ATTR_QUERY_ID)
        // A missing or non-numeric unread attribute counts as 0, so "7" gives 7 and "abc" gives 0.
        val unreadMessageCount = parser.getAttributeValue(ATTR_UNREAD)?.toIntOrNull() ?: 0

        // Nesting depth below the result element; parsing ends once it drops below zero
        var rootDepth = 0

        var messageBody: String? = null
        var messageAttachment: FileAttachment? = null
        var eventMessage: EventMessage? = null
        var messageStanzaId: String? = null
        var isGroupChat = false
        var fromJid: Jid? = null
        var toJid: Jid? = null
        var stamp: Date? = null

        var mutedUntil: Date? = null

        // Trace for a result holding one forwarded child: its start raises the depth to 1, and the
        // nested parser's consumed end brings it back to 0. The result's own end then takes it to
        // -1 and exits. Unknown children only move the depth up and back down by one.
        while (true) {
            when (parser.next()) {

                XmlPullParser.Event.START_ELEMENT -> {
                    rootDepth++

                    when (parser.name) {
                        TAG_FORWARDED -> {
                            // The depth passed is the forwarded element's own, one below the
                            // result's initialDepth for a direct child.
                            val forwardedMessage = ForwardedProvider.parseForwardedMessage(
                                parser,
                                initialDepth + rootDepth,
                                xmlEnvironment
                            )

                            stamp = forwardedMessage.delayInformation.stamp
                            // The nested parser consumed the forwarded element's closing tag
                            rootDepth--

                            val forwardedStanza = forwardedMessage.forwardedStanza
                            // Only the groupchat type marks the entry as a group chat, and every
                            // other type leaves it false.
                            isGroupChat = forwardedStanza.type == Message.Type.groupchat
                            fromJid = forwardedStanza.from
                            toJid = forwardedStanza.to

                            messageBody = (
                                forwardedStanza.getExtension(QNAME_FORWARDED_MESSAGE_BODY) as? StandardExtensionElement
                                )?.text
                            // A body in the forward namespace wins, and the standard message body
                            // is used only when that one is absent or has no text.
                            if (messageBody == null) {
                                messageBody = forwardedStanza.getExtensions(Message.Body::class.java)
                                    .firstOrNull()?.message
                            }

                            // Attachment, event and stanza id are each derived from the forwarded
                            // stanza, and each may come back null.
                            messageAttachment = FileAttachment.from(forwardedStanza)
                            eventMessage = EventMessage.from(forwardedStanza)

                            messageStanzaId = StanzaIdElement.getStanzaId(forwardedStanza)?.id
                        }

                        TAG_MUTE -> {
                            // A mute value of "0" means not muted and leaves mutedUntil null. Any
                            // other text is parsed as an XMPP date, and a malformed one throws
                            // ParseException out of parse.
                            val text = parser.nextText().trim()
                                .takeUnless { it == "0" }

                            mutedUntil = text?.let { XmppDateTime.parseDate(it) }

                            // nextText() already consumed the closing tag
                            rootDepth--
                        }
                    }
                }

                XmlPullParser.Event.END_ELEMENT,
                XmlPullParser.Event.END_DOCUMENT -> {
                    // Closing tags decrement the depth; dropping below zero means the result
                    // element itself closed, and END_DOCUMENT also exits so truncated input cannot
                    // loop forever.
                    if (--rootDepth < 0) break
                }

                else -> {}
            }
        }

        // The body is trimmed once here, so whitespace around either body source is dropped.
        return InboxMessageResult(
            queryId = queryId,
            unreadMessageCount = unreadMessageCount,
            messageBody = messageBody?.trim(),
            messageAttachment = messageAttachment,
            eventMessage = eventMessage,
            messageStanzaId = messageStanzaId,
            isGroupChat = isGroupChat,
            fromJid = fromJid,
            toJid = toJid,
            stamp = stamp,
            mutedUntil = mutedUntil,
        )
    }

    companion object {
        private const val ATTR_QUERY_ID = "queryid"
        private const val ATTR_UNREAD = "unread"

        private const val TAG_FORWARDED = "forwarded"
        private const val TAG_MUTE = "mute"

        private val QNAME_FORWARDED_MESSAGE_BODY =
            QName("urn:xmpp:forward:0", "body")
    }
}
