package ch.beekeeper.sdk.core.utils

/**
 * A value that may be absent, for streams that cannot carry null.
 */
data class Optional<T>(val value: T?) {

    companion object {
        fun <T> empty(): Optional<T> = Optional(null)
    }
}
