/*
 * Reads an inbox conversation update in a single pass over the subtree of its enclosing element.
 * The conversation jid comes from that element's attribute, and the archive, mute and read values
 * come from its children. Children that are absent keep their defaults of not archived, not muted
 * and unread, and repeated ones overwrite earlier values. The result is built once the enclosing
 * element closes.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import java.util.Date

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.util.XmppDateTime

class InboxConversationUpdateProvider : ExtensionElementProvider<InboxConversationUpdate>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): InboxConversationUpdate {
        // Read before the loop, while the parser still sits on the start tag that carries the
        // attribute.
        val jid: Jid = JidCreate.entityBareFrom(parser.getAttributeValue(ATTR_JID))
        var archive = false
        var mute: Date? = null
        var read = false

        var depth = 0
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    depth += 1

                    when (parser.name) {
                        TAG_ARCHIVE -> {
                            // toBoolean gives true only for the text true in any letter case; any
                            // other text, empty included, gives false. As with the other known
                            // tags, nextText consumes the end tag, hence the decrement.
                            archive = parser.nextText().trim().toBoolean()
                            depth -= 1
                        }

                        TAG_MUTE -> {
                            // "0" means not muted
                            val muteStr = parser.nextText().trim().takeUnless { it == "0" }
                            // Any text other than 0 is parsed as an XMPP date, so a malformed
                            // value throws out of parse.
                            mute = muteStr?.let { XmppDateTime.parseDate(it) }
                            depth -= 1
                        }

                        TAG_READ -> {
                            read = parser.nextText().trim().toBoolean()
                            depth -= 1
                        }
                    }
                }

                XmlPullParser.Event.END_ELEMENT,
                XmlPullParser.Event.END_DOCUMENT -> {
                    depth -= 1
                    // A child element that is not recognised keeps its own end tag, so depth still
                    // drops below 0 only at the enclosing x element.
                    if (depth < 0) {
                        return InboxConversationUpdate(
                            jid = jid,
                            archive = archive,
                            mute = mute,
                            read = read
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    companion object {
        private const val ATTR_JID = "jid"
        private const val TAG_ARCHIVE = "archive"
        private const val TAG_MUTE = "mute"
        private const val TAG_READ = "read"
    }
}
