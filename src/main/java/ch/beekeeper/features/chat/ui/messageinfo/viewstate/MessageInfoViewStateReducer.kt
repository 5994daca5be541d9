/*
 * Applies a partial state to the message info screen by replacing the matching field of
 * MessageInfoViewState and keeping all other fields.
 */
package ch.beekeeper.features.chat.ui.messageinfo.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object MessageInfoViewStateReducer : ViewStateReducer<MessageInfoViewState, PartialMessageInfoViewState> {

    /**
     * The when has no else branch, so each new partial type needs both a branch here and a field
     * in MessageInfoViewState. copy returns a new state and leaves the old one unchanged.
     */
    override fun reduce(state: MessageInfoViewState, partialState: PartialMessageInfoViewState): MessageInfoViewState =
        when (partialState) {
            is PartialMessageInfoViewState.Message -> state.copy(message = partialState)
            is PartialMessageInfoViewState.ReadMessageReceipts -> state.copy(readMessageReceipts = partialState)
            is PartialMessageInfoViewState.UnreadMessageReceipts -> state.copy(unreadMessageReceipts = partialState)
            is PartialMessageInfoViewState.Loading -> state.copy(loading = partialState)
            is PartialMessageInfoViewState.Illustration -> state.copy(illustration = partialState)
            is PartialMessageInfoViewState.HideEmptyTab -> state.copy(hideEmptyTab = partialState)
        }
}
