/*
 * Holds a conversation's archived flag, read flag and optional mute end time.
 */
package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

data class ConversationState(
    val archived: Boolean,
    val mutedUntil: Date?,
    val read: Boolean,
)
