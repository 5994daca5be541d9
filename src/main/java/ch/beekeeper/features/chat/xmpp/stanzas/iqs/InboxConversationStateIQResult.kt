package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import org.jivesoftware.smack.packet.IQ
import java.util.Date

/**
 * The inbox state of a conversation: archived, muted until (null: not muted) and read.
 */
class InboxConversationStateIQResult(
    isArchived: Boolean,
    val mutedUntil: Date?,
    isRead: Boolean,
) : IQ(InboxConversationIQ.ELEMENT, InboxConversationIQ.NAMESPACE) {

    val archived: Boolean = isArchived

    val read: Boolean = isRead

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder =
        xml.apply { setEmptyElement() }
}
