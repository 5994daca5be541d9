package ly.iterative.itly

/**
 * The event name uses a lowercase "to"; the string must match the tracking plan exactly, not the
 * class name.
 */
class ChatMessageToTaskClicked(
    admin: Boolean,
    bodyLength: Int, // The length of the message body
    chatVersion: ChatMessageToTaskClicked.ChatVersion, // The version of the chat
    containsFile: Boolean, // Whether the message contains a file
    containsImage: Boolean, // Whether the message contains an image
    containsVoiceRecording: Boolean, // Whether the message contains a voice recording
    conversationType: String, // The type of the conversation
    linkCount: Int, // The number of links in the message
    mentionCount: Int, // The number of mentions in the message
    muted: Boolean, // Whether the conversation is muted
    conversationId: Int? = null, // The id of the conversation
) : Event("Chat Message to Task Clicked",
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
            "6a73801f-807e-4c35-a6c2-c65381ae57eb",
            "3.0.0") {
    /**
     * Only the value string is sent as "Chat Version"; this enum is separate from the other
     * events' ChatVersion.
     */
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
