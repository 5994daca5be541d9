package ch.beekeeper.features.chat.xmpp.dto

import org.jxmpp.jid.Jid
import java.util.Date

/**
 * Who has read a message (and when) and who has not, by JID.
 */
data class MessageDetails(
    val readList: List<UserInfoItem>,
    val unreadList: List<UserInfoItem>,
) {
    data class UserInfoItem(
        val timestamp: Date?,
        val userJid: Jid?,
    )
}
