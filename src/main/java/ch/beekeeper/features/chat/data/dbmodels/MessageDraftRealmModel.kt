package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.xmpp.dto.ChatId
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MessageDraftRealmModel(
    chatId: ChatId = ChatId.EMPTY,
    messageBody: String = "",
) : RealmObject() {

    var messageBody: String = messageBody

    // The chat id is stored in its string form so it can serve as the primary key
    @PrimaryKey
    var serializedChatId: String = ""

    var chatId: ChatId
        get() = ChatId.fromString(serializedChatId)
        set(value) {
            serializedChatId = value.toString()
        }

    /**
     * Realm's default constructor passes ChatId.EMPTY, so the key is only meaningful when a real
     * chat id is supplied.
     */
    init {
        serializedChatId = chatId.toString()
    }

    /**
     * This must stay equal to the serializedChatId property name.
     */
    companion object {
        const val FIELD_SERIALIZED_CHAT_ID = "serializedChatId"
    }

}
