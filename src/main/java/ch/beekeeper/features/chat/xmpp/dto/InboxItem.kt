/*
 * Pairs an inbox entry's message with its unread count and mute time; the update time and group
 * chat are read from that message.
 */
package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

data class InboxItem(
    val unreadMessageCount: Int = 0,
    val message: Message,
    val mutedUntil: Date? = null,
) {
    val updated: Date
        get() = message.created

    val groupChat: JID?
        get() = message.groupChat

    val isGroupChat: Boolean
        get() = groupChat != null
}
