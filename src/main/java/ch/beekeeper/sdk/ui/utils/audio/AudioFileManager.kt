package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import io.reactivex.Completable
import io.reactivex.Observable
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds

/**
 * Plays the voice recordings of a legacy conversation, one at a time: [load] hands the
 * recording's address to the player, whose [events] tell when it is ready, playing and done.
 */
class AudioFileManager(context: Context) : Destroyable {

    private val player = AudioPlayerImpl(context)

    val events: Observable<AudioPlayer.Event> get() = player.events

    val mediaDuration: TimeValue? get() = player.mediaDuration?.milliseconds

    val currentPosition: TimeValue get() = player.currentPosition.milliseconds

    /**
     * Fails when the player can't take the recording (another one is still being prepared).
     */
    fun load(url: Uri): Completable = Completable.fromAction { player.load(url) }

    fun isPlaying(): Boolean = player.isLoaded && player.isPlaying

    fun play() = player.play()

    /**
     * Pauses what plays; nothing happens when nothing is loaded.
     */
    @Suppress("DEPRECATION")
    fun pause() = player.legacyPause()

    fun seekTo(percentage: Int) = player.seekTo(percentage)

    override fun destroy() = player.destroy()
}
