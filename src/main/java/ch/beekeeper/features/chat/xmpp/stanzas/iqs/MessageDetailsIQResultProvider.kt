/*
 * Parses an IQ result listing which users have read a message and which have not into a
 * MessageDetailsIQResult. Each read element adds an entry with a timestamp and an optional user,
 * and each unread element adds an entry with a user and no time. Parsing runs from the parser's
 * current position until the enclosing end tag or the document end. Both lists come out in
 * document order.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.dto.MessageDetails

import java.io.IOException

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.util.XmppDateTime

class MessageDetailsIQResultProvider : IQProvider<MessageDetailsIQResult>() {

    @Throws(XmlPullParserException::class, IOException::class)
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): MessageDetailsIQResult {
        // readBy entries carry the time from the timestamp attribute, while unreadBy entries
        // always have a null time.
        val readBy = mutableListOf<MessageDetails.UserInfoItem>()
        val unreadBy = mutableListOf<MessageDetails.UserInfoItem>()

        var currentDepth = 0
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    // Depth rises for every start tag and falls at every end tag, so read and
                    // unread elements nest at depth one and parsing stops once the enclosing end
                    // tag takes depth below zero.
                    currentDepth++
                    when (parser.name) {
                        TAG_READ -> {
                            // The timestamp attribute is parsed as an XMPP date, and by becomes an
                            // entity bare JID, or null when the attribute is missing.
                            val timestampAttr = parser.getAttributeValue(ATTR_TIMESTAMP)
                            val byAttr = parser.getAttributeValue(ATTR_BY)
                            readBy.add(
                                MessageDetails.UserInfoItem(
                                    time = XmppDateTime.parseDate(timestampAttr),
                                    userId = byAttr?.let(JidCreate::entityBareFrom),
                                )
                            )
                        }
                        TAG_UNREAD -> {
                            unreadBy.add(
                                MessageDetails.UserInfoItem(
                                    time = null,
                                    userId = parser.getAttributeValue(ATTR_BY)?.let(JidCreate::entityBareFrom) ?: continue,
                                )
                            )
                        }
                    }
                }

                XmlPullParser.Event.END_ELEMENT, XmlPullParser.Event.END_DOCUMENT -> {
                    currentDepth--

                    if (currentDepth >= 0) {
                        continue
                    } else {
                        break
                    }
                }

                else -> Unit
            }
        }

        // Either list is empty when no matching child elements were present.
        return MessageDetailsIQResult(readBy, unreadBy)
    }

    companion object {
        private const val ATTR_BY = "by"
        private const val ATTR_TIMESTAMP = "timestamp"
        private const val TAG_READ = "read"
        private const val TAG_UNREAD = "unread"
    }
}
