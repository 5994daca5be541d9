package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import ch.beekeeper.sdk.core.utils.extensions.TreeNode

import org.jivesoftware.smack.packet.Message

/**
 * The payload element for an event, a message targeting a xmpp server but not an user to convey an
 * event
 */
class EventMessage(
    val type: String,
    val payload: List<TreeNode> = emptyList()
) : BaseExtensionElement(ELEMENT, NAMESPACE) {

    companion object {
        const val ELEMENT = "event-message"
        const val NAMESPACE = "urn:bkpr:xmpp:event:0"

        /**
         * Returns null when the message has no event-message element in this namespace.
         */
        fun from(message: Message): EventMessage? {
            return message.getExtensionElement(ELEMENT, NAMESPACE) as? EventMessage
        }
    }
}
