/*
 * Records a voice message through OpusAudioRecorder into a new .opus cache file for each recording
 * and reports elapsed time through events. startRecording creates the file, starts a one-second
 * ticker and returns the recorder's start Completable. stopRecording stops the ticker and returns
 * the stop Completable. Each tick updates the current time and emits AudioRecordingTickEvent. Once
 * the elapsed time passes maxRecordingLength, a tick stops the recording itself and emits
 * AudioRecordingTimeExceededEvent instead.
 */
package ch.beekeeper.sdk.ui.utils.audio

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.CacheFileManager
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.UUIDUtils
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.utils.audio.events.AudioRecordingTickEvent
import ch.beekeeper.sdk.ui.utils.audio.events.AudioRecordingTimeExceededEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import me.sargunvohra.lib.ktunits.TimeValue

class AudioRecorder(
    private val context: Context,
    private val maxRecordingLength: TimeValue,
) : Destroyable {

    private val voiceMessageRecorder = OpusAudioRecorder()
    private val eventsSubject = PublishSubject.create<Any>()

    private var currentRecordingFile: File? = null
    private var recordingStartTime: Long = 0L
    /**
     * Written on the interval's scheduler thread and read by callers of totalDuration on other
     * threads.
     */
    @Volatile
    private var recordingCurrentTime: Long = 0L

    private var tickerDisposable: Disposable? = null

    val events: Observable<Any> get() = eventsSubject
    /**
     * Example: started at 10000 and last stamped at 13000 gives 3000 ms; it moves in one-second
     * steps, and stopRecording stamps the exact stop time.
     */
    val totalDuration: Long get() = recordingCurrentTime - recordingStartTime

    fun startRecording(): Completable {
        initializeRecorder()
        startTicker()
        return voiceMessageRecorder.start()
    }

    fun stopRecording(): Completable {
        recordingCurrentTime = System.currentTimeMillis()
        stopTicker()
        return voiceMessageRecorder.stop()
    }

    /**
     * Fails with a NullPointerException before the first startRecording, since no file exists yet.
     */
    fun getCurrentFileUri(): Uri = FileUtils.fromFile(context, currentRecordingFile!!)

    private fun initializeRecorder() {
        // The UUID gives each recording its own file; deleteRecordingFile only removes the current
        // one.
        val fileName = "voice_${UUIDUtils.createUUID()}$VOICE_RECORDING_FORMAT"
        CacheFileManager.createCacheFile(context, fileName).also { file ->
            currentRecordingFile = file
            voiceMessageRecorder.prepare(file!!)
        }
    }

    private fun startTicker() {
        // A second start while ticking keeps the original start time.
        if (tickerDisposable != null) return
        recordingStartTime = System.currentTimeMillis()
        recordingCurrentTime = System.currentTimeMillis()
        // The immediate tick lets listeners show the recording at zero before the first second
        // passes.
        eventsSubject.onNext(AudioRecordingTickEvent())
        tickerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribe {
                recordingCurrentTime = System.currentTimeMillis()
                // The check is strictly greater, so an elapsed time exactly equal to the limit
                // still counts as a normal tick.
                if (isMaximumRecordingTimeExceeded()) {
                    // stopRecording also disposes this ticker, so no further ticks follow; errors
                    // from stopping are ignored.
                    stopRecording().subscribe({}, {})
                    eventsSubject.onNext(AudioRecordingTimeExceededEvent())
                } else {
                    eventsSubject.onNext(AudioRecordingTickEvent())
                }
            }
    }

    private fun isMaximumRecordingTimeExceeded(): Boolean {
        return totalDuration > maxRecordingLength.toMilliseconds
    }

    private fun stopTicker() {
        tickerDisposable?.dispose()
        tickerDisposable = null
    }

    fun deleteRecordingFile() {
        currentRecordingFile?.delete()
    }

    override fun destroy() {
        // Stops the ticker and the recorder, ignoring any stop error; the recording file is kept.
        stopTicker()
        voiceMessageRecorder.stop().subscribe({}, {})
    }

    companion object {
        private const val VOICE_RECORDING_FORMAT = ".opus"
    }
}
