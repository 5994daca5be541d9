package ch.beekeeper.sdk.ui.utils.audio.events

/**
 * A recording is running; sent once a second.
 */
class AudioRecordingTickEvent
