package ch.beekeeper.features.chat.xmpp.dto

import android.net.Uri

/**
 * Events a chat may emit; all but ChatStateChanged apply only to group chats, so their chatId is
 * typed as GroupChatId. ChatStateChanged takes any ChatId and carries a list of addons.
 */
sealed interface ChatEvent {
    /**
     * Emitted when a user has been added to a chat.
     */
    data class AddedToGroupChat(
        val chatId: ChatId.GroupChatId,
        val userId: String,
    ) : ChatEvent

    /**
     * Emitted when a user has been removed from a chat.
     */
    data class RemovedFromGroupChat(
        val chatId: ChatId.GroupChatId,
        val userId: String,
    ) : ChatEvent

    /**
     * Emitted when the title of a chat has changed.
     */
    data class GroupChatTitleChanged(
        val chatId: ChatId.GroupChatId,
        val newTitle: String,
    ) : ChatEvent

    /**
     * Emitted when the description of a chat has changed.
     */
    data class GroupChatDescriptionChanged(
        val chatId: ChatId.GroupChatId,
        val newDescription: String,
    ) : ChatEvent

    /**
     * Emitted when the avatar / image of a chat has changed.
     */
    data class GroupChatAvatarChanged(
        val chatId: ChatId.GroupChatId,
        val newAvatar: Uri,
    ) : ChatEvent

    /**
     * Emitted when the state of a chat has been updated.
     */
    data class ChatStateChanged(
        val chatId: ChatId,
        val addons: List<ChatStateAddon>,
    ) : ChatEvent
}
