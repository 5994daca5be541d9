package ch.beekeeper.features.chat.ui.chat.models

import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState.PlaybackState
import ch.beekeeper.sdk.ui.utils.localization.Localizable

/**
 * What the bar below the messages shows.
 */
sealed interface MessageBarState {

    /** Text, attachments and voice recording. */
    object Full : MessageBarState

    /** Text alone. */
    object TextOnly : MessageBarState

    /** No bar: the chat takes no input. */
    object Hidden : MessageBarState

    /** A spinner while the chat waits for an incoming message. */
    object LoadingSpinner : MessageBarState

    /** The answers of a custom keyboard instead of text. */
    data class CustomKeyboard(val inputOptions: InputOptions) : MessageBarState

    /** No input, with the reason. */
    data class Disabled(val label: Localizable) : MessageBarState

    /** A voice message being recorded, with its length so far. */
    data class Recording(val label: Localizable) : MessageBarState

    /** A recorded voice message to listen to before it is sent. */
    data class Playback(
        val state: PlaybackState,
        val label: Localizable,
        val offsetPercentage: Int
    ) : MessageBarState
}
