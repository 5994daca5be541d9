/*
 * Holds the display state of one inbox row and derives from it the chat link and the muted, unread
 * and group-chat flags.
 */
package ch.beekeeper.features.chat.ui.inbox.models

import android.net.Uri
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import java.util.Date

data class InboxItem(
    val chatId: ChatId,
    val userId: String?,
    val groupChatId: String?,
    val title: Localizable,
    val avatarUrl: Uri?,
    val snippet: Localizable,
    val unreadMessageCount: Int,
    val mutedUntil: Date?,
    val updated: Date,
    val isSelected: Boolean,
    val hasError: Boolean,
    val isDisabled: Boolean,
) {
    /**
     * Prefers the one-on-one link when userId is set and falls back to the group link. It throws
     * IllegalStateException when both ids are null, so every item needs one of them.
     */
    val chatUrl: Uri
        get() = (this.userId?.let { UrlRepository.oneOnOneChatUrl(it) })
            ?: this.groupChatId?.let { UrlRepository.groupChatUrl(it) }
            ?: throw IllegalStateException("Inbox item must either be group chat or 1-on-1 chat")

    val isMuted get() = this.mutedUntil != null

    val isUnread get() = this.unreadMessageCount > 0

    val isGroupChat get() = this.groupChatId != null
}
