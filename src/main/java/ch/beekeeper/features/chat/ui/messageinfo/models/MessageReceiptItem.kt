package ch.beekeeper.features.chat.ui.messageinfo.models

import android.net.Uri
import java.util.Date

/**
 * One chat member's receipt of a message: who, and when they read it (null while unread).
 */
data class MessageReceiptItem(
    val userId: String,
    val displayName: String,
    val displayNameExtension: String,
    val userAvatarUrl: Uri?,
    val isDeleted: Boolean,
    val timestamp: Date?,
    @get:JvmName("read")
    val isRead: Boolean,
) {
    fun isRead(): Boolean = isRead
}
