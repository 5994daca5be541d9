package ch.beekeeper.sdk.ui.pushnotifications

/**
 * The unread counts a push payload carries: stream notifications and conversations; null when the
 * payload has none.
 */
class PushNotificationUnreadCounts(payload: Map<String, String>) {
    val streamNotificationCount: Int? = payload[KEY_STREAM_NOTIFICATIONS]?.toIntOrNull()
    val conversationNotificationCount: Int? = payload[KEY_CONVERSATIONS]?.toIntOrNull()

    companion object {
        const val KEY_STREAM_NOTIFICATIONS = "unread_notifications"
        const val KEY_CONVERSATIONS = "unread_conversations"
    }
}
