package ch.beekeeper.sdk.core.utils

/**
 * One page of a list; a null [isMoreAvailable] means it is not known whether more pages follow.
 */
data class Page<T>(
    val items: List<T>,
    val isMoreAvailable: Boolean? = null,
) : List<T> by items {
    val hasMore: Boolean?
        get() = isMoreAvailable

    val data: List<T>
        get() = items
}
