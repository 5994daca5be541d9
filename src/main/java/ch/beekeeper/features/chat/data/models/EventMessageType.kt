/*
 * Maps event message type strings to enum constants.
 */
package ch.beekeeper.features.chat.data.models

enum class EventMessageType(val type: String) {
    CHAT_CREATED("chat-created"),
    MEMBERS_ADDED("members-added"),
    MEMBER_REMOVED("member-removed"),
    CHAT_TITLE_CHANGED("chat-title-changed"),
    CHAT_DESCRIPTION_CHANGED("chat-description-changed"),
    CHAT_AVATAR_CHANGED("chat-avatar-changed"),
    GENERIC("generic"),
    UNSUPPORTED("unsupported");

    companion object {
        /**
         * Matching is exact, so "Chat-Created" or any unlisted text gives UNSUPPORTED rather than
         * throwing.
         */
        fun parse(type: String) = values().firstOrNull { it.type == type } ?: UNSUPPORTED
    }
}
