/*
 * Parses an IQ result carrying a conversation's archive, mute and read state into an
 * InboxConversationStateIQResult. The loop reads the text of archive, mute and read elements
 * wherever they appear below the starting element. It stops at the end tag that closes that
 * element or at the end of the document. Any state whose element is absent keeps its default.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import java.io.IOException
import java.util.Date

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import org.jxmpp.util.XmppDateTime

class InboxConversationStateIQResultProvider : IQProvider<InboxConversationStateIQResult>() {
    @Throws(IOException::class, XmlPullParserException::class)
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): InboxConversationStateIQResult {
        // Defaults when an element is missing: not archived, not muted, not read.
        var isArchived = false
        var mutedUntil: Date? = null
        var isRead = false

        var currentDepth = 0
        while (true) {
            val eventType = parser.next()
            if (eventType == XmlPullParser.Event.START_ELEMENT) {
                currentDepth++
                when (parser.name) {
                    // Any text other than a case-insensitive "true", such as "1" or an empty
                    // element, yields false.
                    TAG_ARCHIVE -> isArchived = parser.nextText()?.trim().toBoolean()
                    TAG_MUTE -> {
                        // A value of "0" gives null, the same as an absent mute element; any other
                        // text is parsed as an XMPP date.
                        mutedUntil = parser.nextText()?.trim()
                            ?.takeUnless { it == "0" }
                            ?.let { XmppDateTime.parseDate(it) }
                    }
                    TAG_READ -> isRead = parser.nextText()?.trim().toBoolean()
                    else -> continue
                }
                // nextText() has already consumed the closing tag of the element
                currentDepth--
            } else if (eventType == XmlPullParser.Event.END_ELEMENT || eventType == XmlPullParser.Event.END_DOCUMENT) {
                currentDepth--

                if (currentDepth >= 0 && eventType == XmlPullParser.Event.END_ELEMENT) {
                    continue
                } else {
                    break
                }
            }
        }

        return InboxConversationStateIQResult(
            isArchived = isArchived,
            mutedUntil = mutedUntil,
            isRead = isRead,
        )
    }

    companion object {
        private const val TAG_ARCHIVE = "archive"
        private const val TAG_MUTE = "mute"
        private const val TAG_READ = "read"
    }
}
