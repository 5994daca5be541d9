package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.Jid

/**
 * Asks who has read the message with stanzaId in the conversation with jid.
 */
class MessageDetailsIQ(
    private val jid: Jid,
    private val stanzaId: String,
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder = xml.apply {
        attribute("jid", jid)
        attribute("stanza-id", stanzaId)
        setEmptyElement()
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "bkpr:xmpp:markers:0"
    }
}
