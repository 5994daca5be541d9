/*
 * Holds one display-ready notification with its text, creation time, read flag, badge kind, and
 * nullable avatar and link Uris.
 */
package ch.beekeeper.sdk.ui.domains.notifications.models

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.BadgeUtils
import java.util.Date

data class Notification(
    val id: Int,
    val avatar: Uri?,
    val text: String,
    val created: Date,
    val url: Uri?,
    val isOpened: Boolean,
    val badgeType: BadgeUtils.BadgeType
)
