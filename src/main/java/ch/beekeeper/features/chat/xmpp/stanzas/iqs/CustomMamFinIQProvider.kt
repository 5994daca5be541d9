/*
 * Builds a CustomMamFinIQ from a MAM fin. The attributes are read while the parser sits on the
 * fin's start tag; then child events are walked until the fin closes, and an RSM set or a
 * chat-state-addons element, matched by name and namespace, is handed to its own provider.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddons
import ch.beekeeper.features.chat.xmpp.stanzas.extensions.ChatStateAddonsProvider
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.util.ParserUtils
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smackx.rsm.packet.RSMSet
import org.jivesoftware.smackx.rsm.provider.RSMSetProvider

/**
 * Parses the MAM fin as Smack does (queryid, complete, stable, the RSM set) and also reads the
 * chat-state-addons child.
 */
object CustomMamFinIQProvider : IQProvider<CustomMamFinIQ>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): CustomMamFinIQ {
        val queryId = parser.getAttributeValue("", "queryid")
        val complete = ParserUtils.getBooleanAttribute(parser, "complete", false)
        // An absent complete reads as false, and an absent stable reads as true.
        val stable = ParserUtils.getBooleanAttribute(parser, "stable", true)
        var rsmSet: RSMSet? = null
        var chatStateAddons: ChatStateAddons? = null

        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.Event.START_ELEMENT) {
                when {
                    parser.name == RSMSet.ELEMENT && parser.namespace == RSMSet.NAMESPACE ->
                        rsmSet = RSMSetProvider.INSTANCE.parse(parser, parser.depth, xmlEnvironment)
                    parser.name == ChatStateAddons.ELEMENT && parser.namespace == ChatStateAddons.NAMESPACE ->
                        chatStateAddons = ChatStateAddonsProvider.parse(parser, parser.depth, xmlEnvironment)
                }
            } else if (event == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                // An end tag at initialDepth is the fin's own close tag; the nested providers stop
                // at their own end tags, which lie deeper.
                break
            } else if (event == XmlPullParser.Event.END_DOCUMENT) {
                // Input that ends early still yields a result built from what was read so far.
                break
            }
        }

        return CustomMamFinIQ(queryId, rsmSet, complete, stable, chatStateAddons)
    }
}
