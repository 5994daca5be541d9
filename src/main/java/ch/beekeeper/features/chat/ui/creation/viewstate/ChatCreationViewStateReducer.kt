/*
 * Folds each incoming partial state into the full view state by replacing just the matching field
 * and keeping the other two.
 */
package ch.beekeeper.features.chat.ui.creation.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object ChatCreationViewStateReducer :
  ViewStateReducer<ChatCreationViewState, PartialChatCreationViewState> {

  override fun reduce(
    state: ChatCreationViewState,
    partialState: PartialChatCreationViewState
  ): ChatCreationViewState = when (partialState) {
    is PartialChatCreationViewState.Users -> state.copy(users = partialState)
    is PartialChatCreationViewState.Loading -> state.copy(loading = partialState)
    is PartialChatCreationViewState.Filtering -> state.copy(filtering = partialState)
  }
}
