package ly.iterative.itly

/**
 * Adds "Is Message Sender" and "Target Language" to the shared chat properties; the language
 * string is passed through unchecked.
 */
class ChatMessageTranslated(
    admin: Boolean,
    bodyLength: Int, // The length of the message body
    chatVersion: ChatMessageTranslated.ChatVersion, // The version of the chat
    containsFile: Boolean, // Whether the message contains a file
    containsImage: Boolean, // Whether the message contains an image
    containsVoiceRecording: Boolean, // Whether the message contains a voice recording
    conversationType: String, // The type of the conversation
    isMessageSender: Boolean, // Whether the user is the sender of the message
    linkCount: Int, // The number of links in the message
    mentionCount: Int, // The number of mentions in the message
    muted: Boolean, // Whether the conversation is muted
    targetLanguage: String, // The language that the message was translated to
    conversationId: Int? = null, // The id of the conversation
) : Event("Chat Message Translated",
            mapOf(
                "Admin" to admin,
                "Body Length" to bodyLength,
                "Chat Version" to chatVersion.value,
                "Contains File" to containsFile,
                "Contains Image" to containsImage,
                "Contains Voice Recording" to containsVoiceRecording,
                *(if (conversationId != null) arrayOf("Conversation ID" to conversationId) else emptyArray()),
                "Conversation Type" to conversationType,
                "Is Message Sender" to isMessageSender,
                "Link Count" to linkCount,
                "Mention Count" to mentionCount,
                "Muted" to muted,
                "Target Language" to targetLanguage,
            ),
            "5d465fdd-ce53-4771-8b85-0288e8674973",
            "3.0.0") {
    // Only the value string is sent as "Chat Version"; this enum is separate from the other
    // events' ChatVersion.
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
