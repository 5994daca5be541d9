package ch.beekeeper.features.chat.ui.chat.models

/**
 * One answer of a custom keyboard, as the chat's input_options addon holds it.
 */
data class InputOption(
    val prompt: String
)
