/*
 * Stores one chat's state addons as a JSON string, keyed by the chat id's string form, and parses
 * both the id and the addons back on read.
 */
package ch.beekeeper.features.chat.data.dbmodels

import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon
import ch.beekeeper.sdk.core.utils.extensions.toJson
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The latest chat state addons of a chat, kept as JSON.
 */
open class ChatStateAddonsRealmModel(
    chatId: ChatId = ChatId.EMPTY,
    addons: List<ChatStateAddon> = emptyList(),
) : RealmObject() {

    /**
     * One row per chat, because the key is the string form of the chat id; the chatId getter
     * parses it back with ChatId.fromString.
     */
    @PrimaryKey
    var serializedChatId: String = chatId.toString()

    var serializedAddons: String? = addons.toJson()

    val chatId: ChatId
        get() = ChatId.fromString(serializedChatId)

    /**
     * Null JSON reads back as an empty list, not null. Assigning a list rewrites the whole JSON
     * string.
     */
    var addons: List<ChatStateAddon>
        get() = serializedAddons
            ?.let { GsonUtil.gson.fromJson<List<ChatStateAddon>>(it, object : TypeToken<List<ChatStateAddon>>() {}.type) }
            .orEmpty()
        set(value) {
            serializedAddons = value.toJson()
        }
}
