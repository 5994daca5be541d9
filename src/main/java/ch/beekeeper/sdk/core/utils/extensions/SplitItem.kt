package ch.beekeeper.sdk.core.utils.extensions

/**
 * A piece of a string split by [splitWithDelimiter]: the text between matches, or a match itself.
 */
sealed class SplitItem {
    abstract val value: String

    data class Text(override val value: String) : SplitItem()

    data class Delimiter(override val value: String) : SplitItem()
}
