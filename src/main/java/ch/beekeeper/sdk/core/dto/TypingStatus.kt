/*
 * Maps wire status strings to typing states; parse returns IDLE for null or unknown values.
 */
package ch.beekeeper.sdk.core.dto

enum class TypingStatus(val status: String) {

    IDLE("idle"),
    TYPING("typing"),
    VOICE_RECORDING("voice_recording");

    companion object {
        fun parse(type: String?): TypingStatus {
            return values().find { it.status == type } ?: IDLE
        }
    }
}
