package ch.beekeeper.features.chat.xmpp.dto

import org.jxmpp.jid.Jid
import java.util.Date

/**
 * Who has read a message (and when) and who has not, by JID.
 */
data class MessageDetails(
    val readByJids: List<UserInfoItem>,
    val unreadByJids: List<UserInfoItem>,
) {
    val readList: List<UserInfoItem> get() = readByJids
    val unreadList: List<UserInfoItem> get() = unreadByJids

    data class UserInfoItem(
        val time: Date?,
        val userId: Jid?,
    ) {
        val timestamp: Date? get() = time
        val userJid: Jid? get() = userId
    }
}
