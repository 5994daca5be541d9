/*
 * Records the microphone into the file passed to prepare, which must be called before start. start
 * releases any recorder left from before, then builds a new MediaRecorder and keeps it only once
 * recording has begun. stop ends and releases that recorder. Both do their work inside
 * Completables, so nothing happens until a subscriber subscribes.
 */
package ch.beekeeper.sdk.ui.utils.audio

import android.media.MediaRecorder

import io.reactivex.Completable

import java.io.File

/**
 * Records the microphone into an Ogg Opus file.
 */
class OpusAudioRecorder {

    private var recorder: MediaRecorder? = null
    private var file: File? = null

    fun prepare(file: File) {
        this.file = file
    }

    fun start(): Completable = Completable.fromAction {
        release()
        val newRecorder = @Suppress("DEPRECATION") MediaRecorder()
        // If any setup step throws, the half-built recorder is released, the error reaches the
        // subscriber, and recorder stays null.
        try {
            newRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.OGG)
                setAudioEncoder(MediaRecorder.AudioEncoder.OPUS)
                setAudioSamplingRate(SAMPLING_RATE)
                setAudioEncodingBitRate(BIT_RATE)
                setOutputFile(checkNotNull(file) { "the recorder was not prepared" }.absolutePath)
                prepare()
                start()
            }
        } catch (e: Throwable) {
            newRecorder.release()
            throw e
        }
        recorder = newRecorder
    }

    /**
     * Stopping when nothing records does nothing.
     */
    fun stop(): Completable = Completable.fromAction {
        recorder?.let {
            recorder = null
            try {
                it.stop()
            } finally {
                it.release()
            }
        }
    }

    private fun release() {
        recorder?.release()
        recorder = null
    }

    private companion object {
        const val SAMPLING_RATE = 16000
        const val BIT_RATE = 24000
    }
}
