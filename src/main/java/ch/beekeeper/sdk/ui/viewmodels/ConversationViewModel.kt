/*
 * Keeps which voice recording plays, its state, progress, address and message across view
 * recreation, as plain mutable fields that the view reads and writes. Events for the view go
 * through a subject that keeps nothing, so the view must subscribe before they are emitted.
 */
package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.net.Uri

import ch.beekeeper.sdk.ui.utils.audio.PlaybackState
import ch.beekeeper.sdk.ui.viewmodels.WithVoiceRecordings.ConversationViewModelEvent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The state of a legacy conversation screen that outlives its view: the one voice recording that
 * plays.
 */
class ConversationViewModel(application: Application) : BaseViewModel(application), WithVoiceRecordings {

    /**
     * Events emitted before a subscriber arrives are not replayed to it.
     */
    private val eventsSubject = PublishSubject.create<ConversationViewModelEvent>()

    override var currentVoiceRecordingState: PlaybackState? = null
    override var currentVoiceRecordingPlaybackPercentage: Int = 0
    override var currentVoiceRecordingUrl: Uri? = null
    override var currentVoiceRecordingMessageUUID: String? = null

    override val events: Observable<ConversationViewModelEvent> get() = eventsSubject

    override fun emitEvent(event: ConversationViewModelEvent) {
        eventsSubject.onNext(event)
    }
}
