/*
 * Events for the chat creation screen: resetting its search and opening group chat creation.
 */
package ch.beekeeper.features.chat.ui.creation.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class ChatCreationEvent : BaseActivityEvent() {
    object ResetSearch : ChatCreationEvent()
    object OpenGroupChatCreation : ChatCreationEvent()
}
