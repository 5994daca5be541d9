package ly.iterative.itly

/**
 * Unlike the other chat events, this one also sends "Age"; its tracking-plan version is 2.0.0.
 */
class ChatMessageDeleted(
    admin: Boolean,
    age: Int, // The age of the message
    bodyLength: Int, // The length of the message body
    chatVersion: ChatMessageDeleted.ChatVersion, // The version of the chat
    containsFile: Boolean, // Whether the message contains a file
    containsImage: Boolean, // Whether the message contains an image
    containsVoiceRecording: Boolean, // Whether the message contains a voice recording
    conversationType: String, // The type of the conversation
    linkCount: Int, // The number of links in the message
    mentionCount: Int, // The number of mentions in the message
    muted: Boolean, // Whether the conversation is muted
    conversationId: Int? = null, // The id of the conversation
) : Event("Chat Message Deleted",
            mapOf(
                "Admin" to admin,
                "Age" to age,
                "Body Length" to bodyLength,
                "Chat Version" to chatVersion.value,
                "Contains File" to containsFile,
                "Contains Image" to containsImage,
                "Contains Voice Recording" to containsVoiceRecording,
                *(if (conversationId != null) arrayOf("Conversation ID" to conversationId) else emptyArray()),
                "Conversation Type" to conversationType,
                "Link Count" to linkCount,
                "Mention Count" to mentionCount,
                "Muted" to muted,
            ),
            "2ca05c5f-48e1-4c6f-96d7-53c5b8b93a41",
            "2.0.0") {
    // Only the value string is sent as "Chat Version"; edit it together with the event version.
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
