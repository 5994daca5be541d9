/*
 * Carries a receipt status, and from returns it only when the message's extension with this name
 * and namespace is a MessageReceipt, otherwise null.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

import org.jivesoftware.smack.packet.Message

data class MessageReceipt(
    val status: String,
) : BaseExtensionElement(
    element = ELEMENT,
    namespace = NAMESPACE
) {

    companion object {
        const val ELEMENT = "receipt"
        const val NAMESPACE = "bkpr:xmpp:markers:0"

        fun from(message: Message): MessageReceipt? {
            return message.getExtensionElement(ELEMENT, NAMESPACE) as? MessageReceipt
        }
    }
}
