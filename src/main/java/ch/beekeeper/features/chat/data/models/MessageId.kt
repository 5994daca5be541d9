package ch.beekeeper.features.chat.data.models

import ch.beekeeper.features.chat.xmpp.dto.ChatId

/**
 * Identifies a chat message locally: its chat, the server's stanza id (once known) and the
 * client's query id (for own messages). The string form is what the Realm models store.
 */
data class MessageId(
    val chatId: ChatId,
    val stanzaId: String? = null,
    val queryId: String? = null,
) {
    override fun toString() = listOf(chatId.toString(), stanzaId.orEmpty(), queryId.orEmpty()).joinToString(SEPARATOR)

    companion object {
        private const val SEPARATOR = "|"

        fun fromString(messageId: String): MessageId {
            val parts = messageId.split(SEPARATOR)
            require(parts.size == 3) { "Not a valid message ID: $messageId" }
            return MessageId(
                chatId = ChatId.fromString(parts[0]),
                stanzaId = parts[1].ifEmpty { null },
                queryId = parts[2].ifEmpty { null },
            )
        }
    }
}
