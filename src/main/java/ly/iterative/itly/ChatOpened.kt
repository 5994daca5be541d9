package ly.iterative.itly

/**
 * Sent when a chat is opened, tagged with the chat version that showed it.
 */
class ChatOpened(
    admin: Boolean, // Whether the user is an admin of the conversation
    archived: Boolean, // Whether the conversation is archived
    chatVersion: ChatOpened.ChatVersion, // The version of the chat
    conversationType: String, // The type of the conversation
    muted: Boolean, // Whether the conversation is muted
    unread: Boolean, // Whether the conversation had unread messages
) : Event("Chat Opened",
            mapOf(
                "Admin" to admin,
                "Archived" to archived,
                "Chat Version" to chatVersion.value,
                "Conversation Type" to conversationType,
                "Muted" to muted,
                "Unread" to unread,
            ),
            "17740777-5bf0-495a-9734-3c069b9d5d2c",
            "1.0.0") {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
