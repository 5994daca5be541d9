/*
 * Inbox event asking the view to show mute options.
 */
package ch.beekeeper.features.chat.ui.inbox.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

open class InboxEvent : BaseActivityEvent() {
    object ShowMuteOptions : InboxEvent()
}
