/*
 * Models one chat-state update as one of two sealed cases, so code can tell a 1:1 chat from a
 * group chat in an exhaustive when.
 */
package ch.beekeeper.features.chat.xmpp.dto

import org.jivesoftware.smackx.chatstates.ChatState

/**
 * A chat state of a user, in a 1:1 chat or in a group chat.
 */
sealed class TypingNotification {
    abstract val chatState: ChatState
    abstract val user: JID

    data class UserChatTypingNotification(
        override val chatState: ChatState,
        override val user: JID,
    ) : TypingNotification()

    data class GroupChatTypingNotification(
        override val chatState: ChatState,
        override val user: JID,
        val groupChat: JID,
    ) : TypingNotification()

    companion object {
        /**
         * A null groupChat gives the 1:1 case; any other value gives the group case, with sender
         * as its user.
         */
        fun create(chatState: ChatState, sender: JID, groupChat: JID?): TypingNotification = when (groupChat) {
            null -> UserChatTypingNotification(chatState, sender)
            else -> GroupChatTypingNotification(chatState, sender, groupChat)
        }
    }
}
