/*
 * Acknowledgement extension that holds a single stanza id.
 */
package ch.beekeeper.features.chat.xmpp.stanzas.extensions

class StanzaAck(
    val id: String,
) : BaseExtensionElement(
    element = ELEMENT,
    namespace = NAMESPACE
) {
    companion object {
        const val ELEMENT = "stanza-ack"
        const val NAMESPACE = "urn:bkpr:xmpp:stanza-ack:0"
    }
}
