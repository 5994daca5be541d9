/*
 * Wraps one reused MediaPlayer to load one audio Uri at a time, then play, pause, seek and release
 * it, and publishes each state change as an Event that carries the current Uri. Callers must call
 * load, wait for the AudioLoaded event that the prepared listener emits once prepareAsync
 * finishes, and only then call play, seekTo or pause; these throw until isLoaded is true. The
 * isLoading, isLoaded and currentUri fields are shared by the public methods and the MediaPlayer
 * listeners, and no event is emitted while currentUri is null. While audio plays, an Rx interval
 * ticker emits progress every 250 ms, and pause, unload and completion stop it.
 */
package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import ch.beekeeper.sdk.core.utils.extensions.logWarn
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer.Event
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.milliseconds

class AudioPlayerImpl @Inject constructor(
    private val context: Context,
) : AudioPlayer {

    /**
     * Reused across loads: load resets it instead of creating a new player, and destroy releases
     * it for good.
     */
    private val mediaPlayer = MediaPlayer()
    /**
     * A PublishSubject replays nothing, so subscribers only see events emitted after they
     * subscribe.
     */
    private val eventsSubject = PublishSubject.create<Event>()

    override var isDestroyed: Boolean = false
        private set

    override var isLoaded = false
        private set

    override var isLoading = false
        private set

    /**
     * Uri being loaded or loaded; load compares against it to skip a repeated Uri, and events are
     * only emitted while it is non-null.
     */
    private var currentUri: Uri? = null
    private var tickerDisposable: Disposable? = null

    val isPlaying: Boolean get() = mediaPlayer.isPlaying
    /**
     * Returns 0 instead of querying the player before preparation has finished.
     */
    val currentPosition: Int get() = if (isLoaded) mediaPlayer.currentPosition else 0
    override val events: Observable<Event> get() = eventsSubject

    /**
     * MediaPlayer reports -1 when no duration is known; mapping that to null makes both percentage
     * conversions return null instead of using -1.
     */
    override val mediaDuration: Int?
        get() = mediaPlayer.duration.takeIf { it != -1 }

    init {
        // On completion the player has already stopped, so the pause call only stops the ticker
        // and emits no PlaybackPaused event.
        mediaPlayer.setOnCompletionListener {
            executeWithCurrentUri { currentUri ->
                eventsSubject.onNext(Event.PlaybackComplete(currentUri))
            }
            pause()
        }
        mediaPlayer.setOnPreparedListener {
            // A prepared callback that arrives after unload or destroy has cleared isLoading is
            // ignored, so a stale preparation does not mark the player loaded.
            if (isLoading && !isDestroyed) {
                isLoaded = true
                isLoading = false
                executeWithCurrentUri { currentUri ->
                    eventsSubject.onNext(Event.AudioLoaded(currentUri))
                }
            }
        }
        // Returning true marks the error as handled, so MediaPlayer does not also invoke the
        // completion listener.
        mediaPlayer.setOnErrorListener { _, what, extra ->
            isLoading = false
            logWarn("Failed to play audio file ($what, $extra)")
            executeWithCurrentUri { currentUri ->
                eventsSubject.onNext(Event.AudioLoadFailed(currentUri))
            }
            // Clearing the Uri lets a later load of the same Uri go through instead of returning
            // early.
            currentUri = null
            true
        }
    }

    override fun load(uri: Uri) {
        // Loading the same Uri again does nothing, whether it is still preparing or already
        // loaded, so no second AudioLoaded event is sent.
        if (currentUri == uri) return
        if (isLoading) {
            throw IllegalStateException("Previous data source has not been prepared yet.")
        }
        isLoaded = false
        isLoading = true
        // reset returns the player to the idle state, which setDataSource requires when a source
        // was set before.
        mediaPlayer.reset()
        currentUri = uri
        try {
            mediaPlayer.setDataSource(context, uri)
        } catch (e: Exception) {
            isLoading = false
            currentUri = null
            throw e
        }
        setAudioChannel()
        // Preparation runs asynchronously; isLoaded only becomes true in the prepared listener.
        mediaPlayer.prepareAsync()
    }

    private fun setAudioChannel() {
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    override fun play() {
        assertValidState()
        // A second play call while playing sends no second PlaybackStarted and starts no second
        // ticker.
        if (mediaPlayer.isPlaying) return

        AudioUtils.requestAudioFocus(context)
        mediaPlayer.start()
        executeWithCurrentUri { currentUri ->
            eventsSubject.onNext(Event.PlaybackStarted(currentUri))
        }
        startTicker()
    }

    override fun seekTo(percentage: Int) {
        assertValidState()

        // Example: 50 percent of an 8000 ms track seeks to 4000 ms; with an unknown duration the
        // seek is skipped.
        val milliseconds = percentageToMilliseconds(percentage) ?: return
        mediaPlayer.seekTo(milliseconds)
    }

    override fun pause() {
        performPause(requireValidState = true)
    }

    /**
     * Skips the loaded and destroyed checks that pause() enforces.
     */
    @Deprecated("Please use pause() instead")
    fun legacyPause() {
        performPause(requireValidState = false)
    }

    override fun unload() {
        performUnload(requireValidState = true)
    }

    @Deprecated("Please use unload() instead")
    fun legacyUnload() {
        performUnload(requireValidState = false)
    }

    override fun destroy() {
        if (isDestroyed) return
        // Unloads without the state check, so destroy also works on a player that never loaded;
        // AudioUnloaded is still sent if a Uri was set.
        performUnload(requireValidState = false)
        isDestroyed = true
        // Releasing under the same lock the ticker holds means a tick cannot read the position of
        // a released player; later ticks see isDestroyed and return.
        synchronized(mediaPlayer) {
            mediaPlayer.release()
        }
    }

    private fun performUnload(requireValidState: Boolean) {
        performPause(requireValidState)
        isLoaded = false
        isLoading = false
        // Emitted before currentUri is cleared, since events are only sent while a Uri is set.
        executeWithCurrentUri { currentUri ->
            eventsSubject.onNext(Event.AudioUnloaded(currentUri))
        }
        currentUri = null
    }

    private fun performPause(requireValidState: Boolean) {
        if (requireValidState) {
            assertValidState()
        }
        stopTicker()
        // The ticker is stopped first, so it stops even when the player is not playing.
        if (mediaPlayer.isPlaying.not()) return

        mediaPlayer.pause()
        executeWithCurrentUri { currentUri ->
            val percentage = millisecondsToPercentage(mediaPlayer.currentPosition) ?: return@executeWithCurrentUri
            eventsSubject.onNext(
                Event.PlaybackPaused(
                    currentUri,
                    percentage,
                    mediaPlayer.currentPosition.milliseconds
                )
            )
        }
    }

    private fun startTicker() {
        if (tickerDisposable != null) return
        // With zero initial delay the first tick fires at once and then every TICK_INTERVAL ms on
        // RxJava's computation scheduler, off the calling thread.
        tickerDisposable = Observable.interval(0L, TICK_INTERVAL, TimeUnit.MILLISECONDS)
            .subscribe {
                synchronized(mediaPlayer) {
                    if (isDestroyed) return@subscribe
                    val percentage = millisecondsToPercentage(mediaPlayer.currentPosition) ?: return@subscribe
                    emitProgressChanged(percentage)
                }
            }
    }

    private fun emitProgressChanged(percentage: Int) {
        // Ticks that arrive when playback has already stopped emit nothing.
        if (!mediaPlayer.isPlaying) return
        executeWithCurrentUri { currentUri ->
            eventsSubject.onNext(
                Event.PlaybackProgressChanged(
                    currentUri,
                    percentage,
                    mediaPlayer.currentPosition.milliseconds
                )
            )
        }
    }

    private fun assertValidState() {
        if (isLoaded.not()) {
            throw IllegalStateException("Audio Player must be loaded first.")
        }
        if (isDestroyed) {
            throw IllegalStateException("Audio Player cannot be used after calling destroy() method.")
        }
    }

    private fun executeWithCurrentUri(action: (Uri) -> Unit) {
        currentUri?.let { action(it) }
    }

    private fun stopTicker() {
        tickerDisposable?.dispose()
        tickerDisposable = null
    }

    /**
     * Integer division truncates: 1999 ms of 4000 ms gives 49.
     */
    private fun millisecondsToPercentage(milliseconds: Int): Int? {
        return mediaDuration.let { duration ->
            if (duration == null) {
                null
            } else {
                (milliseconds * 100) / duration
            }
        }
    }

    private fun percentageToMilliseconds(percentage: Int): Int? {
        // Also truncates: 33 percent of 1000 ms gives 330 ms.
        return mediaDuration?.let { duration ->
            percentage * duration / 100
        }
    }

    companion object {
        private const val TICK_INTERVAL = 250L
    }
}
