package ch.beekeeper.features.chat.extensions

import ch.beekeeper.features.chat.xmpp.dto.ChatStateAddon

/**
 * The first addon of the given type, or null when the chat has none.
 */
fun List<ChatStateAddon>.getAddon(type: String): ChatStateAddon? = firstOrNull { it.type == type }

fun List<ChatStateAddon>.hasAddon(type: String): Boolean = getAddon(type) != null
