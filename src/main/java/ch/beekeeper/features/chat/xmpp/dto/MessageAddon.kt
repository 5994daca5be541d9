package ch.beekeeper.features.chat.xmpp.dto

import com.google.gson.JsonObject

/**
 * One addon that travels with a single outgoing message: its type and data.
 */
data class MessageAddon(
    val type: String? = null,
    val data: JsonObject? = null,
)
