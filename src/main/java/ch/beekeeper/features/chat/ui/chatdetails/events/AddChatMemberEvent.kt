/*
 * Events for the add-member screen; ResetSearch carries no data.
 */
package ch.beekeeper.features.chat.ui.chatdetails.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class AddChatMemberEvent : BaseActivityEvent() {
    object ResetSearch : AddChatMemberEvent()
}
