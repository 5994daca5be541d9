package ch.beekeeper.features.chat.xmpp.dto

import com.google.gson.JsonObject

/**
 * One entry of a chat's `chat-state-addons` list, e.g. a bot's input options: its type and data.
 */
data class ChatStateAddon(
    val type: String? = null,
    val data: JsonObject? = null,
)
