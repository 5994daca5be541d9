/*
 * Each subscription creates its own AudioRecorder, capped at the tenant's maximum voice recording
 * length. It keeps that recorder and the stream's emitter in two fields, so that stop(), called
 * from outside the stream, can reach them. The recorder's events drive the stream. Starting and
 * stopping run as Completables on the io scheduler and send their failures to the emitter.
 */
package ch.beekeeper.features.chat.ui.chat.usecases

import android.net.Uri
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.VibrationUtils
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorder
import ch.beekeeper.sdk.ui.utils.audio.AudioRecorderFactory
import ch.beekeeper.sdk.ui.utils.audio.events.AudioRecordingTickEvent
import ch.beekeeper.sdk.ui.utils.audio.events.AudioRecordingTimeExceededEvent
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.milliseconds
import javax.inject.Inject

/**
 * Records a voice message from subscription on: its length once a second, then the file when
 * [stop] is called or the tenant's longest recording length is reached. Disposing discards it.
 */
class AudioRecorderUseCase @Inject constructor(
    private val audioRecorderFactory: AudioRecorderFactory,
    private val cacheFileManager: CacheFileManager,
    private val fileUtils: FileUtils,
    private val vibrationUtils: VibrationUtils,
    private val schedulerProvider: SchedulerProvider,
    private val preferences: UserPreferences,
    private val clock: Clock,
) : UseCase<Observable<AudioRecorderUseCase.RecordingStatus>>() {

    sealed interface RecordingStatus {
        data class Recording(val duration: TimeValue) : RecordingStatus
        data class Finished(val file: Uri, val duration: TimeValue) : RecordingStatus
    }

    /**
     * Null when nothing records. A second subscription overwrites both fields, so stop() acts on
     * the newest recording.
     */
    private var recorder: AudioRecorder? = null
    private var emitter: ObservableEmitter<RecordingStatus>? = null

    override fun buildUseCase(): Observable<RecordingStatus> = Observable.create<RecordingStatus> { emitter ->
        val recorder = audioRecorderFactory.create(
            cacheFileManager.context,
            preferences.getTenantConfig().getMaxVoiceRecordingLength()
        )
        this.recorder = recorder
        this.emitter = emitter

        val events = recorder.events.subscribe { event ->
            when (event) {
                is AudioRecordingTickEvent -> emitter.onNext(RecordingStatus.Recording(recorder.totalDuration.milliseconds))
                is AudioRecordingTimeExceededEvent -> finish(recorder, emitter)
            }
        }
        // Rx runs this cancellable on dispose, and also once the emitter completes or errors. So
        // the event subscription and the recorder are released after Finished too.
        emitter.setCancellable {
            events.dispose()
            recorder.destroy()
            // Clears the fields only if they still belong to this subscription. Otherwise,
            // cancelling an older subscription would turn stop() into a no-op for the newer one.
            if (this.recorder === recorder) {
                this.recorder = null
                this.emitter = null
            }
        }

        vibrationUtils.vibrate()
        // tryOnError drops a failure that arrives after the stream has ended, instead of passing
        // it to the global error handler.
        recorder.startRecording()
            .subscribeOn(schedulerProvider.io())
            .subscribe({}, { emitter.tryOnError(it) })
    }.observeOn(schedulerProvider.mainThread())

    /**
     * Ends the recording; the file follows as [RecordingStatus.Finished]. Nothing records: nothing
     * happens.
     */
    fun stop() {
        val recorder = recorder ?: return
        val emitter = emitter ?: return
        recorder.stopRecording()
            .subscribeOn(schedulerProvider.io())
            .subscribe({ finish(recorder, emitter) }, { emitter.tryOnError(it) })
    }

    /**
     * Clears the fields before emitting, so a stop() that arrives afterwards returns early instead
     * of stopping a finished recorder again.
     */
    private fun finish(recorder: AudioRecorder, emitter: ObservableEmitter<RecordingStatus>) {
        this.recorder = null
        this.emitter = null
        emitter.onNext(RecordingStatus.Finished(recorder.getCurrentFileUri(), recorder.totalDuration.milliseconds))
        emitter.onComplete()
    }
}
