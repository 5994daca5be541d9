/*
 * Builds the parts of Android notifications from push notification DTOs: the target and avatar
 * URIs, the title, the message text, and a MessagingStyle, BigPicture/BigText or Inbox style. The
 * title and message depend on how many notifications are shown and on whether the category uses
 * messaging style. Images and avatars are loaded through Glide with the stored credentials, and
 * each load blocks, so those methods must run off the main thread. Every Glide load passes through
 * fetchUsingGlide, which needs a token first and turns any failure into null. The companion object
 * picks a notification id: it reuses the id of a merged URI or allocates one above the highest
 * stored id.
 */
package ch.beekeeper.sdk.ui.pushnotifications

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Size

import androidx.annotation.WorkerThread
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.load
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.authentication.AccountManagerHelper
import ch.beekeeper.sdk.ui.utils.QuantityStrings

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop

import java.io.File

class PushNotificationHelper(
    private val context: Context,
    private val credentials: BeekeeperCredentials
) {

    fun findUriForNotifications(notifications: List<PushNotificationDTO>): Uri? {
        // If every notification has the same uri, that uri is returned. Otherwise the shared
        // groupUri is returned when they all have one, and null when they differ. For example,
        // uris A and B with group G give G. An empty list yields null from both branches.
        return notifications.distinctBy { it.uri }.singleOrNull()?.uri ?: notifications.map { it.groupUri }
            .distinct()
            .singleOrNull()
    }

    /**
     * Null when avatar URIs differ or the list is empty.
     */
    fun findAvatarUriForNotifications(notifications: List<PushNotificationDTO>): Uri? = notifications
        .distinctBy { it.avatarUri }
        .singleOrNull()
        ?.avatarUri

    fun findTitle(lastNotification: PushNotificationDTO, count: Int): CharSequence {
        // The short title is kept only for a single notification or a messaging-style category.
        // For three messaging-style notifications it becomes the title pattern filled with the
        // title and the plural text for 3. Otherwise the plural count text alone is used.
        val onlyOneOrNoTitle = lastNotification.getShortTitle(context)
            ?.takeIf { count == 1 || lastNotification.category.usesMessagingStyle }
            ?.let {
                if (count == 1) {
                    it
                } else {
                    StringFormatter.format(
                        context.getString(R.string.push_notification_title_pattern),
                        it,
                        QuantityStrings.get(context, lastNotification.category.quantityStringRes, count)
                    )
                }
            }
        return onlyOneOrNoTitle ?: QuantityStrings.get(context, lastNotification.category.quantityStringRes, count)
    }

    fun findMessage(lastNotification: PushNotificationDTO, count: Int): CharSequence? = when {
        // Multi-item inbox notifications get one summary line, prefixed with the short title,
        // instead of the full message.
        lastNotification.category.usesMessagingStyle || count == 1 -> lastNotification.getFormattedMessage(context)
        else -> getMessageLine(lastNotification)
    }

    private fun getMessageLine(notification: PushNotificationDTO): CharSequence? {
        val shortTitle = notification.getShortTitle(context)
        var message = notification.getFormattedMessage(context)
        // The prefix is added only when both parts are non-empty. Otherwise the message is
        // returned as it is, possibly null.
        if (!shortTitle.isNullOrEmpty() && !message.isNullOrEmpty()) {
            message = StringFormatter.format(
                context.getString(R.string.push_notification_line_pattern_for_inbox_style),
                shortTitle,
                message
            )
        }
        return message
    }

    @WorkerThread
    fun getMessagingStyle(
        notifications: List<PushNotificationDTO>,
        personCache: PersonCache,
        isGroupConversation: Boolean,
        allowNetworkOperations: Boolean
    ): NotificationCompat.MessagingStyle? {
        // The list must not be empty because last() is used. The title comes from the newest
        // notification and the total count.
        val title = findTitle(notifications.last(), notifications.size)
        var style = NotificationCompat.MessagingStyle("")
            .setConversationTitle(title)
            .setGroupConversation(isGroupConversation)

        // A notification without a short message makes the whole style null rather than leaving it
        // partly filled.
        notifications.forEach { notification ->
            style = style.formatForNotification(notification, personCache, allowNetworkOperations) ?: return null
        }
        return style
    }

    private fun NotificationCompat.MessagingStyle.formatForNotification(
        notification: PushNotificationDTO,
        personCache: PersonCache,
        allowNetworkOperations: Boolean
    ): NotificationCompat.MessagingStyle? {
        // When the first image attachment can be fetched as a file, an extra image message goes in
        // before the text message. It has the same sender and timestamp, and its data is a file
        // URI from FileUtils.
        notification.getImageAttachments()
            .firstOrNull()
            ?.uri
            ?.let {
                fetchImage(it, allowNetworkOperations)
            }
            ?.let { image ->
                getMessageForMessagingStyle(notification, personCache)?.let { message ->
                    val imageMessage = message.setData("image/", FileUtils.fromFile(context, image))
                    if (imageMessage != null) {
                        addMessage(imageMessage)
                    }
                }
            }

        // The text message is always added after any image. It is null only when there is no short
        // message.
        val message = getMessageForMessagingStyle(notification, personCache)
        return if (message != null) {
            addMessage(message)
        } else {
            null
        }
    }

    private fun getMessageForMessagingStyle(
        notification: PushNotificationDTO,
        personCache: PersonCache
    ): NotificationCompat.MessagingStyle.Message? {
        // The sender name falls back to the title, then to an empty string. The avatar falls back
        // to the notification's own avatar.
        val senderOrTitle = notification.sender ?: notification.title ?: ""
        val avatarUri = notification.senderAvatarUri ?: notification.avatarUri
        // The avatar is fetched with network allowed, whatever flag the caller of
        // getMessagingStyle passed.
        val iconCompat = fetchIconCompat(avatarUri, allowNetworkOperations = true)
        val shortMessage = notification.getShortMessage(context) ?: return null
        return NotificationCompat.MessagingStyle.Message(
            /* text = */ shortMessage,
            /* timestamp = */ notification.created.time,
            /* person = */ personCache.getPerson(senderOrTitle, avatarUri, iconCompat)
        )
    }

    @WorkerThread
    fun getStyleForSingleNotification(
        notification: PushNotificationDTO,
        allowNetworkOperations: Boolean
    ): NotificationCompat.Style? {
        // A bitmap of the first image attachment selects BigPictureStyle. Otherwise the short
        // message selects BigTextStyle. If there is neither, the result is null.
        val imageAttachment = notification.getImageAttachments().firstOrNull()
        val imageUri = imageAttachment?.uri
        val image = if (imageAttachment == null || imageUri == null) {
            null
        } else {
            fetchImageBitmap(imageUri, allowNetworkOperations)
        }
        if (image != null) {
            return NotificationCompat.BigPictureStyle().bigPicture(image)
        } else {
            return NotificationCompat.BigTextStyle().bigText(notification.getShortMessage(context) ?: return null)
        }
    }

    fun getStyleForMultiLineNotification(notifications: List<PushNotificationDTO>): NotificationCompat.InboxStyle {
        val inboxStyle = NotificationCompat.InboxStyle()
        // Notifications with no message line are skipped, so the inbox can hold fewer lines than
        // notifications.
        notifications.forEach {
            getMessageLine(it)?.let { line ->
                inboxStyle.addLine(line)
            }
        }

        return inboxStyle
    }

    @WorkerThread
    fun fetchIconCompat(uri: Uri?, allowNetworkOperations: Boolean): IconCompat? {
        // Wraps the circular 150×150 bitmap from fetchLargeIcon as an icon for Person avatars.
        return fetchLargeIcon(uri, allowNetworkOperations)?.let { IconCompat.createWithBitmap(it) }
    }

    @WorkerThread
    fun fetchLargeIcon(uri: Uri?, allowNetworkOperations: Boolean): Bitmap? {
        return fetchImageBitmap(
            uri,
            allowNetworkOperations,
            Size(LARGE_ICON_SIZE, LARGE_ICON_SIZE),
            arrayOf<BitmapTransformation>(CircleCrop())
        )
    }

    @WorkerThread
    fun fetchImage(uri: Uri?, allowNetworkOperations: Boolean): File? {
        // Downloads the source file into Glide's cache rather than decoding it. When the flag is
        // false, only cached data is used. A null uri returns null before any request is made.
        return fetchUsingGlide(allowNetworkOperations) {
            Glide.with(context)
                .downloadOnly()
                .onlyRetrieveFromCache(!allowNetworkOperations)
                .load(uri ?: return@fetchUsingGlide null, credentials)
                .submit(ATTACHMENT_IMAGE_SIZE, ATTACHMENT_IMAGE_SIZE)
                .get()
        }
    }

    @WorkerThread
    fun fetchImageBitmap(
        uri: Uri?,
        allowNetworkOperations: Boolean,
        size: Size = Size(ATTACHMENT_IMAGE_SIZE, ATTACHMENT_IMAGE_SIZE),
        transformations: Array<BitmapTransformation>? = null,
    ): Bitmap? = fetchUsingGlide(allowNetworkOperations) {
        // A null uri ends the lambda with null, so no request runs.
        val requestBuilder = Glide.with(context)
            .asBitmap()
            .onlyRetrieveFromCache(!allowNetworkOperations)
            .load(uri ?: return@fetchUsingGlide null, credentials)
        if (transformations != null) {
            requestBuilder.transform(*transformations)
        }
        // RESOURCE caches the resized, transformed bitmap. get() blocks until the load finishes or
        // throws.
        requestBuilder
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .submit(size.width, size.height)
            .get()
    }

    private fun <T> fetchUsingGlide(allowNetworkOperations: Boolean, glideRequest: () -> T?): T? {
        // && binds tighter than ||. Loads run only when the credentials already hold both a token
        // and a public id, or when the account manager can fill them in.
        if (credentials.hasToken() && credentials.hasTokenPublicId() ||
            AccountManagerHelper.loadCredentials(context, credentials)
        ) {
            // Both branches return null on failure, but only network-enabled loads are logged. A
            // cache miss in cache-only mode surfaces as an exception and is dropped silently.
            return if (allowNetworkOperations) {
                try {
                    glideRequest()
                } catch (throwable: Throwable) {
                    Logging.exception(javaClass.name, throwable)
                    null
                }

            } else {
                try {
                    glideRequest()
                } catch (throwable: Throwable) {
                    null
                }
            }
        } else {
            return null
        }
    }

    companion object {
        /**
         * Pixel target for attachment images on both sides.
         */
        private const val ATTACHMENT_IMAGE_SIZE = 1024
        private const val LARGE_ICON_SIZE = 150

        fun findNotificationId(
            pushNotification: PushNotificationDTO,
            storedNotifications: List<PushNotificationDTO>
        ): Int {
            // A fixed category id wins. Next, merging categories reuse the id of a stored
            // notification with the same uri. Otherwise the highest stored id plus one is used, or
            // 1 when nothing is stored. For example, stored ids 3 and 7 with no uri match give 8.
            return pushNotification.category.notificationId
                ?: if (pushNotification.category.mergeNotificationWithTheSameUri) {
                    storedNotifications.find { it.uri == pushNotification.uri }?.notificationId
                } else {
                    null
                } ?: (storedNotifications.maxByOrNull { it.notificationId }?.notificationId ?: 0) + 1
        }
    }
}
