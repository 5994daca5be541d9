/*
 * Declares the partial updates that describe the chat screen's view state. Each variant carries
 * the new value for one part of the screen, such as the message list, toolbar, message bar, voice
 * recording, dialogs, jump-to-bottom button or error text. The variants are plain data holders
 * with no behaviour of their own.
 */
package ch.beekeeper.features.chat.ui.chat.viewstate

import android.net.Uri
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.sdk.ui.dialogs.configs.DialogConfig
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * Because the interface is sealed, a when expression over these variants can be exhaustive without
 * an else branch, so adding a variant forces every such when to handle it.
 */
sealed interface PartialChatViewState {
    data class PageLoading(
        val data: Boolean
    ) : PartialChatViewState

    data class Messages(
        val data: List<MessageListItem>
    ) : PartialChatViewState

    data class Toolbar(
        val title: Localizable?,
        val subtitle: Localizable?,
        val avatar: ChatAvatar?
    ) : PartialChatViewState {
        /**
         * Disabled is a separate state from an Avatar whose url is null, so the two cases stay
         * distinguishable.
         */
        sealed interface ChatAvatar {
            object Disabled : ChatAvatar
            data class Avatar(val url: Uri?) : ChatAvatar
        }
    }

    data class HasTextToSend(
        val data: Boolean
    ) : PartialChatViewState

    data class MessageBarState(
        val data: ch.beekeeper.features.chat.ui.chat.models.MessageBarState
    ) : PartialChatViewState

    data class SelectedInputOptionIndex(
        val data: Int?
    ) : PartialChatViewState

    data class VoiceRecordingState(
        val data: ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState?
    ) : PartialChatViewState

    data class ProgressBar(
        val percentage: Float?
    ) : PartialChatViewState

    data class Dialog(
        val config: DialogConfig?
    ) : PartialChatViewState {
        enum class ActionType {
            COPY,
            SHOW_MESSAGE_INFO,
            RESEND,
            CANCEL_SENDING,
            CREATE_TASK
        }
    }

    data class JumpToBottomButtonVisible(
        val data: Boolean
    ) : PartialChatViewState

    data class JumpToBottomButtonBadgeVisible(
        val data: Boolean
    ) : PartialChatViewState

    data class FloatingDate(
        val data: Localizable
    ) : PartialChatViewState

    data class AttachmentPickerOptions(
        val visible: Boolean,
        val data: List<AttachmentType>
    ) : PartialChatViewState

    data class VoiceMessagePlaybackState(
        val messageId: MessageId?,
        val data: MessageVoiceRecordingState?
    ) : PartialChatViewState

    data class ErrorState(
        val error: Localizable?
    ) : PartialChatViewState
}
