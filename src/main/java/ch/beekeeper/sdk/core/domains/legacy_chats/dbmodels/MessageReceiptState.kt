/*
 * Receipt states of a message, each with a wire string and a numeric order.
 */
package ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels

enum class MessageReceiptState(val value: String, val order: Int) {

    READ("read", 6),
    PARTIALLY_READ("partially_read", 5),
    SENT("sent", 2),
    SENDING("sending", 1),
    FAILED("failed", 0),
    UNKNOWN("", 0);

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matches on value, so null or an unrecognised string returns UNKNOWN.
         */
        fun parse(value: String?): MessageReceiptState {
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
