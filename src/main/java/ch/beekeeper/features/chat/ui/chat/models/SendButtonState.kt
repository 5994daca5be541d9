package ch.beekeeper.features.chat.ui.chat.models

/**
 * What the button beside the text field does.
 */
enum class SendButtonState {
    SEND,
    SEND_DISABLED,
    RECORD,
    HIDDEN
}
