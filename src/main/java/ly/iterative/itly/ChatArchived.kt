package ly.iterative.itly

/**
 * Carries no conversation data, only where the archiving was triggered.
 */
class ChatArchived(
    chatVersion: ChatArchived.ChatVersion, // The version of the chat
    triggeredFrom: ChatArchived.TriggeredFrom, // The screen the archiving was triggered from
) : Event("Chat Archived",
            mapOf(
                "Chat Version" to chatVersion.value,
                "Triggered From" to triggeredFrom.value,
            ),
            "f92456b6-8ff6-47fe-908e-b18ca0321c2e",
            "1.0.0") {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }

    enum class TriggeredFrom(val value: String) {
        INBOX("Inbox"),
        CHAT_VIEW("Chat View"),
    }
}
