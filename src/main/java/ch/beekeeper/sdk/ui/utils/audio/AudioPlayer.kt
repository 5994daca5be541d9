package ch.beekeeper.sdk.ui.utils.audio

import android.net.Uri
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import io.reactivex.Observable
import me.sargunvohra.lib.ktunits.TimeValue

/**
 * Plays audio streams
 */
interface AudioPlayer : Destroyable {

    val events: Observable<Event>

    /**
     * This is null until a stream is loaded.
     */
    val mediaDuration: Int?

    val isDestroyed: Boolean

    val isLoading: Boolean

    val isLoaded: Boolean

    /**
     * Loads and prepares an audio stream
     */
    fun load(uri: Uri)

    /**
     * Starts playback
     */
    fun play()

    /**
     * Pauses playback
     */
    fun pause()

    /**
     * Changes playback position in %.
     *
     * 0 means playback is at start of stream, 50 means stream is at mid-point and 100 means stream is at end.
     *
     * Implementations must be careful about playback state when seeking. Paused state should be preserved and
     * playing playback should continue.
     */
    fun seekTo(percentage: Int)

    /**
     * Ensures that the audio player stops any internal threads/processes/listeners that are currently running. This method should be called when the
     * player is in the process of being released.
     */
    fun unload()

    sealed class Event(
        open val uri: Uri
    ) {
        data class AudioLoaded(override val uri: Uri) : Event(uri)
        data class AudioUnloaded(override val uri: Uri) : Event(uri)
        data class AudioLoadFailed(override val uri: Uri) : Event(uri)
        data class PlaybackStarted(override val uri: Uri) : Event(uri)
        // The percentage uses the same 0–100 scale as seekTo, and the offset is the absolute
        // position.
        data class PlaybackPaused(override val uri: Uri, val percentage: Int, val offset: TimeValue) : Event(uri)
        data class PlaybackComplete(override val uri: Uri) : Event(uri)
        data class PlaybackProgressChanged(override val uri: Uri, val percentage: Int, val offset: TimeValue) : Event(uri)
    }

}
