package ch.beekeeper.sdk.core.utils.extensions

/**
 * Nothing loaded yet, so a first page is due.
 */
fun List<*>.shouldUpdate(): Boolean = isEmpty()

/**
 * Calls action for each element with its neighbours; the first element has no previous one and
 * the last no next one.
 */
inline fun <T> List<T>.forEachWithPrevAndNext(action: (previous: T?, current: T, next: T?) -> Unit) {
    forEachIndexed { index, current ->
        action(getOrNull(index - 1), current, getOrNull(index + 1))
    }
}

fun Iterable<*>.toStrings(): List<String> = map { it.toString() }

fun <T : Collection<*>> T.takeUnlessEmpty(): T? = takeIf { it.isNotEmpty() }
