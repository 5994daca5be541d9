/*
 * Plays remote voice recordings through the local player by resolving each remote uri to a
 * downloaded local file first. The observable from buildUseCase must be subscribed before any
 * action, because that is where the emitter and destroyer used by onNewAction get stored. Each
 * action resolves to a remote uri and is forwarded at once if a local copy is cached, or else
 * after a download finishes. Local player events are mapped back to their remote uri through the
 * shared uriMap before they are re-emitted.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.logError
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import javax.inject.Inject

/**
 * Use case controlling an [AudioPlayer] that is playing voice recordings from remote locations.
 * Each action of this class will first verify if we have the given voice recording locally and download it, if not.
 * A pending download is cancelled when an action targets a different voice recording.
 */
class RemotePlayerUseCase @Inject internal constructor(
    private val voiceRecordingDownloadUseCase: VoiceRecordingDownloadUseCase,
    private val localPlayerUseCase: LocalPlayerUseCase,
    private val schedulerProvider: SchedulerProvider
) : UseCase<Observable<RemotePlayerUseCase.RemoteAudioPlayerEvent>>() {

    /**
     * The uri is null for Pause and Unload; getNewRemoteUri decides which remote recording those
     * two target.
     */
    sealed class Action(open val uri: Uri?) {
        data class Load(override val uri: Uri) : Action(uri)
        data class Play(override val uri: Uri) : Action(uri)
        data class SeekTo(override val uri: Uri, val percentage: Int) : Action(uri)
        object Pause : Action(null)
        object Unload : Action(null)
    }

    /**
     * Event emitted by the player use case.
     *
     * @param remoteUri the uri of the voice recording this event refers to
     * @param isLoading whether we are currently loading (=downloading) this voice recording
     * @param fetchFailed whether downloading this voice recording failed
     * @param event the local player event
     */
    data class RemoteAudioPlayerEvent(
        val remoteUri: Uri,
        val isLoading: Boolean = false,
        val fetchFailed: Boolean = false,
        val event: AudioPlayer.Event? = null
    )

    /**
     * Maps each remote uri to its downloaded local uri; entries are added after a successful
     * download and never removed here.
     */
    private val uriMap = mutableMapOf<Uri, Uri>()
    /**
     * The emitter and destroyer stay null until the built observable is subscribed, and
     * onNewAction only logs an error while either is null.
     */
    private var emitter: ObservableEmitter<RemoteAudioPlayerEvent>? = null
    private var destroyer: Destroyer? = null
    private var currentFetchOperation: Destroyable? = null
    private var lastRemoteUri: Uri? = null

    override fun buildUseCase(): Observable<RemoteAudioPlayerEvent> = observableWithDestroyer { emitter, destroyer ->
        this.emitter = emitter
        this.destroyer = destroyer

        // Reverse lookup by value: local events whose uri was never downloaded here are dropped,
        // and the first matching entry wins if two remote uris share a local uri.
        localPlayerUseCase().subscribe { localResponse ->
            uriMap.entries.find { it.value == localResponse.uri }?.let {
                emitter.onNext(RemoteAudioPlayerEvent(remoteUri = it.key, event = localResponse))
            }
        }.ownedBy(destroyer)
    }

    fun onNewAction(newAction: Action) {
        val emitter = this.emitter
        val destroyer = this.destroyer

        if (emitter != null && destroyer != null) {
            val uri = getNewRemoteUri(newAction)

            // Play(A) while A is downloading keeps that download, Play(B) cancels it, and Pause
            // keeps it because it reuses lastRemoteUri; Unload resolves to null and cancels.
            if (lastRemoteUri != uri) {
                currentFetchOperation?.destroy()
            }

            lastRemoteUri = uri

            // Reached by Unload, or by Pause before any uri was set, so nothing is downloaded.
            if (uri == null) {
                performAction(newAction, null)
                return
            }

            val localUri = uriMap[uri]

            if (localUri == null) {
                fetchAndPerformAction(newAction, uri, emitter, destroyer)
            } else {
                performAction(newAction, localUri)
            }
        } else {
            logError("Cannot perform action (${newAction::class.java.simpleName}) - player is not initialized yet.")
        }
    }

    private fun fetchAndPerformAction(
        action: Action,
        remoteUri: Uri,
        emitter: ObservableEmitter<RemoteAudioPlayerEvent>,
        destroyer: Destroyer
    ) {
        // The loading flag is set on subscribe and cleared on termination or on disposal, so
        // cancelling through onNewAction also clears it.
        currentFetchOperation = voiceRecordingDownloadUseCase(VoiceRecordingDownloadUseCase.Params(remoteUri))
            .observeOn(schedulerProvider.mainThread())
            .doOnSubscribe { emitter.onNext(RemoteAudioPlayerEvent(remoteUri, true)) }
            .doOnTerminate { emitter.onNext(RemoteAudioPlayerEvent(remoteUri, false)) }
            .doOnDispose { emitter.onNext(RemoteAudioPlayerEvent(remoteUri, false)) }
            .subscribe(
                { localUri ->
                    uriMap[remoteUri] = localUri
                    // This runs the action that started the download, which still matches the
                    // target because a change of target disposes this fetch.
                    performAction(action, localUri)
                },
                {
                    // On failure nothing is cached, so the next action on this uri starts a new
                    // download.
                    emitter.onNext(RemoteAudioPlayerEvent(remoteUri, fetchFailed = true))
                }
            ).ownedBy(destroyer)
    }

    private fun performAction(action: Action, localUri: Uri?) {
        // The non-null assertions depend on getNewRemoteUri returning a uri for Load, Play and
        // SeekTo, so onNewAction always passes a local uri for them.
        localPlayerUseCase.onNewActon(
            when (action) {
                is Action.Load -> LocalPlayerUseCase.Action.Load(localUri!!)
                is Action.Play -> LocalPlayerUseCase.Action.Play(localUri!!)
                is Action.SeekTo -> LocalPlayerUseCase.Action.SeekTo(localUri!!, action.percentage)
                is Action.Pause -> LocalPlayerUseCase.Action.Pause
                is Action.Unload -> LocalPlayerUseCase.Action.Unload
            }
        )
    }

    /**
     * Pause inherits the last uri so it does not cancel a pending download.
     */
    private fun getNewRemoteUri(action: Action): Uri? = when (action) {
        is Action.Load, is Action.Play, is Action.SeekTo -> action.uri
        is Action.Pause -> lastRemoteUri
        is Action.Unload -> null
    }

    data class Params(val action: Action)
}
