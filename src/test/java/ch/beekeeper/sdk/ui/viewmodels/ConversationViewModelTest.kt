/*
 * Drives ConversationViewModel's voice-recording playback by hand: taps go through togglePlayState
 * and seekTo, and the player's outcome is reported through onVoiceRecordingLoaded or
 * onVoiceRecordingLoadFailed. Results are read from currentVoiceRecordingState and from the last
 * event on the view model's events stream.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.net.Uri
import ch.beekeeper.sdk.ui.utils.audio.PlaybackState
import ch.beekeeper.sdk.ui.viewmodels.WithVoiceRecordings.VoiceRecordingChangedEvent
import ch.beekeeper.sdk.ui.viewmodels.WithVoiceRecordings.VoiceRecordingSeekToEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/**
 * One voice recording of a legacy conversation plays at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationViewModelTest {

    private val viewModel = ConversationViewModel(RuntimeEnvironment.getApplication() as Application)
    /**
     * Subscribed at construction, so every event from the first call on is kept and each check
     * reads the latest one.
     */
    private val events = viewModel.events.test()
    private val first = Uri.parse("https://example.org/voice/1.opus")
    private val second = Uri.parse("https://example.org/voice/2.opus")

    @Test
    fun aTapLoadsThenTogglesAndASeekOnAnotherRecordingLoadsItAtThatPoint() {
        viewModel.togglePlayState(first, "m1")
        assertEquals(PlaybackState.LOADING, viewModel.currentVoiceRecordingState)
        // A second tap during loading changes nothing; only after onVoiceRecordingLoaded does a
        // tap pause.
        viewModel.togglePlayState(first, "m1")
        assertEquals(PlaybackState.LOADING, viewModel.currentVoiceRecordingState)
        viewModel.onVoiceRecordingLoaded()
        viewModel.togglePlayState(first, "m1")
        assertEquals(PlaybackState.PAUSED, viewModel.currentVoiceRecordingState)

        // Seeking on another recording first emits a load event for its URL. The seek to 40
        // percent is only emitted after that load succeeds, and m2 then becomes the current
        // message.
        viewModel.seekTo(second, 40, "m2")
        assertEquals(second, (events.values().last() as VoiceRecordingChangedEvent).url)
        viewModel.onVoiceRecordingLoaded()
        assertEquals(40, (events.values().last() as VoiceRecordingSeekToEvent).percentage)
        assertEquals("m2", viewModel.currentVoiceRecordingMessageUUID)
    }

    @Test
    fun aRecordingThatFailsToLoadIsLoadedAgainOnTheNextTap() {
        viewModel.togglePlayState(first, "m1")
        // A failed load falls back to PAUSED. The next tap loads the same URL again instead of
        // toggling play.
        viewModel.onVoiceRecordingLoadFailed()
        assertEquals(PlaybackState.PAUSED, viewModel.currentVoiceRecordingState)
        viewModel.togglePlayState(first, "m1")
        assertEquals(PlaybackState.LOADING, viewModel.currentVoiceRecordingState)
        assertEquals(first, (events.values().last() as VoiceRecordingChangedEvent).url)
    }
}
