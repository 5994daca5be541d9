/*
 * Identifies a chat either by a user ID for a one-to-one chat or by a group ID for a group chat.
 * toString writes a kind prefix plus the ID, and fromString strips it again, so the two
 * round-trip.
 */
package ch.beekeeper.features.chat.xmpp.dto

sealed class ChatId {
    class UserChatId(val userId: String) : ChatId() {
        override fun toString() = "$USER_PREFIX$userId"

        /**
         * Equal only to another UserChatId with the same ID, so a GroupChatId holding the same
         * string is never equal, although their hash codes match.
         */
        override fun equals(other: Any?) = userId == (other as? UserChatId)?.userId

        override fun hashCode() = userId.hashCode()
    }

    class GroupChatId(val groupChatId: String) : ChatId() {
        override fun toString() = "$GROUP_PREFIX$groupChatId"

        override fun equals(other: Any?) = groupChatId == (other as? GroupChatId)?.groupChatId

        override fun hashCode() = groupChatId.hashCode()
    }

    companion object {
        private const val USER_PREFIX = "user/"
        private const val GROUP_PREFIX = "group/"

        val EMPTY = UserChatId("-")

        /**
         * Exactly one argument must be non-null: both null or both set throws.
         */
        fun create(userId: String?, groupChatId: String?) =
            if (userId != null && groupChatId == null) {
                UserChatId(userId = userId)
            } else if (userId == null && groupChatId != null) {
                GroupChatId(groupChatId = groupChatId)
            } else {
                throw IllegalArgumentException("Must provide either userId or groupChatId")
            }

        /**
         * For example "group/42" gives GroupChatId("42"), and a string with neither prefix throws.
         */
        fun fromString(chatId: String) =
            when {
                chatId.startsWith(USER_PREFIX) -> {
                    UserChatId(chatId.removePrefix(USER_PREFIX))
                }

                chatId.startsWith(GROUP_PREFIX) -> {
                    GroupChatId(chatId.removePrefix(GROUP_PREFIX))
                }

                else -> {
                    throw IllegalArgumentException("Not a valid chat ID")
                }
            }
    }
}
