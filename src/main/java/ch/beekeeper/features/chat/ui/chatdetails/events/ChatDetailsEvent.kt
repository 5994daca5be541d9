/*
 * Chat details requests: the avatar picker, the description editor with its text, or the member
 * selector with the ids to disable.
 */
package ch.beekeeper.features.chat.ui.chatdetails.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class ChatDetailsEvent : BaseActivityEvent() {
    object OpenAvatarFilePicker : ChatDetailsEvent()
    class OpenDescriptionEditor(val description: String) : ChatDetailsEvent()
    class OpenNewMemberSelector(val disabledUserIds: List<String>) : ChatDetailsEvent()
}
