package ch.beekeeper.features.chat.ui.chat.models

/**
 * The gap between two neighbouring messages.
 */
enum class MessageSpacing {
    SAME_GROUP_SMALL_TIME_GAP,
    SAME_GROUP_LARGE_TIME_GAP,
    DIFFERENT_GROUPS
}
