/*
 * Holds the content of one push notification and derives display values from it. URL strings are
 * parsed into Uri objects on every read. The message and title are shortened through a
 * context-aware truncate. When a sender is present, the shown message is built from a string
 * resource pattern.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.toUri
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.truncate
import java.util.Date

data class PushNotificationDTO(
    val category: PushNotificationCategory = PushNotificationCategory.OTHER,
    private val url: String? = null,
    val title: String? = null,
    val message: String? = null,
    val sender: String? = null,
    val senderAvatarUrl: String? = null,
    private val groupUrl: String? = null,
    val created: Date = Date(),
    val notificationId: Int = 0,
    val avatarUrl: String? = null,
    val trackingType: String? = null,
    val attachments: List<PushNotificationAttachment> = emptyList(),
    val metrics: PushNotificationMetrics? = null,
) {
    /**
     * Parsed again on each access rather than cached; null whenever url is null.
     */
    val uri: Uri?
        get() = url?.toUri()

    val groupUri: Uri?
        get() = groupUrl?.toUri()

    val senderAvatarUri: Uri?
        get() = senderAvatarUrl?.toUri()

    val avatarUri: Uri?
        get() = avatarUrl?.toUri()

    fun getFormattedMessage(context: Context): CharSequence? {
        // The !! below relies on message being non-null here, so the safe call in getShortMessage
        // does not short-circuit.
        return if (sender != null && message != null) {
            StringFormatter.format(
                context.getString(R.string.push_notification_message_pattern),
                sender,
                getShortMessage(context)!!
            )
        } else {
            // Without a sender, this falls back to the truncated message alone, which is null when
            // message is null.
            getShortMessage(context)
        }
    }

    fun getShortMessage(context: Context): CharSequence? {
        return message?.truncate(context, MAX_MESSAGE_LENGTH)
    }

    fun getShortTitle(context: Context): CharSequence? {
        return title?.truncate(context, MAX_TITLE_LENGTH)
    }

    fun getImageAttachments(): List<PushNotificationAttachment> = attachments.filter { it.isImage }

    companion object {
        /**
         * Passed to truncate; the unit of these limits is whatever truncate measures.
         */
        private const val MAX_MESSAGE_LENGTH = 180
        private const val MAX_TITLE_LENGTH = 180
    }
}
