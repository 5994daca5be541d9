package ch.beekeeper.features.chat.data.models

/**
 * Where an outgoing message stands; order is the stored number.
 */
enum class OutgoingChatMessageStatus(val order: Int) {
    PENDING(0),
    FAILED(1),
    /** Sent, until its copy from the server is stored in its place. */
    SENT(2);

    companion object {
        fun parse(order: Int): OutgoingChatMessageStatus = values().firstOrNull { it.order == order } ?: PENDING
    }
}
