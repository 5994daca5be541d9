package ch.beekeeper.sdk.core.services.realtime

/**
 * A change of a user's presence state as it travels over the real-time channel: its [type] names
 * the kind of change, [data] carries it.
 */
abstract class PresenceStateChange<T>(val type: String) {

    var data: T? = null

    abstract val isValid: Boolean
}
