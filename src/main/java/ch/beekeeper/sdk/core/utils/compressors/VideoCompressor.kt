/*
 * Runs the transcode inside an Observable on the RxJava io scheduler. process creates the output
 * file and calls transcode, passing the emitter's disposal as the cancel check and a callback that
 * forwards only rising percentages; it then emits the file with 100 and completes. transcode
 * drives one MediaExtractor, a decoder that feeds an encoder through a Surface, and a MediaMuxer
 * that starts only once the encoder reports its output format. The sound samples are copied after
 * the video loop. The companion's size estimate reads the same track formats without decoding
 * anything.
 */
package ch.beekeeper.sdk.core.utils.compressors

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import android.view.Surface
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.ByteBuffer

/**
 * Prepares a video for upload with the device's own codecs: the picture is decoded straight into
 * the input surface of an H.264 encoder set to [VIDEO_BIT_RATE] (same size, rotation kept), and
 * the sound track is copied as it is. Progress is the share of the video's duration encoded.
 */
class VideoCompressor(context: Context) : Compressor(context) {

    companion object {
        private const val EXTENSION = ".mp4"
        private const val VIDEO_BIT_RATE = 2_000_000
        private const val AUDIO_BIT_RATE = 128_000 // counted for a sound track that names none
        private const val FRAME_RATE = 30
        private const val I_FRAME_INTERVAL = 2
        /**
         * A dequeue waits at most 10 ms, so no single codec holds up a pass of the loop and its
         * cancellation check for long.
         */
        private const val TIMEOUT_US = 10_000L
        /**
         * Room for one sound sample in the copy loop: 1 shl 20 bytes, 1 MiB.
         */
        private const val SAMPLE_BUFFER_SIZE = 1 shl 20

        /**
         * Bytes the compressed video will take: the target bit rates over the video's duration.
         */
        fun getEstimatedCompressionSize(context: Context, originalFileUri: Uri): Long {
            val extractor = open(context, originalFileUri)
            try {
                val video = extractor.getTrackFormat(extractor.track("video/", originalFileUri))
                // A missing sound track counts as 0, and a sound track that names no bit rate
                // counts as AUDIO_BIT_RATE.
                val audioBitRate = extractor.trackOrNull("audio/")?.let(extractor::getTrackFormat)
                    ?.let { if (it.containsKey(MediaFormat.KEY_BIT_RATE)) it.getInteger(MediaFormat.KEY_BIT_RATE) else AUDIO_BIT_RATE }
                    ?: 0
                // Bits per second times microseconds divided by 8,000,000 gives bytes; the Long
                // duration widens the Int sum before multiplying. Example: 60,000,000 µs with a
                // 128,000 audio rate gives 2,128,000 × 60,000,000 / 8,000,000 = 15,960,000 bytes.
                return (VIDEO_BIT_RATE + audioBitRate) * video.durationUs(originalFileUri) / 8_000_000
            } finally {
                // Runs even when a missing track or duration throws a CompressionException.
                extractor.release()
            }
        }

        private fun open(context: Context, uri: Uri) = MediaExtractor().apply { setDataSource(context, uri, null) }

        /**
         * Index of the first track whose MIME type starts with the prefix, such as "video/avc" for
         * "video/"; null when no track does.
         */
        private fun MediaExtractor.trackOrNull(mimePrefix: String) =
            (0 until trackCount).firstOrNull { getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true }

        /**
         * trimEnd turns "video/" into "video" for the message.
         */
        private fun MediaExtractor.track(mimePrefix: String, uri: Uri) =
            trackOrNull(mimePrefix) ?: throw CompressionException("No ${mimePrefix.trimEnd('/')} track in $uri")

        /**
         * Throws rather than guessing, since both the size estimate and the progress percentages
         * are computed from it.
         */
        private fun MediaFormat.durationUs(uri: Uri) =
            if (containsKey(MediaFormat.KEY_DURATION)) getLong(MediaFormat.KEY_DURATION) else throw CompressionException("Unknown duration of $uri")
    }

    /**
     * The file is null in progress results and set in the last one.
     */
    data class Result(val file: File?, val progressPercentage: Int)

    fun process(originalFileUri: Uri): Observable<Result> =
        Observable.create<Result> { emitter ->
            val output = createOutputFile(EXTENSION)
            /**
             * Starts at -1 so that a first report of 0 is still sent; after that only higher
             * values pass, so progress never repeats or goes back.
             */
            var reported = -1
            /**
             * False after a cancellation, and also after an error has been handed to the emitter.
             */
            val finished = try {
                transcode(originalFileUri, output, emitter::isDisposed) { percentage ->
                    if (percentage > reported) {
                        reported = percentage
                        emitter.onNext(Result(null, percentage))
                    }
                }
            } catch (e: Exception) {
                // tryOnError does not deliver the error once the subscriber has disposed, and does
                // not raise it as undeliverable either.
                emitter.tryOnError(e)
                false
            }
            if (finished) {
                emitter.onNext(Result(output, 100))
                emitter.onComplete()
            } else {
                // A cancelled or failed run leaves no half-written file in the cache.
                output.delete()
            }
        }.subscribeOn(Schedulers.io())

    /**
     * False when [isCancelled] stopped it.
     */
    private fun transcode(uri: Uri, output: File, isCancelled: () -> Boolean, onProgress: (Int) -> Unit): Boolean {
        val extractor = open(context, uri)
        val muxer = MediaMuxer(output.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        // Each codec is added as soon as it is created, so the finally block stops and releases
        // whatever was made before a failure.
        val codecs = mutableListOf<MediaCodec>()
        var surface: Surface? = null
        try {
            val videoTrack = extractor.track("video/", uri)
            val audioTrack = extractor.trackOrNull("audio/")
            val input = extractor.getTrackFormat(videoTrack)
            // At least 1, so a zero duration cannot divide by zero in the progress.
            val duration = input.durationUs(uri).coerceAtLeast(1)
            // The rotation is written as a hint in the output container, not applied to the
            // pixels, so the stored width and height are kept.
            if (input.containsKey(MediaFormat.KEY_ROTATION)) muxer.setOrientationHint(input.getInteger(MediaFormat.KEY_ROTATION))
            val format = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC,
                input.getInteger(MediaFormat.KEY_WIDTH),
                input.getInteger(MediaFormat.KEY_HEIGHT),
            ).apply {
                // The encoder takes its frames from a Surface, not from byte buffers.
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                setInteger(MediaFormat.KEY_BIT_RATE, VIDEO_BIT_RATE)
                setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
            }
            val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC).also(codecs::add)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            // The surface must be created after configure and before start; the decoder below is
            // configured to render onto it.
            surface = encoder.createInputSurface()
            encoder.start()
            val decoder = MediaCodec.createDecoderByType(input.getString(MediaFormat.KEY_MIME)!!).also(codecs::add)
            decoder.configure(input, surface, null, 0)
            decoder.start()
            // Only the video track is read during the loop; the sound track is read afterwards.
            extractor.selectTrack(videoTrack)

            val info = MediaCodec.BufferInfo()
            var muxerVideoTrack = -1
            var muxerAudioTrack = -1
            var inputDone = false
            var decoded = false
            var encoded = false
            // Each pass feeds at most one compressed sample to the decoder, moves at most one
            // decoded frame to the surface and drains at most one encoded buffer; the loop ends on
            // the encoder's end-of-stream flag.
            while (!encoded) {
                if (isCancelled()) return false
                if (!inputDone) {
                    val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                        // readSampleData returns -1 after the last sample; that pass then queues
                        // an empty buffer flagged end of stream, with its size and time clamped to
                        // 0.
                        inputDone = size < 0
                        val flags = if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        decoder.queueInputBuffer(index, 0, size.coerceAtLeast(0), extractor.sampleTime.coerceAtLeast(0), flags)
                        extractor.advance()
                    }
                }
                if (!decoded) {
                    val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (index >= 0) {
                        // Rendering hands the frame to the encoder's input surface.
                        decoder.releaseOutputBuffer(index, info.size > 0)
                        decoded = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                        // With surface input, the end of the stream reaches the encoder through
                        // this call rather than through a flagged buffer.
                        if (decoded) encoder.signalEndOfInputStream()
                    }
                }
                val index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
                // Arrives before the first encoded data. The muxer needs every track added before
                // start, so the sound track is added here too, with its format unchanged.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideoTrack = muxer.addTrack(encoder.outputFormat)
                    audioTrack?.let { muxerAudioTrack = muxer.addTrack(extractor.getTrackFormat(it)) }
                    muxer.start()
                } else if (index >= 0) {
                    // Codec config buffers are already part of the output format given to the
                    // muxer, so they are not written as samples.
                    if (info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        muxer.writeSampleData(muxerVideoTrack, encoder.getOutputBuffer(index)!!, info)
                        // Example: a frame at 30,000,000 µs of a 60,000,000 µs video gives 50. The
                        // cap at 99 leaves 100 for the result that carries the finished file.
                        onProgress((info.presentationTimeUs * 100 / duration).toInt().coerceIn(0, 99))
                    }
                    encoded = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    encoder.releaseOutputBuffer(index, false)
                }
            }

            if (audioTrack != null) {
                extractor.unselectTrack(videoTrack)
                extractor.selectTrack(audioTrack)
                // Rewinds to the start for the sound track, which has not been read yet.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
                val buffer = ByteBuffer.allocate(SAMPLE_BUFFER_SIZE)
                while (true) {
                    val size = extractor.readSampleData(buffer, 0)
                    if (size < 0) break
                    // Only the sync flag is kept; MediaExtractor's sync flag and MediaCodec's
                    // key-frame flag share a value, so it passes straight to the muxer.
                    info.set(0, size, extractor.sampleTime, extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC)
                    muxer.writeSampleData(muxerAudioTrack, buffer, info)
                    extractor.advance()
                }
            }
            // Finishes the container; reached only when the whole video and sound have been
            // written.
            muxer.stop()
            return true
        } finally {
            // stop is wrapped so that one failing does not keep release from running.
            codecs.forEach { runCatching { it.stop() }; it.release() }
            surface?.release()
            // A failing muxer release, for example after a cancelled run, is dropped so the
            // extractor below is still released.
            runCatching { muxer.release() }
            extractor.release()
        }
    }
}
