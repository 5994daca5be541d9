/*
 * Runs a playback state machine for one voice recording at a time: the implementing view model
 * stores state, percentage, url and message id, and these default methods change them and report
 * each change through emitEvent. UI actions and player callbacks both drive the same state.
 * Passing a url other than the current one switches to LOADING and emits a changed event, and the
 * state stays LOADING until onVoiceRecordingLoaded or onVoiceRecordingLoadFailed is called.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.net.Uri
import ch.beekeeper.sdk.ui.utils.audio.PlaybackState
import io.reactivex.Observable

/**
 * Interface which can be implemented by ViewModels that must have the ability to play one voice
 * recording at a time.
 */
interface WithVoiceRecordings : ViewModel {

    /**
     * Null means no recording has been started yet.
     */
    var currentVoiceRecordingState: PlaybackState?
    var currentVoiceRecordingPlaybackPercentage: Int
    /**
     * Comparing an incoming url with this decides whether to act on the current recording or start
     * a new one.
     */
    var currentVoiceRecordingUrl: Uri?
    var currentVoiceRecordingMessageUUID: String?

    val events: Observable<ConversationViewModelEvent>

    fun emitEvent(event: ConversationViewModelEvent)

    fun onVoiceRecordingLoaded() {
        currentVoiceRecordingState = PlaybackState.PLAYING
        // A non-zero percentage here can only come from seekTo on a new url, so playback starts
        // with a seek; e.g. seekTo(newUrl, 40) then load emits VoiceRecordingSeekToEvent(40).
        if (currentVoiceRecordingPlaybackPercentage != 0) emitVoiceRecordingSeekEvent()
        else emitVoiceRecordingPlayStateChangedEvent()
    }

    fun onVoiceRecordingLoadFailed() {
        // Clearing the url makes the next toggle of the same recording take the new-url path and
        // load it again.
        currentVoiceRecordingUrl = null
        currentVoiceRecordingState = PlaybackState.PAUSED
        currentVoiceRecordingPlaybackPercentage = 0
        emitVoiceRecordingChangedEvent()
        emitVoiceRecordingPlayStateChangedEvent()
    }

    fun onPlaybackProgressChanged(percentage: Int) {
        currentVoiceRecordingPlaybackPercentage = percentage
        emitVoiceRecordingPercentageChangedEvent()
    }

    fun onPlaybackComplete() {
        // Only a playing recording can complete, and the reset to 0 lets a later toggle from
        // COMPLETE start from the beginning.
        if (currentVoiceRecordingState == PlaybackState.PLAYING) {
            currentVoiceRecordingState = PlaybackState.COMPLETE
            currentVoiceRecordingPlaybackPercentage = 0
            emitVoiceRecordingPlayStateChangedEvent()
        }
    }

    fun pausePlayback() {
        // Skips the event when already paused, so repeated calls emit once.
        if (currentVoiceRecordingState != PlaybackState.PAUSED) {
            currentVoiceRecordingState = PlaybackState.PAUSED
            emitVoiceRecordingPlayStateChangedEvent()
        }
    }

    fun togglePlayState(url: Uri, messageUUID: String?) {
        if (url == currentVoiceRecordingUrl) {
            // While LOADING or null, a toggle of the same url returns without changing state or
            // emitting.
            currentVoiceRecordingState = when (currentVoiceRecordingState) {
                PlaybackState.PLAYING -> PlaybackState.PAUSED
                PlaybackState.PAUSED, PlaybackState.COMPLETE -> PlaybackState.PLAYING
                else -> return
            }
            emitVoiceRecordingPlayStateChangedEvent()
        } else {
            currentVoiceRecordingState = PlaybackState.LOADING
            currentVoiceRecordingPlaybackPercentage = 0
            currentVoiceRecordingUrl = url
            currentVoiceRecordingMessageUUID = messageUUID
            emitVoiceRecordingPlayStateChangedEvent()
            emitVoiceRecordingChangedEvent()
        }
    }

    fun seekTo(url: Uri, percentage: Int, messageUUID: String?) {
        if (url == currentVoiceRecordingUrl) {
            // For the current url the seek also resumes playback, even from PAUSED.
            currentVoiceRecordingPlaybackPercentage = percentage
            currentVoiceRecordingState = PlaybackState.PLAYING
            emitVoiceRecordingSeekEvent()
        } else {
            currentVoiceRecordingState = PlaybackState.LOADING
            currentVoiceRecordingUrl = url
            currentVoiceRecordingMessageUUID = messageUUID
            emitVoiceRecordingPlayStateChangedEvent()

            // The percentage is set before the changed event so that onVoiceRecordingLoaded later
            // sees it and seeks.
            currentVoiceRecordingPlaybackPercentage = percentage
            emitVoiceRecordingChangedEvent()
        }
    }

    private fun emitVoiceRecordingChangedEvent() {
        // The url is null after a load failure.
        emitEvent(VoiceRecordingChangedEvent(currentVoiceRecordingUrl))
    }

    private fun emitVoiceRecordingPlayStateChangedEvent() {
        emitEvent(VoiceRecordingPlayStateChangedEvent())
    }

    private fun emitVoiceRecordingPercentageChangedEvent() {
        emitEvent(VoiceRecordingPercentageChangedEvent())
    }

    private fun emitVoiceRecordingSeekEvent() {
        emitEvent(VoiceRecordingSeekToEvent(currentVoiceRecordingPlaybackPercentage))
    }

    /**
     * Only the changed and seek events carry data; the others just tell observers to read the
     * current properties again.
     */
    abstract class ConversationViewModelEvent
    class VoiceRecordingChangedEvent(val url: Uri?) : ConversationViewModelEvent()
    class VoiceRecordingPlayStateChangedEvent : ConversationViewModelEvent()
    class VoiceRecordingPercentageChangedEvent : ConversationViewModelEvent()
    class VoiceRecordingSeekToEvent(val percentage: Int) : ConversationViewModelEvent()
}
