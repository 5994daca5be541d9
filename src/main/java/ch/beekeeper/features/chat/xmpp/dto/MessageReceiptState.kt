package ch.beekeeper.features.chat.xmpp.dto

/**
 * How far a sent message has been read, as the server's `status` names it.
 */
enum class MessageReceiptState(private val value: String) {
    SENT("sent"),
    PARTIALLY_READ("partially_read"),
    FULLY_READ("fully_read");

    override fun toString() = value

    companion object {
        /**
         * A missing or unknown status counts as sent.
         */
        fun parse(status: String?): MessageReceiptState =
            values().firstOrNull { it.value.equals(status, ignoreCase = true) } ?: SENT
    }
}
