package ch.beekeeper.sdk.core.services.realtime

/**
 * A state that a client sets on a presence channel for the others to see, e.g. that its user is
 * typing. Sent and received as JSON: `{type, data}`.
 */
abstract class PresenceStateChange<T>(
    val type: String,
) {
    var data: T? = null

    abstract val isValid: Boolean
}
