/*
 * Partial updates for the add-member screen, each carrying one value that the reducer copies into
 * the matching view state field.
 */
package ch.beekeeper.features.chat.ui.chatdetails.viewstate

import ch.beekeeper.features.chat.ui.chatdetails.models.AddMemberProfileItem

internal sealed class PartialAddChatMemberViewState {

    data class Users(val data: List<AddMemberProfileItem>) : PartialAddChatMemberViewState()

    data class Loading(val data: Boolean) : PartialAddChatMemberViewState()

    data class Filtering(val data: Boolean) : PartialAddChatMemberViewState()
}
