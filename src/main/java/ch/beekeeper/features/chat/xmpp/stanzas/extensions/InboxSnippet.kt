/*
 * Marker extension with no content, where hasInboxSnippet only reports whether a message carries
 * an element with this name and namespace.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.Message

class InboxSnippet : BaseExtensionElement(
    element = ELEMENT,
    namespace = NAMESPACE
) {
    companion object {
        const val ELEMENT = "inbox-snippet"
        const val NAMESPACE = "urn:bkpr:hints"

        fun hasInboxSnippet(message: Message): Boolean {
            return message.hasExtension(ELEMENT, NAMESPACE)
        }
    }
}
