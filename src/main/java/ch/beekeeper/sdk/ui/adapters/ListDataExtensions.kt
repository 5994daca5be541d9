package ch.beekeeper.sdk.ui.adapters

import ch.beekeeper.sdk.core.data.ListData

/**
 * The index of the first item that matches, or -1.
 */
internal inline fun <T> ListData<T>.indexOfFirst(predicate: (T) -> Boolean): Int =
    (0 until count).firstOrNull { predicate(get(it)) } ?: -1
