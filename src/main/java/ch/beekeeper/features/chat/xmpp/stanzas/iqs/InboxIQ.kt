package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.util.XmppDateTime
import java.util.Date

/**
 * Asks for one page of the inbox (or the archive): the newest limit conversations, before a date
 * when given. The server answers with one inbox result message per conversation, tagged with this
 * IQ's id, and then the IQ result.
 */
class InboxIQ(
    archived: Boolean,
    limit: Int,
    before: Date? = null,
) : IQ(ELEMENT, NAMESPACE) {

    private val box = if (archived) BOX_ARCHIVE else BOX_INBOX
    private val limit = limit
    private val before = before

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder = xml.apply {
        rightAngleBracket()
        halfOpenElement("x").xmlnsAttribute(DATA_FORM).attribute("type", "submit").rightAngleBracket()
        field("FORM_TYPE", NAMESPACE, "hidden")
        field("box", box)
        closeElement("x")
        halfOpenElement("set").xmlnsAttribute(RSM).rightAngleBracket()
        element("max", limit.toString())
        before?.let { element("before", XmppDateTime.formatXEP0082Date(it)) }
        closeElement("set")
    }

    private fun IQChildElementXmlStringBuilder.field(name: String, value: String, type: String? = null) {
        halfOpenElement("field").attribute("var", name).optAttribute("type", type).rightAngleBracket()
        element("value", value)
        closeElement("field")
    }

    companion object {
        const val ELEMENT = "inbox"
        const val NAMESPACE = "erlang-solutions.com:xmpp:inbox:0"
        private const val DATA_FORM = "jabber:x:data"
        private const val RSM = "http://jabber.org/protocol/rsm"
        private const val BOX_INBOX = "inbox"
        private const val BOX_ARCHIVE = "archive"
    }
}
