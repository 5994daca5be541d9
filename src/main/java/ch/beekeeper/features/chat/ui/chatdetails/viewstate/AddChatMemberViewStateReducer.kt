/*
 * Folds one partial update into the add-member screen's view state by copying the state with only
 * the field of that partial's type replaced.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

internal object AddChatMemberViewStateReducer : ViewStateReducer<AddChatMemberViewState, PartialAddChatMemberViewState> {

    /**
     * The when covers every subtype of the sealed class, so a new subtype fails to compile until
     * it gets a branch here.
     */
    override fun reduce(state: AddChatMemberViewState, partialState: PartialAddChatMemberViewState): AddChatMemberViewState =
        when (partialState) {
            is PartialAddChatMemberViewState.Users -> state.copy(users = partialState)
            is PartialAddChatMemberViewState.Loading -> state.copy(loading = partialState)
            is PartialAddChatMemberViewState.Filtering -> state.copy(filtering = partialState)
        }
}
