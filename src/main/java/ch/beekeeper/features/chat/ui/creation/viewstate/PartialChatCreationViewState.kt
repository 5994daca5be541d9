/*
 * Partial updates for the one-on-one chat creation screen: the listed profiles, a loading flag and
 * a filtering flag.
 */
package ch.beekeeper.features.chat.ui.creation.viewstate

import ch.beekeeper.sdk.ui.domains.profiles.models.ProfileListItem

sealed class PartialChatCreationViewState {

    data class Users(val data: List<ProfileListItem>) : PartialChatCreationViewState()

    data class Loading(val data: Boolean) : PartialChatCreationViewState()

    data class Filtering(val data: Boolean) : PartialChatCreationViewState()
}
