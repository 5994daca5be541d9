/*
 * Converts stored notification records into UI Notification models and derives each badge from the
 * notification type, plus the parsed category for URI notifications.
 */
package ch.beekeeper.sdk.ui.domains.notifications.viewmodels

import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationCategory
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationRealmModel
import ch.beekeeper.sdk.core.domains.notifications.dbmodels.NotificationType
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.domains.notifications.models.Notification
import ch.beekeeper.sdk.ui.utils.BadgeUtils

fun List<NotificationRealmModel>.toNotifications(): List<Notification> = map { it.toNotification() }

/**
 * A null avatar stays null, and only a present avatar is turned into a Uri. The category comes
 * from parsing the stored category string.
 */
fun NotificationRealmModel.toNotification(): Notification = Notification(
    id, avatar?.toUri(), text, created, url, isOpened,
    badgeType = getBadgeType(notificationType, NotificationCategory.parse(categoryString))
)

private fun getBadgeType(
    notificationType: NotificationType,
    notificationCategory: NotificationCategory
): BadgeUtils.BadgeType =
    when (notificationType) {
        NotificationType.NEW_POST -> BadgeUtils.BadgeType.POST

        // Likes on posts and likes on comments share one badge, and both comment types share
        // another.
        NotificationType.LIKED_YOUR_POST,
        NotificationType.LIKED_YOUR_COMMENT -> BadgeUtils.BadgeType.LIKE

        NotificationType.COMMENTED_ON_YOUR_POST,
        NotificationType.ALSO_COMMENTED_ON_POST -> BadgeUtils.BadgeType.COMMENT

        NotificationType.MENTIONED_YOU_IN_COMMENT -> BadgeUtils.BadgeType.MENTION

        // Only URI notifications look at the category: INFO maps to the info badge, and any other
        // category falls back to UNKNOWN.
        NotificationType.URI -> when (notificationCategory) {
            NotificationCategory.INFO -> BadgeUtils.BadgeType.INFO
            else -> BadgeUtils.BadgeType.UNKNOWN
        }

        else -> BadgeUtils.BadgeType.UNKNOWN
    }
