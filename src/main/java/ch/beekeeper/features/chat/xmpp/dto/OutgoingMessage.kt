package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment

/**
 * A message to send. queryId becomes the stanza id, which the server's stanza-ack names. A stored
 * message waits for that ack; needsStoreHint adds the `<store/>` hint.
 */
data class OutgoingMessage(
    val queryId: String,
    val body: String? = null,
    val attachment: FileAttachment? = null,
    val chatStateAddons: List<ChatStateAddon>? = null,
    val messageAddons: List<MessageAddon>? = null,
    val shouldBeStored: Boolean = true,
    val needsStoreHint: Boolean = false,
)
