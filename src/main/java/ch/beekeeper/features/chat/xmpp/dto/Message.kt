package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.features.chat.xmpp.stanzas.extensions.FileAttachment
import java.util.Date

/**
 * A chat message as received or fetched over XMPP. groupChat is the room's JID for group messages;
 * messageId (read as queryId) is the stanza's own id (the client's id for its own messages).
 */
data class Message(
    val stanzaId: String?,
    val messageId: String? = null,
    val groupChat: JID? = null,
    val body: String? = "",
    val fileAttachment: FileAttachment? = null,
    val eventMessage: EventMessage? = null,
    val sender: JID? = null,
    val recipient: JID? = null,
    val timestamp: Date = Date(),
    val receiptState: MessageReceiptState? = null,
    val hasInboxSnippet: Boolean = false,
) {
    val queryId: String? get() = messageId
    val created: Date get() = timestamp
    val hasInboxSnippetFlag: Boolean get() = hasInboxSnippet
}
