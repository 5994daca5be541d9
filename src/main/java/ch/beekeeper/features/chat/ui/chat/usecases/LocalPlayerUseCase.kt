/*
 * Keeps one AudioPlayer and two pieces of state: the recording last asked for and a queue of
 * actions waiting for it to load. onNewActon routes each action. Actions that need a loaded
 * recording run at once or join the queue. The event stream runs or drops the queue when the
 * player reports the load's outcome, so queued actions run only while the events are subscribed.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Plays recordings stored on the device. Playing or seeking in a recording that is not loaded
 * loads it first and carries the action out once it is. The player's events come out of the use
 * case, each before the actions it lets run; disposing them releases the player.
 */
class LocalPlayerUseCase @Inject constructor(
    private val audioPlayer: AudioPlayer
) : UseCase<Observable<AudioPlayer.Event>>() {

    sealed class Action {
        data class Load(val uri: Uri) : Action()
        data class Play(val uri: Uri) : Action()
        data class SeekTo(val uri: Uri, val percentage: Int) : Action()
        object Pause : Action()
        object Unload : Action()
    }

    private var currentUri: Uri? = null
    private val actionsWhenLoaded = mutableListOf<() -> Unit>()
    /**
     * Kept as one object so that Pause can find queued plays by identity and drop only them,
     * leaving queued seeks in place.
     */
    private val playAction: () -> Unit = { audioPlayer.play() }

    override fun buildUseCase(): Observable<AudioPlayer.Event> =
        audioPlayer.events
            .doAfterNext { event ->
                if (event.uri != currentUri) return@doAfterNext
                // The queue is copied and cleared before the actions run, so it is empty and
                // unchanged while they execute.
                when (event) {
                    is AudioPlayer.Event.AudioLoaded -> actionsWhenLoaded.toList().also { actionsWhenLoaded.clear() }.forEach { it() }
                    is AudioPlayer.Event.AudioLoadFailed -> {
                        // Forgetting the recording lets a later Play of the same uri start a new
                        // load instead of waiting on the failed one.
                        actionsWhenLoaded.clear()
                        currentUri = null
                    }
                    else -> {}
                }
            }
            .doOnDispose { audioPlayer.destroy() }

    fun onNewActon(action: Action) {
        when (action) {
            is Action.Load -> load(action.uri)
            is Action.Play -> whenLoaded(action.uri, playAction)
            is Action.SeekTo -> whenLoaded(action.uri) { audioPlayer.seekTo(action.percentage) }
            Action.Pause -> if (audioPlayer.isLoaded) audioPlayer.pause() else actionsWhenLoaded.removeAll { it === playAction }
            Action.Unload -> {
                actionsWhenLoaded.clear()
                if (audioPlayer.isLoaded) audioPlayer.unload()
                currentUri = null
            }
        }
    }

    private fun whenLoaded(uri: Uri, action: () -> Unit) {
        if (uri == currentUri && audioPlayer.isLoaded) {
            action()
        } else {
            // Load comes first because switching recordings clears the queue; adding the action
            // first would lose it.
            load(uri)
            actionsWhenLoaded.add(action)
        }
    }

    private fun load(uri: Uri) {
        if (uri == currentUri) return
        actionsWhenLoaded.clear()
        if (audioPlayer.isLoaded) audioPlayer.unload()
        currentUri = uri
        audioPlayer.load(uri)
    }
}
