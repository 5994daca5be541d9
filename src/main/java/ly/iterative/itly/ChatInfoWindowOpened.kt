package ly.iterative.itly

/**
 * Sent when the details of a chat are opened.
 */
class ChatInfoWindowOpened(
    admin: Boolean, // Whether the user is an admin of the conversation
    chatVersion: ChatInfoWindowOpened.ChatVersion, // The version of the chat
    openedFrom: ChatInfoWindowOpened.OpenedFrom, // The element the window was opened from
) : Event("Chat Info Window Opened",
            mapOf(
                "Admin" to admin,
                "Chat Version" to chatVersion.value,
                "Opened From" to openedFrom.value,
            ),
            "4273881f-cf39-44fb-9b1b-4dee836fbda4",
            "1.0.0") {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }

    enum class OpenedFrom(val value: String) {
        CHAT_NAME("Chat Name"),
    }
}
