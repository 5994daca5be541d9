package ch.beekeeper.sdk.core.utils.compressors

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * Prepares a video for upload. No video transcoder is among the libraries this app is built
 * with, so the video keeps its encoding: process copies it to the cache directory, and the
 * estimated size is the original's.
 */
class VideoCompressor(context: Context) : Compressor(context) {

    companion object {
        private const val EXTENSION = ".mp4"

        fun getEstimatedCompressionSize(context: Context, originalFileUri: Uri): Long =
            FileUtils.getSize(context, originalFileUri)
                ?: throw CompressionException("Unknown size of $originalFileUri")
    }

    /**
     * The file is null in progress results and set in the last one.
     */
    data class Result(val file: File?, val progressPercentage: Int)

    fun process(originalFileUri: Uri): Observable<Result> =
        Observable.fromCallable {
            try {
                createOutputFile(EXTENSION).also { FileUtils.copyToFile(context, originalFileUri, it) }
            } catch (e: IOException) {
                throw CompressionException("Could not copy $originalFileUri", e)
            }
        }
            .map { Result(it, 100) }
            .startWith(Result(null, 0))
            .subscribeOn(Schedulers.io())
}
