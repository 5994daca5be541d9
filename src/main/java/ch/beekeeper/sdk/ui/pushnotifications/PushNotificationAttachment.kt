package ch.beekeeper.sdk.ui.pushnotifications

import android.net.Uri
import ch.beekeeper.sdk.core.utils.extensions.toUri
import com.google.gson.annotations.SerializedName

/**
 * A file sent with a push notification; images are shown in the notification.
 */
data class PushNotificationAttachment(
    val url: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
) {
    val uri: Uri? get() = url?.toUri()

    val isImage: Boolean get() = mimeType?.startsWith("image/") == true
}
