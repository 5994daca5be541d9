/*
 * Turns an event-message element into an EventMessage. The type attribute is required, and every
 * child element is read recursively into TreeNode values that become the payload. Parsing failures
 * surface as XMPPException, and the provider keeps no state between calls.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.features.chat.xmpp.XMPPException
import ch.beekeeper.sdk.core.utils.extensions.takeUnlessEmpty
import ch.beekeeper.sdk.core.utils.extensions.treeNode
import ch.beekeeper.sdk.core.utils.extensions.TreeNode

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

object EventMessageProvider : ExtensionElementProvider<EventMessage>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): EventMessage {
        return parseEventMessage(parser) ?: EventMessage(type = TYPE_INVALID)
    }

    /**
     * Any exception raised here, including the one for a missing or empty type, is rethrown
     * wrapped in an XMPPException.
     */
    private fun parseEventMessage(parser: XmlPullParser): EventMessage = try {
        val type = parser.getAttributeValue(ATTR_TYPE)?.takeUnlessEmpty()
            ?: throw XMPPException("Event message is missing type")

        val payload = parsePayload(parser) as TreeNode.InnerNode

        EventMessage(
            type = type,
            payload = payload.children
        )
    } catch (e: Exception) {
        throw XMPPException(e)
    }

    /**
     * Reads from just after a start tag up to its matching end tag, recursing once for each child
     * element. The first non-blank text under a named tag wins and replaces any children, so
     * <a>1</a> yields a node for a to 1. Otherwise the children are gathered, so <b><c>2</c></b>
     * yields a node for b holding the node for c. The top call passes no tag, and its result is
     * cast to an inner node whose children form the payload.
     */
    private fun parsePayload(parser: XmlPullParser, tag: String = ""): TreeNode {
        val children = mutableListOf<TreeNode>()

        var value: TreeNode? = null
        var currentTag: String = tag

        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    currentTag = parser.name
                    children.add(parsePayload(parser, currentTag))
                }
                XmlPullParser.Event.TEXT_CHARACTERS -> {
                    val text = parser.text.trim()
                    if (currentTag.isNotEmpty() && text.isNotEmpty() && value == null) {
                        value = treeNode(currentTag to text)
                    }
                }
                XmlPullParser.Event.END_ELEMENT,
                XmlPullParser.Event.END_DOCUMENT -> {
                    return value ?: treeNode(tag to children)
                }
                else -> Unit
            }
        }
    }

    private const val ATTR_TYPE = "type"
    private const val TYPE_INVALID = "invalid"
}
