package ch.beekeeper.sdk.core.logging

import android.os.Bundle

/**
 * Helpers that turn objects into text for the log.
 */
object LoggingUtils {

    /**
     * The bundle's entries as "key=value" pairs, or "null" when there is no bundle.
     */
    fun serializeBundle(bundle: Bundle?): String =
        bundle?.keySet()?.sorted()?.joinToString(prefix = "{", postfix = "}") { key ->
            @Suppress("DEPRECATION")
            "$key=${bundle.get(key)}"
        } ?: "null"
}
