/*
 * Provides MIME type and file helpers for content and file URIs. Type detection tries the content
 * resolver first, then the URL's file extension, then a mimeType query parameter, and the
 * is-checks compare the result by prefix. Other members copy URI content into files, query size
 * and display name through OpenableColumns, turn file URIs into FileProvider content URIs and read
 * image bounds without decoding pixels. Members marked @WorkerThread do blocking resolver or file
 * I/O.
 */
package ch.beekeeper.sdk.core.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider

import ch.beekeeper.sdk.core.utils.extensions.logException

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileUtils {

    /**
     * Prefix constants ending in a slash are matched with startsWith, while the full types are
     * compared exactly or passed to MimeTypeMap.
     */
    const val TYPE_VIDEO = "video/"
    const val TYPE_IMAGE = "image/"
    const val TYPE_GIF = "image/gif"
    const val TYPE_WEBP = "image/webp"
    const val TYPE_M3U8 = "application/x-mpegURL"
    const val TYPE_JPEG = "image/jpeg"
    const val TYPE_PDF = "application/pdf"
    const val TYPE_OPUS = "audio/opus"
    const val TYPE_BINARY = "application/octet-stream"

    @WorkerThread
    fun isImage(uri: Uri, contentResolver: ContentResolver): Boolean =
        isOfType(uri, TYPE_IMAGE, contentResolver)

    @WorkerThread
    fun isGifImage(uri: Uri, contentResolver: ContentResolver): Boolean =
        isOfType(uri, TYPE_GIF, contentResolver)

    @WorkerThread
    fun isWebpImage(uri: Uri, contentResolver: ContentResolver): Boolean =
        isOfType(uri, TYPE_WEBP, contentResolver)

    fun isImage(mimeType: String): Boolean = mimeType.startsWith(TYPE_IMAGE)

    /**
     * An HLS playlist type does not begin with video/, so it is matched exactly here. The URI
     * overload below does a prefix check only and does not include it.
     */
    fun isVideo(mimeType: String): Boolean = mimeType.startsWith(TYPE_VIDEO) || TYPE_M3U8 == mimeType

    @WorkerThread
    fun isVideo(uri: Uri, contentResolver: ContentResolver): Boolean =
        isOfType(uri, TYPE_VIDEO, contentResolver)

    private const val QUERY_PARAM_MIME_TYPE = "mimeType"

    @WorkerThread
    private fun isOfType(uri: Uri, mimeType: String, contentResolver: ContentResolver): Boolean {
        // When no type can be found, the empty string makes every prefix check false.
        val type = getMimeType(uri, contentResolver) ?: ""
        return type.startsWith(mimeType)
    }

    @WorkerThread
    fun getMimeType(uri: Uri, contentResolver: ContentResolver): String? {
        val type = contentResolver.getType(uri)
        return type ?: getMimeTypeFromUrl(uri)
    }

    @WorkerThread
    fun getMimeTypeFromUrl(uri: Uri): String? {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        // For example, a URL ending in .pdf resolves through MimeTypeMap; when that fails or
        // yields no type, the mimeType query parameter is used, and the result is null if that
        // parameter is also absent.
        return fileExtension
            ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            ?: extractMimeTypeFromUri(uri)
    }

    fun getFileExtensionFromMimeType(mimeType: String): String? {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    }

    /**
     * The result is a fresh UUID, with a dot and the extension added only when MimeTypeMap knows
     * one for the type; a null or unknown type gives the bare UUID.
     */
    fun generateTemporaryFileName(mimeType: String?): String {
        val extension = mimeType?.let { getFileExtensionFromMimeType(mimeType) }
        val fileName = UUIDUtils.createUUID()
        return if (extension != null) "$fileName.$extension" else fileName
    }

    @WorkerThread
    private fun extractMimeTypeFromUri(uri: Uri): String? {
        return uri.getQueryParameter(QUERY_PARAM_MIME_TYPE)
    }

    @WorkerThread
    @SuppressWarnings("SameParameterValue")
    @Throws(IOException::class)
    fun createTempFile(context: Context, prefix: String): File {
        // An empty suffix gives a name with no extension, whereas a null suffix would add .tmp;
        // File.createTempFile requires a prefix of at least three characters.
        return File.createTempFile(prefix, "", context.cacheDir)
    }

    @WorkerThread
    @Throws(IOException::class)
    fun copyToFile(context: Context, uri: Uri, file: File) {
        val cr = context.contentResolver

        val bytes = ByteArray(1024)
        // Passing false to FileOutputStream truncates any existing contents, and use closes both
        // streams even when a read or write fails.
        cr.openInputStream(uri)?.use { inputStream ->
            BufferedOutputStream(FileOutputStream(file, false)).use { outputStream ->
                while (true) {
                    val count = inputStream.read(bytes)
                    // read returns -1 at end of stream, which ends the loop.
                    if (count <= 0) {
                        break
                    }
                    outputStream.write(bytes, 0, count)
                }
                outputStream.flush()
            }
        } ?: throw IOException("Unable to obtain input stream from content uri")
    }

    /**
     * Returns the size of the content behind the [Uri], or null if it could not be determined.
     */
    @WorkerThread
    fun getSize(context: Context, uri: Uri): Long? {
        val resolver = context.contentResolver
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            var cursor: Cursor? = null
            try {
                cursor = resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                // If there is no cursor or it has no row, the method moves on to the stream check
                // below instead of returning.
                if (cursor != null && cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    return if (sizeIndex != -1) cursor.getLong(sizeIndex) else null
                }
            } catch (e: Exception) {
                logException(this, e)
                return null
            } finally {
                cursor?.close()
            }
        }
        // try to get size with inputStream
        var inputStream: InputStream? = null
        // The result is whatever available() reports for the opened stream. A resolver that
        // returns no stream yields 0, and finally still runs with a null stream.
        return try {
            inputStream = resolver.openInputStream(uri) ?: return 0L
            inputStream.available().toLong()
        } catch (e: IOException) {
            logException(this, e)
            null
        } finally {
            inputStream?.close()
        }
    }

    @WorkerThread
    fun getFileName(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        return when {
            uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                var cursor: Cursor? = null
                try {
                    cursor = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    // A missing or empty cursor falls back to the URI's last path segment, but a
                    // missing DISPLAY_NAME column or a query error gives null.
                    if (cursor == null || !cursor.moveToFirst()) {
                        return uri.lastPathSegment
                    }

                    val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (displayNameIndex != -1) cursor.getString(displayNameIndex) else null
                } catch (e: Exception) {
                    logException(this, e)
                    null
                } finally {
                    cursor?.close()
                }
            }

            else -> {
                uri.lastPathSegment
            }
        }
    }

    fun isLocalFile(uri: Uri): Boolean =
        uri.scheme == ContentResolver.SCHEME_CONTENT || uri.scheme == ContentResolver.SCHEME_FILE

    fun toContentSchemeIfNeeded(context: Context, uri: Uri): Uri {
        if (uri.scheme == ContentResolver.SCHEME_FILE)
            // The non-null assertion throws if the file URI has no path. FileProvider needs a
            // provider declared with the authority below, and it throws IllegalArgumentException
            // when the file lies outside its configured paths.
            return fromFile(context, File(uri.path!!))
        return uri
    }

    fun fromFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, "${context.packageName}.provider", file)

    /**
     * Helper function to sanitize the file name, replacing all sequences of two or more
     * consecutive dots with a single dot.
     */
    fun sanitizeFileName(fileName: String): String {
        // For example, "a...b..txt" becomes "a.b.txt"; single dots are left as they are.
        return fileName.replace(Regex("\\.{2,}"), ".")
    }

    /**
     * Returns only the dimensions of the image without decoding the actual bitmap.
     */
    @WorkerThread
    @Throws(FileNotFoundException::class)
    fun getImageDimensions(context: Context, uri: Uri): ImageDimensions {
        // With inJustDecodeBounds, decodeStream returns null and only fills in outWidth and
        // outHeight; both are -1 if the bounds cannot be read.
        val options = BitmapFactory.Options().also {
            it.inJustDecodeBounds = true
        }
        context.contentResolver.openInputStream(uri)
            .use { BitmapFactory.decodeStream(it, null, options) }
        return ImageDimensions(options.outWidth, options.outHeight)
    }

    data class ImageDimensions(val width: Int, val height: Int)
}
