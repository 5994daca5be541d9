/*
 * Combines the separate partial states of the group chat creation screen into one immutable value
 * and derives display flags from them. The current step decides what is shown: user selection gets
 * search, the profile list and the empty state, while metadata input gets the title field and its
 * length check. Confirmation depends on the selected users, the avatar upload and, only on the
 * metadata step, the title length.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewstate

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem
import ch.beekeeper.sdk.ui.utils.localization.PluralsResLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable

data class GroupChatCreationViewState(
    val visibleUsers: PartialGroupChatCreationViewState.VisibleUsers,
    val selectedUsers: PartialGroupChatCreationViewState.SelectedUsers,
    val loading: PartialGroupChatCreationViewState.Loading,
    val blockingLoading: PartialGroupChatCreationViewState.BlockingLoading,
    val filtering: PartialGroupChatCreationViewState.Filtering,
    val step: PartialGroupChatCreationViewState.Step,
    val groupChatAvatar: PartialGroupChatCreationViewState.GroupChatAvatar,
    val avatarUploading: PartialGroupChatCreationViewState.AvatarUploadLoading,
    val titleTooLong: PartialGroupChatCreationViewState.TitleTooLong,
) {
    /**
     * Enabled only with at least one selected user and no avatar upload running; an over-long
     * title blocks confirmation only on the metadata step.
     */
    val confirmButtonEnabled: Boolean
        get() = !selectedUsers.data.isEmpty() && !avatarUploading.data && (!metaInputVisible || !titleTooLong.data)
    val searchVisible: Boolean
        get() = step.data == CreationStep.USER_SELECTION
    val metaInputVisible: Boolean
        get() = step.data == CreationStep.META_DATA_INPUT
    val profiles: List<ProfileListItem>
        get() = if (step.data == CreationStep.USER_SELECTION) visibleUsers.data else emptyList()
    val emptyStateVisible: Boolean
        get() = step.data == CreationStep.USER_SELECTION && filtering.data && !loading.data && visibleUsers.data.isEmpty()
    val subtitle: PluralsResLocalizable
        get() = PluralsResLocalizable(
                stringRes = R.plurals.subtitle_group_chat_creation_participants,
                quantity = selectedUsers.data.size + 1
        )
    val titleInputHelperText: StringResLocalizable?
        get() = when {
            titleTooLong.data -> StringResLocalizable(R.string.error_character_limit_exceeded)
            else -> null
        }
}
