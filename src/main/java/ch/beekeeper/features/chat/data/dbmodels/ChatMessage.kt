/*
 * Read-only contract for chat messages; defaults let implementations supply only identity, sender,
 * content and creation date.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.data.models.EventMessageWrapper
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.MessageReceiptState
import java.util.Date

interface ChatMessage {

    val id: MessageId
    val queryId: String? get() = null
    val stanzaId: String? get() = null
    val chatId: ChatId
    val senderUserId: String?
    val body: String?
    val attachment: AttachmentRealmModel?
    val eventMessage: EventMessageWrapper? get() = null
    val receiptState: MessageReceiptState? get() = null
    val created: Date

    /**
     * A message counts as sent once any receipt state exists; with the null default it stays
     * unsent unless overridden.
     */
    val isSent: Boolean
        get() = receiptState != null

    val isFailed: Boolean get() = false

    val isEvent: Boolean get() = false

}
