package ch.beekeeper.sdk.ui.domains.more.events

import ch.beekeeper.sdk.ui.activities.BaseActivityEvent

/**
 * What the More screen does itself rather than through a link.
 */
sealed class MoreEvent : BaseActivityEvent() {
    object Logout : MoreEvent()
    object RestartOnboarding : MoreEvent()
}
