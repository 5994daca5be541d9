/*
 * Combines the users, loading and filtering partial states and derives from them what the chat
 * creation screen shows.
 */
package ch.beekeeper.features.chat.ui.creation.viewstate

data class ChatCreationViewState(
  val users: PartialChatCreationViewState.Users,
  val loading: PartialChatCreationViewState.Loading,
  val filtering: PartialChatCreationViewState.Filtering
) {

  /**
   * The empty state appears only while filtering, after loading has finished, when no users
   * remain.
   */
  val emptyStateVisible: Boolean
    get() = filtering.data && !loading.data && users.data.isEmpty()

  val groupChatCreationButtonVisible: Boolean
    get() = !filtering.data // The button should disappear while filtering.
}
