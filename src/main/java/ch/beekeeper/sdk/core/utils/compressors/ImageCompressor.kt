package ch.beekeeper.sdk.core.utils.compressors

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.exifinterface.media.ExifInterface
import ch.beekeeper.sdk.core.utils.FileUtils
import java.io.File
import java.io.IOException
import kotlin.math.max

/**
 * Scales an image down so its longer side is at most maxPixelSize and stores it as JPEG, turned
 * upright as its EXIF orientation says (the EXIF data itself is not kept).
 */
class ImageCompressor(context: Context) : Compressor(context) {

    companion object {
        private const val JPEG_QUALITY = 85
        private const val EXTENSION = ".jpg"
    }

    @WorkerThread
    fun processSynchronously(uri: Uri, maxPixelSize: Int): File {
        val bounds = FileUtils.getImageDimensions(context, uri)
        if (bounds.width <= 0 || bounds.height <= 0) throw CompressionException("Not an image: $uri")

        // Decoding at a power-of-two sample size first keeps large photos from filling the memory.
        var sampleSize = 1
        while (max(bounds.width, bounds.height) / (sampleSize * 2) >= maxPixelSize) sampleSize *= 2
        val decoded = openStream(uri).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: throw CompressionException("Could not decode $uri")

        val scale = minOf(1f, maxPixelSize.toFloat() / max(decoded.width, decoded.height))
        val matrix = Matrix().apply {
            postScale(scale, scale)
            postRotate(readRotation(uri).toFloat())
        }
        val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)

        val file = createOutputFile(EXTENSION)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return file
    }

    private fun readRotation(uri: Uri): Int =
        try {
            openStream(uri).use { ExifInterface(it).rotationDegrees }
        } catch (e: IOException) {
            0
        }

    private fun openStream(uri: Uri) =
        context.contentResolver.openInputStream(uri) ?: throw CompressionException("Could not open $uri")
}
