package ch.beekeeper.features.chat.data.models

import me.sargunvohra.lib.ktunits.seconds

/**
 * A user who is typing (or stopped typing) in a chat.
 */
data class TypingNotification(
    val state: State,
    val userId: String,
) {
    enum class State { COMPOSING, PAUSED }

    companion object {
        /** Typing stops after this long without a change; composing is repeated before the peer's 30 s expiry. */
        val PAUSED_TIMEOUT = 5.seconds
        val RESEND_COMPOSING_TIMEOUT = 20.seconds
    }
}
