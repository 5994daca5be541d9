/*
 * Turns events from the remote audio player into chat view-state updates and snackbar events, and
 * tags each one with the chat message that asked for that audio. onNewAction records which URI
 * belongs to which message before it hands the action to RemotePlayerUseCase. The event
 * subscription then looks each event's URI up in that same map to find the message. The shared map
 * works only if onNewAction has recorded a URI before events for it arrive. Events for a URI that
 * was never recorded still produce updates, but with a null messageId.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.data.models.MessageId
import ch.beekeeper.features.chat.ui.chat.models.MessageVoiceRecordingState
import ch.beekeeper.features.chat.ui.chat.viewstate.PartialChatViewState
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.observableWithDestroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioPlayer
import ch.beekeeper.sdk.ui.utils.extensions.toLocalizable
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import javax.inject.Inject

class MessagesPlayerUseCase @Inject constructor(
    private val remotePlayerUseCase: RemotePlayerUseCase,
) : UseCase<Observable<MessagesPlayerUseCase.Update>>() {

    /**
     * Written by onNewAction and read in reverse (URI to id) by the event subscription. Entries
     * are never removed. If two messages map to the same URI, the lookup returns the one that
     * comes first in insertion order.
     */
    private val messageIdMap = mutableMapOf<MessageId, Uri>()

    override fun buildUseCase(): Observable<Update> {
        return observableWithDestroyer { emitter, destroyer ->
            observeRemotePlayerEvents(emitter, destroyer)
        }
    }

    fun onNewAction(messageId: MessageId?, newAction: RemotePlayerUseCase.Action) {
        val uri = newAction.uri
        // An action that lacks an id or a URI is still forwarded but not recorded, so its events
        // carry a null messageId.
        if (messageId != null && uri != null) {
            messageIdMap[messageId] = uri
        }

        remotePlayerUseCase.onNewAction(newAction)
    }

    private fun observeRemotePlayerEvents(
        emitter: ObservableEmitter<Update>,
        destroyer: Destroyer,
    ) {
        remotePlayerUseCase()
            .subscribe { remotePlayerEvent ->
                val remoteUri = remotePlayerEvent.remoteUri
                val isLoading = remotePlayerEvent.isLoading
                val fetchFailed = remotePlayerEvent.fetchFailed
                val event = remotePlayerEvent.event
                // This is a linear search over the values. It yields null when no recorded message
                // matches the event's URI.
                val messageId: MessageId? =
                    messageIdMap.entries.find { it.value == remoteUri }?.key

                // A failure emits a snackbar and then still falls through to a view-state update.
                // AudioLoadFailed resets the state to PAUSED at 0 percent. A fetch failure with no
                // player event gives LOADING or PAUSED depending on isLoading.
                if (fetchFailed || event is AudioPlayer.Event.AudioLoadFailed) {
                    emitter.onNext(
                        Update.Event(
                            BaseActivityEvent.ShowSnackbar(
                                StringResLocalizable(R.string.error_failed_to_load_voice_recording)
                            )
                        )
                    )
                }

                // Any event type not listed here maps to null, and nothing is emitted for it.
                val viewStateUpdate = when {
                    event is AudioPlayer.Event.PlaybackStarted -> {
                        MessageVoiceRecordingState(
                            url = remoteUri,
                            state = MessageVoiceRecordingState.PlaybackState.PLAYING,
                        )
                    }

                    // Pausing keeps the reached percentage and shows the offset as formatted text,
                    // so the message can resume from where it stopped.
                    event is AudioPlayer.Event.PlaybackPaused -> {
                        MessageVoiceRecordingState(
                            url = remoteUri,
                            state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                            offsetPercentage = event.percentage,
                            playbackTime = DateUtils.formatDuration(event.offset).toLocalizable()
                        )
                    }

                    event is AudioPlayer.Event.PlaybackProgressChanged -> {
                        MessageVoiceRecordingState(
                            url = remoteUri,
                            state = MessageVoiceRecordingState.PlaybackState.PLAYING,
                            offsetPercentage = event.percentage,
                            playbackTime = DateUtils.formatDuration(event.offset).toLocalizable()
                        )
                    }

                    // Unload, completion and load failure all rewind the message to a paused state
                    // at 0 percent, with no playback time set.
                    event is AudioPlayer.Event.AudioLoadFailed ||
                            event is AudioPlayer.Event.AudioUnloaded ||
                            event is AudioPlayer.Event.PlaybackComplete -> {
                        MessageVoiceRecordingState(
                            url = remoteUri,
                            state = MessageVoiceRecordingState.PlaybackState.PAUSED,
                            offsetPercentage = 0,
                        )
                    }

                    // A missing event means the update only reports fetch status, so the message
                    // shows LOADING while fetching and PAUSED otherwise.
                    event == null -> {
                        MessageVoiceRecordingState(
                            url = remoteUri,
                            state =
                            if (isLoading) MessageVoiceRecordingState.PlaybackState.LOADING
                            else MessageVoiceRecordingState.PlaybackState.PAUSED
                        )
                    }

                    else -> null
                }

                // The update is emitted even when messageId is null.
                viewStateUpdate?.let { messageVoiceRecordingState ->
                    PartialChatViewState.VoiceMessagePlaybackState(
                        messageId = messageId,
                        data = messageVoiceRecordingState
                    )
                }?.let { newViewState ->
                    emitter.onNext(
                        Update.ViewState(newViewState)
                    )
                }
            }.ownedBy(destroyer)
    }

    /**
     * Consumers receive either a partial view state for one voice message or a one-off activity
     * event such as a snackbar.
     */
    sealed interface Update {
        data class ViewState(val viewState: PartialChatViewState.VoiceMessagePlaybackState) : Update
        data class Event(val event: BaseActivityEvent) : Update
    }
}
