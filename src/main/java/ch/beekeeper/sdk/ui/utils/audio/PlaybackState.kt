/*
 * Where playback of a recording stands at a moment.
 */
package ch.beekeeper.sdk.ui.utils.audio

enum class PlaybackState {
    LOADING,
    PLAYING,
    PAUSED,
    COMPLETE,
}
