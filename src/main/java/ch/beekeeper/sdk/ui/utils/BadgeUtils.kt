package ch.beekeeper.sdk.ui.utils

/**
 * The small badges on notification avatars, telling what happened.
 */
object BadgeUtils {
    enum class BadgeType {
        POST, LIKE, COMMENT, MENTION, INFO, UNKNOWN
    }
}
