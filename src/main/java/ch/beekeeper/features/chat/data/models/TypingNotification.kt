package ch.beekeeper.features.chat.data.models

/**
 * A user who is typing (or stopped typing) in a chat.
 */
data class TypingNotification(
    val state: State,
    val userId: String,
) {
    enum class State { COMPOSING, PAUSED }
}
