/*
 * Merges one partial update into the chat view state by copying the state and replacing only the
 * field that matches the partial's type. All other fields keep their previous values. The reducer
 * keeps no state of its own, and each call returns a new ChatViewState.
 */
package ch.beekeeper.features.chat.ui.chat.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object ChatViewStateReducer : ViewStateReducer<ChatViewState, PartialChatViewState> {

    override fun reduce(
        state: ChatViewState,
        partialState: PartialChatViewState,
    ): ChatViewState {
        // This when is an expression with no else branch, so every partial state type needs its
        // own branch here or the code will not compile. Each branch stores the partial object
        // whole, so a later partial of the same type fully replaces the earlier one.
        // MessageBarState goes into the private field that the derived messageBarState reads.
        return when (partialState) {
            is PartialChatViewState.PageLoading -> state.copy(pageLoading = partialState)
            is PartialChatViewState.Messages -> state.copy(messages = partialState)
            is PartialChatViewState.HasTextToSend -> state.copy(hasTextToSend = partialState)
            is PartialChatViewState.Toolbar -> state.copy(toolbar = partialState)
            is PartialChatViewState.MessageBarState -> state.copy(messageBarStateFromChatState = partialState)
            is PartialChatViewState.SelectedInputOptionIndex -> state.copy(selectedInputOptionIndex = partialState)
            is PartialChatViewState.VoiceRecordingState -> state.copy(voiceRecordingState = partialState)
            is PartialChatViewState.ProgressBar -> state.copy(progressBar = partialState)
            is PartialChatViewState.Dialog -> state.copy(contextMenuDialog = partialState)
            is PartialChatViewState.JumpToBottomButtonVisible -> state.copy(jumpToBottomButtonVisible = partialState)
            is PartialChatViewState.JumpToBottomButtonBadgeVisible -> state.copy(jumpToBottomButtonBadgeVisible = partialState)
            is PartialChatViewState.FloatingDate -> state.copy(floatingDate = partialState)
            is PartialChatViewState.AttachmentPickerOptions -> state.copy(attachmentPickerOptions = partialState)
            is PartialChatViewState.VoiceMessagePlaybackState -> state.copy(voiceMessagePlaybackState = partialState)
            is PartialChatViewState.ErrorState -> state.copy(errorState = partialState)
        }
    }
}
