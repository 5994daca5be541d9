package ch.beekeeper.features.chat.ui.chat.validator

import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import javax.inject.Inject

/**
 * Keeps a chat message within the length a message may have.
 */
class MessageLengthValidator @Inject constructor() {

    /**
     * The error to show for [text], or null when it may be sent.
     */
    fun validateWithMessage(text: String): Localizable? =
        if (text.length > MAX_MESSAGE_LENGTH) StringResLocalizable(R.string.error_message_too_long, MAX_MESSAGE_LENGTH) else null

    companion object {
        const val MAX_MESSAGE_LENGTH = 10000
    }
}
