package ch.beekeeper.features.chat.xmpp.dto

/**
 * A receipt for the message with this stanza id.
 */
data class MessageReceiptStateUpdate(
    val stanzaId: String,
    val state: MessageReceiptState,
)
