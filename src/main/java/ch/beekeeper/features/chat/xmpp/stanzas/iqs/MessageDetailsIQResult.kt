package ch.beekeeper.features.chat.xmpp.stanzas.iqs

import ch.beekeeper.features.chat.xmpp.dto.MessageDetails
import org.jivesoftware.smack.packet.IQ

/**
 * Who has read a message (with the time) and who has not.
 */
class MessageDetailsIQResult(
    val readList: List<MessageDetails.UserInfoItem>,
    val unreadList: List<MessageDetails.UserInfoItem>,
) : IQ(MessageDetailsIQ.ELEMENT, MessageDetailsIQ.NAMESPACE) {

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder =
        xml.apply { setEmptyElement() }
}
