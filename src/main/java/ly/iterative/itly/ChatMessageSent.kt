package ly.iterative.itly

/**
 * Same properties as the receipts event but registered under its own id and version 4.0.0.
 */
class ChatMessageSent(
    admin: Boolean,
    bodyLength: Int, // The length of the message body
    chatVersion: ChatMessageSent.ChatVersion, // The version of the chat
    containsFile: Boolean, // Whether the message contains a file
    containsImage: Boolean, // Whether the message contains an image
    containsVoiceRecording: Boolean, // Whether the message contains a voice recording
    conversationType: String, // The type of the conversation
    linkCount: Int, // The number of links in the message
    mentionCount: Int, // The number of mentions in the message
    muted: Boolean, // Whether the conversation is muted
    conversationId: Int? = null, // The id of the conversation
) : Event("Chat Message Sent",
            mapOf(
                "Admin" to admin,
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
            "012d1fe6-b952-4e73-8c6e-455dadbf1712",
            "4.0.0") {
    /**
     * Only the value string is sent as "Chat Version"; keep it matching the tracking plan.
     */
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
