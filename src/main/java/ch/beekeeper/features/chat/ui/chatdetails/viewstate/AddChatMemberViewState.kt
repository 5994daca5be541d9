/*
 * Bundles users, loading and filtering partial states and derives from them whether the empty
 * state shows.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

internal data class AddChatMemberViewState(
    val users: PartialAddChatMemberViewState.Users,
    val loading: PartialAddChatMemberViewState.Loading,
    val filtering: PartialAddChatMemberViewState.Filtering,
) {
    /**
     * True only while filtering, after loading ends, with zero users.
     */
    val emptyStateVisible: Boolean
        get() = filtering.data && !loading.data && users.data.isEmpty()
}
