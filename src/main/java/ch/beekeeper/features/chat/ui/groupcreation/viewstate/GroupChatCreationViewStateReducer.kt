/*
 * Merges a single partial update into the group chat creation view state by copying it with only
 * the matching field replaced.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewstate

import ch.beekeeper.sdk.ui.viewmodels.ViewStateReducer

object GroupChatCreationViewStateReducer : ViewStateReducer<GroupChatCreationViewState, PartialGroupChatCreationViewState> {

    /**
     * AvatarUploadLoading is stored as avatarUploading, so field names don't all follow the
     * subtype names; the fragment reads avatarUploading. Because the when is over a sealed class,
     * each new subtype needs a branch before it compiles.
     */
    override fun reduce(
        state: GroupChatCreationViewState,
        partialState: PartialGroupChatCreationViewState
    ): GroupChatCreationViewState = when (partialState) {
        is PartialGroupChatCreationViewState.VisibleUsers -> state.copy(visibleUsers = partialState)
        is PartialGroupChatCreationViewState.SelectedUsers -> state.copy(selectedUsers = partialState)
        is PartialGroupChatCreationViewState.Loading -> state.copy(loading = partialState)
        is PartialGroupChatCreationViewState.BlockingLoading -> state.copy(blockingLoading = partialState)
        is PartialGroupChatCreationViewState.Filtering -> state.copy(filtering = partialState)
        is PartialGroupChatCreationViewState.Step -> state.copy(step = partialState)
        is PartialGroupChatCreationViewState.GroupChatAvatar -> state.copy(groupChatAvatar = partialState)
        is PartialGroupChatCreationViewState.AvatarUploadLoading -> state.copy(avatarUploading = partialState)
        is PartialGroupChatCreationViewState.TitleTooLong -> state.copy(titleTooLong = partialState)
    }
}
