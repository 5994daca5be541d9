/*
 * Commands the group chat creation fragment runs once: set the title text, clear the search, close
 * with a result, open the avatar picker.
 */
package ch.beekeeper.features.chat.ui.groupcreation.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class GroupChatCreationEvent : BaseActivityEvent() {
    data class SetGroupChatTitle(val title: String) : GroupChatCreationEvent()
    object ResetSearch : GroupChatCreationEvent()
    object HideWindowWithResult : GroupChatCreationEvent()
    object OpenAvatarFilePicker : GroupChatCreationEvent()
}
