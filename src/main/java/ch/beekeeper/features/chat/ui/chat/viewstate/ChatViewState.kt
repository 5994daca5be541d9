/*
 * Holds the whole chat screen state as one immutable snapshot of partial states, and derives the
 * send button, the visible message bar and the custom keyboard prompt by combining several of
 * them. The message bar state set from chat state is private, so callers read messageBarState,
 * which lays voice recording on top of it. Every derived value is a getter, so it is recomputed on
 * each read from the current fields.
 */
package ch.beekeeper.features.chat.ui.chat.viewstate

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.MessageBarState
import ch.beekeeper.features.chat.ui.chat.models.SendButtonState
import ch.beekeeper.features.chat.ui.chat.models.VoiceRecordingState
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

data class ChatViewState(
    val pageLoading: PartialChatViewState.PageLoading,
    val messages: PartialChatViewState.Messages,
    val toolbar: PartialChatViewState.Toolbar,
    val hasTextToSend: PartialChatViewState.HasTextToSend,
    private val messageBarStateFromChatState: PartialChatViewState.MessageBarState,
    val selectedInputOptionIndex: PartialChatViewState.SelectedInputOptionIndex,
    val voiceRecordingState: PartialChatViewState.VoiceRecordingState,
    val progressBar: PartialChatViewState.ProgressBar,
    val contextMenuDialog: PartialChatViewState.Dialog,
    val jumpToBottomButtonVisible: PartialChatViewState.JumpToBottomButtonVisible,
    val jumpToBottomButtonBadgeVisible: PartialChatViewState.JumpToBottomButtonBadgeVisible,
    val floatingDate: PartialChatViewState.FloatingDate,
    val attachmentPickerOptions: PartialChatViewState.AttachmentPickerOptions,
    val voiceMessagePlaybackState: PartialChatViewState.VoiceMessagePlaybackState,
    val errorState: PartialChatViewState.ErrorState
) {

    /**
     * The first matching branch wins. An error disables sending even when text is typed, and typed
     * text beats any voice state. For example, text typed during a playback that is not yet
     * uploaded gives SEND. With no text and any bar other than Full, the button is hidden.
     */
    val sendButtonState: SendButtonState
        get() {
            return when {
                errorState.error != null -> SendButtonState.SEND_DISABLED
                hasTextToSend.data -> SendButtonState.SEND
                messageBarStateFromChatState.data == MessageBarState.Full -> {
                    when (val state = voiceRecordingState.data) {
                        is VoiceRecordingState.Playback -> {
                            // A recorded voice message can only be sent once its upload has
                            // finished, so until then the button stays visible but disabled.
                            if (state.uploaded) {
                                SendButtonState.SEND
                            } else {
                                SendButtonState.SEND_DISABLED
                            }
                        }

                        else -> SendButtonState.RECORD
                    }
                }

                else -> SendButtonState.HIDDEN
            }
        }

    // A full message bar is replaced by the recording or playback bar while a voice message is in progress
    val messageBarState: MessageBarState get() = when (val state = messageBarStateFromChatState.data) {
        // Only a Full bar is overlaid; every other bar state passes through unchanged, even while
        // recording or playback is in progress.
        MessageBarState.Full -> when (val recordingState = voiceRecordingState.data) {
            is VoiceRecordingState.Recording -> MessageBarState.Recording(label = recordingState.label)
            is VoiceRecordingState.Playback -> MessageBarState.Playback(
                state = recordingState.state,
                label = recordingState.label,
                offsetPercentage = recordingState.offsetPercentage
            )

            else -> state
        }

        else -> state
    }

    val customKeyboardPrompt: Localizable?
        get() {
            // A selected input option takes priority and shows a fixed confirmation prompt instead
            // of the options' own prompt.
            return if (selectedInputOptionIndex.data != null) {
                StringResLocalizable(R.string.message_input_options_confirmation_prompt)
            } else {
                // The result is null when the bar is not a custom keyboard or its input options
                // carry no prompt.
                val messageBarState = messageBarState as? MessageBarState.CustomKeyboard
                messageBarState?.inputOptions?.prompt?.toLocalizable()
            }
        }
}
