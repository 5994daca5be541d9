/*
 * Maps raw category strings to enum constants; null or unrecognised input yields UNKNOWN.
 */
package ch.beekeeper.sdk.core.domains.notifications.dbmodels

enum class NotificationCategory(val type: String) {
    INFO("info"),
    UNKNOWN("");

    companion object {
        fun parse(type: String?) = values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
