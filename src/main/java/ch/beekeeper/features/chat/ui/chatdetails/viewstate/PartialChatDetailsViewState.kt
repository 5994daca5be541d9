package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.features.chat.ui.chatdetails.models.ChatMember
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import java.util.Date

/**
 * Each subtype replaces one field of [ChatDetailsViewState].
 */
sealed class PartialChatDetailsViewState {

    data class PageLoading(val data: Boolean) : PartialChatDetailsViewState()

    data class ActionLoading(val data: Boolean) : PartialChatDetailsViewState()

    data class MembersLoading(val data: Boolean) : PartialChatDetailsViewState()

    /**
     * What the current user may do with the group chat, from its operations.
     */
    data class Permissions(
        val canUpdateTitle: Boolean = false,
        val canUpdateDescription: Boolean = false,
        val canUpdateAvatar: Boolean = false,
        val canAddMembers: Boolean = false,
        val canLeave: Boolean = false,
    ) : PartialChatDetailsViewState()

    data class Title(val data: String?) : PartialChatDetailsViewState()

    data class Description(val data: String?) : PartialChatDetailsViewState()

    data class Avatar(val data: String?) : PartialChatDetailsViewState()

    /**
     * Until when the chat is muted; null when it is not.
     */
    data class Muted(val data: Date?) : PartialChatDetailsViewState()

    data class Archived(val data: Boolean) : PartialChatDetailsViewState()

    /**
     * A null config means no dialog is shown.
     */
    data class Dialog(val config: DialogConfig?) : PartialChatDetailsViewState() {
        enum class ActionType {
            MUTE,
            GRANT_ADMIN,
            REVOKE_ADMIN,
            REMOVE_MEMBER
        }
    }

    data class Members(val data: List<ChatMember>) : PartialChatDetailsViewState()
}
