package ly.iterative.itly

/**
 * Sent when the chats tab of the navigation bar is clicked.
 */
class NavigationBarChatsTabClicked(
    chatVersion: NavigationBarChatsTabClicked.ChatVersion, // The version of the chat
) : Event("Navigation Bar Chats Tab Clicked",
            mapOf(
                "Chat Version" to chatVersion.value,
            ),
            "24aac1a2-53e5-4372-8e7b-c7b2d476f733",
            "1.0.0") {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
