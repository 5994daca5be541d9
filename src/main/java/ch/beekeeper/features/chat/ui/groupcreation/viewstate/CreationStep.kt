package ch.beekeeper.features.chat.ui.groupcreation.viewstate

/**
 * Group chat creation picks the members first, then takes the title and avatar.
 */
enum class CreationStep {
    USER_SELECTION,
    META_DATA_INPUT,
}
