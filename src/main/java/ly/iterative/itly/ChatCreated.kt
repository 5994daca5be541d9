package ly.iterative.itly

/**
 * The conversation type is an enum here, unlike the message events, which take a string.
 */
class ChatCreated(
    chatVersion: ChatCreated.ChatVersion, // The version of the chat
    conversationType: ChatCreated.ConversationType, // The type of the conversation
) : Event("Chat Created",
            mapOf(
                "Chat Version" to chatVersion.value,
                "Conversation Type" to conversationType.value,
            ),
            "0d0be7d3-725e-47f2-8d26-b81cb5b021e5",
            "1.0.0") {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }

    enum class ConversationType(val value: String) {
        GROUP("Group"),
        ONE_ON_ONE("One-on-One"),
    }
}
