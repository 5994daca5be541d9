/*
 * Creates random UUID strings and recognises hyphenated 8-4-4-4-12 hex strings.
 */
package ch.beekeeper.sdk.core.utils

import java.util.UUID

object UUIDUtils {

    private val UUID_PATTERN =
        Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    fun createUUID(): String = UUID.randomUUID().toString()

    /**
     * Null gives false.
     */
    fun isUUID(value: String?): Boolean = value != null && UUID_PATTERN.matches(value)
}
