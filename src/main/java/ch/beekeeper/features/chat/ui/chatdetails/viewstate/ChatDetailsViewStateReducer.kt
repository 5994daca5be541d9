/*
 * Applies one partial chat-details update by copying the current state with just the matching
 * field replaced, so the passed-in state object itself is left unchanged.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object ChatDetailsViewStateReducer : ViewStateReducer<ChatDetailsViewState, PartialChatDetailsViewState> {

    /**
     * Each branch stores the partial object itself, not its data, so the state's fields hold the
     * partial types: a Muted(null) update sets muted to that wrapper, whose null date reads as not
     * muted. A new subtype makes this when stop compiling until it gets a branch.
     */
    override fun reduce(state: ChatDetailsViewState, partialState: PartialChatDetailsViewState): ChatDetailsViewState =
        when (partialState) {
            is PartialChatDetailsViewState.PageLoading -> state.copy(pageLoading = partialState)
            is PartialChatDetailsViewState.ActionLoading -> state.copy(actionLoading = partialState)
            is PartialChatDetailsViewState.MembersLoading -> state.copy(membersLoading = partialState)
            is PartialChatDetailsViewState.Permissions -> state.copy(permissions = partialState)
            is PartialChatDetailsViewState.Title -> state.copy(title = partialState)
            is PartialChatDetailsViewState.Description -> state.copy(description = partialState)
            is PartialChatDetailsViewState.Avatar -> state.copy(avatar = partialState)
            is PartialChatDetailsViewState.Muted -> state.copy(muted = partialState)
            is PartialChatDetailsViewState.Archived -> state.copy(archived = partialState)
            is PartialChatDetailsViewState.Dialog -> state.copy(dialog = partialState)
            is PartialChatDetailsViewState.Members -> state.copy(members = partialState)
        }
}
