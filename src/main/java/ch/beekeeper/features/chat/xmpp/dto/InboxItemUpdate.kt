/*
 * Bundles the archive, mute and read values for the conversation identified by jid.
 */
package ch.beekeeper.features.chat.xmpp.dto

import java.util.Date

data class InboxItemUpdate(
    val jid: JID,
    val archive: Boolean,
    val mute: Date?,
    val read: Boolean,
)
