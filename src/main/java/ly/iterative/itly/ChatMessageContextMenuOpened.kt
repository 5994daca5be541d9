package ly.iterative.itly

/**
 * Carries the tracking-plan id and version 3.0.0; changing property keys or enum values alters
 * what is sent under that id.
 */
class ChatMessageContextMenuOpened(
    admin: Boolean,
    bodyLength: Int, // The length of the message body
    chatVersion: ChatMessageContextMenuOpened.ChatVersion, // The version of the chat
    containsFile: Boolean, // Whether the message contains a file
    containsImage: Boolean, // Whether the message contains an image
    containsVoiceRecording: Boolean, // Whether the message contains a voice recording
    conversationType: String, // The type of the conversation
    isMessageSender: Boolean, // Whether the user is the sender of the message
    linkCount: Int, // The number of links in the message
    mentionCount: Int, // The number of mentions in the message
    muted: Boolean, // Whether the conversation is muted
    openMethod: ChatMessageContextMenuOpened.OpenMethod, // How the menu was opened
    conversationId: Int? = null, // The id of the conversation
) : Event("Chat Message Context Menu Opened",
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
                "Open Method" to openMethod.value,
            ),
            "2c8451c4-c564-4455-b03d-9027fce41fbc",
            "3.0.0") {
    // The value strings, not the enum names, are what go into "Open Method", so renaming a
    // constant leaves the sent value unchanged.
    enum class OpenMethod(val value: String) {
        LONG_PRESS("Long Press"),
        ELLIPSIS("Ellipsis"),
    }
    
    // Each event declares its own ChatVersion enum, so values from one event class cannot be
    // passed to another.
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }
}
