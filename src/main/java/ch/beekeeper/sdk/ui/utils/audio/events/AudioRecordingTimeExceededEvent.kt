package ch.beekeeper.sdk.ui.utils.audio.events

/**
 * A recording reached its maximum length and was stopped.
 */
class AudioRecordingTimeExceededEvent
