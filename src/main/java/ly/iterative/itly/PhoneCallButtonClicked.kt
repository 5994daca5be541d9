package ly.iterative.itly

/**
 * Sent when the call button is clicked; the source names the screen.
 */
class PhoneCallButtonClicked(
    chatVersion: PhoneCallButtonClicked.ChatVersion, // The version of the chat
    source: PhoneCallButtonClicked.Source, // The screen holding the button
) : Event("Phone Call Button Clicked",
            mapOf(
                "Chat Version" to chatVersion.value,
                "Source" to source.value,
            ),
            "bb6c5988-3f07-42c6-b6c6-d9198d1367d4",
            "1.0.0") {
    enum class ChatVersion(val value: String) {
        LEGACY("Legacy"),
        REPLATFORMED("Replatformed"),
    }

    enum class Source(val value: String) {
        CONVERSATION("Conversation"),
    }
}
