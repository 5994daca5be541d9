package ch.beekeeper.features.chat.ui.chat.models

/**
 * The custom keyboard that the chat's input_options addon asks for: its prompt, its icon name and
 * the answers to pick from.
 */
data class InputOptions(
    val prompt: String? = null,
    val icon: String? = null,
    val options: List<InputOption> = emptyList()
)
