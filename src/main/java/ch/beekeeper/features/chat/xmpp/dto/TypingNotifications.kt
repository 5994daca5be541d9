package ch.beekeeper.features.chat.xmpp.dto

/**
 * The users typing right now.
 */
data class TypingNotifications(
    val list: List<TypingNotification> = emptyList(),
)
