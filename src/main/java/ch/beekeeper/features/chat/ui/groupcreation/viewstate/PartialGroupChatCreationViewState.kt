/*
 * Partial updates for group chat creation, one per view state field; the reducer stores each as it
 * is.
 */
package ch.beekeeper.features.chat.ui.groupcreation.viewstate

import android.net.Uri
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileBadge
import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem

sealed class PartialGroupChatCreationViewState {

    data class VisibleUsers(val data: List<ProfileListItem>) : PartialGroupChatCreationViewState()

    /**
     * The chosen members as badges, shown in the fragment's flow of selected users.
     */
    data class SelectedUsers(val data: List<ProfileBadge>) : PartialGroupChatCreationViewState()

    data class Loading(val data: Boolean) : PartialGroupChatCreationViewState()

    /**
     * Drives the fragment's blocking loading, separate from the list progress bar driven by
     * Loading.
     */
    data class BlockingLoading(val data: Boolean) : PartialGroupChatCreationViewState()

    data class Filtering(val data: Boolean) : PartialGroupChatCreationViewState()

    data class Step(val data: CreationStep) : PartialGroupChatCreationViewState()

    data class GroupChatAvatar(val data: Uri?) : PartialGroupChatCreationViewState()

    data class AvatarUploadLoading(val data: Boolean) : PartialGroupChatCreationViewState()

    data class TitleTooLong(val data: Boolean) : PartialGroupChatCreationViewState()
}
