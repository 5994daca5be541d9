package ch.beekeeper.features.chat.xmpp.dto

import ch.beekeeper.sdk.core.utils.extensions.TreeNode

/**
 * A group chat event (its type, e.g. "chat-title-changed", and its payload tree).
 */
data class EventMessage(
    val type: String,
    val payload: List<TreeNode>,
)
